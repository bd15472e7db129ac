// Stand-in for the host (Minecraft 1.20.1): paints in GUI coordinates onto an image SCALE times
// their size. Item art is missing: an item is a blank placeholder square.
package net.minecraft.client.gui;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;

public class GuiGraphics {
    public static final int SCALE = 2;
    public static final int ITEM_PLACEHOLDER = 0xFFFFFFFF;
    private final BufferedImage image;
    private final Graphics2D graphics;

    public GuiGraphics(int width, int height) {
        image = new BufferedImage(width * SCALE, height * SCALE, BufferedImage.TYPE_INT_ARGB);
        graphics = image.createGraphics();
        graphics.scale(SCALE, SCALE);
    }

    public BufferedImage image() {
        return image;
    }

    /** Blends the colour over what is there; the right and bottom edges are exclusive. */
    public void m_280509_(int x1, int y1, int x2, int y2, int argb) {
        graphics.setColor(new Color(argb, true));
        // Reversed corners draw nothing here, unlike the game's fill, which swaps them.
        graphics.fillRect(x1, y1, x2 - x1, y2 - y1);
    }

    public void m_280480_(ItemStack stack, int x, int y) {
        m_280509_(x, y, x + 16, y + 16, ITEM_PLACEHOLDER);
    }

    public void m_280557_(Font font, Component text, int x, int y) {
        tooltip(font, text.getString(), x, y);
    }

    public void m_280153_(Font font, ItemStack stack, int x, int y) {
        tooltip(font, stack.m_41786_().getString(), x, y);
    }

    private void tooltip(Font font, String text, int x, int y) {
        graphics.setFont(font.awtFont);
        int width = graphics.getFontMetrics().stringWidth(text);
        m_280509_(x + 10, y - 14, x + 16 + width, y - 2, 0xF0100010);
        graphics.setColor(Color.WHITE);
        graphics.drawString(text, x + 13, y - 5);
    }
}
