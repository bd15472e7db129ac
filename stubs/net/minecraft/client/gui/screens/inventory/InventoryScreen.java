// Stand-in for the host (Minecraft 1.20.1): the player's inventory, 176 by 166, centred on the
// screen, with the inventory's slots at the game's positions.
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;

public class InventoryScreen extends Screen {
    private static final int X_SIZE = 176;
    private static final int Y_SIZE = 166;
    private final AbstractContainerMenu menu = new AbstractContainerMenu();
    private int leftPos;
    private int topPos;

    /**
     * Armour from head to feet down the left, the main rows, the hotbar, then the offhand.
     */
    public InventoryScreen(Player player) {
        // Unlike the game's menu, this one has no crafting grid or result slot; there the slots
        // begin with those five.
        Inventory inventory = player.m_150109_();
        for (int i = 0; i < 4; i++) {
            menu.f_38839_.add(new Slot(inventory, 39 - i, 8, 8 + i * 18));
        }
        for (int i = 9; i < 36; i++) {
            menu.f_38839_.add(new Slot(inventory, i, 8 + (i % 9) * 18, 84 + (i / 9 - 1) * 18));
        }
        for (int i = 0; i < 9; i++) {
            menu.f_38839_.add(new Slot(inventory, i, 8 + i * 18, 142));
        }
        menu.f_38839_.add(new Slot(inventory, 40, 77, 62));
    }

    @Override
    protected void init() {
        leftPos = (f_96543_ - X_SIZE) / 2;
        topPos = (f_96544_ - Y_SIZE) / 2;
    }

    public AbstractContainerMenu m_6262_() {
        return menu;
    }

    public int getGuiLeft() {
        return leftPos;
    }

    public int getGuiTop() {
        return topPos;
    }

    public int getXSize() {
        return X_SIZE;
    }

    /**
     * A plain background: a grey panel, a darker square under each slot and the slot's item.
     */
    @Override
    public void render(GuiGraphics graphics, int mouseX, int mouseY) {
        graphics.m_280509_(leftPos, topPos, leftPos + X_SIZE, topPos + Y_SIZE, 0xFFC6C6C6);
        for (Slot slot : menu.f_38839_) {
            int x = leftPos + slot.f_40220_;
            int y = topPos + slot.f_40221_;
            graphics.m_280509_(x, y, x + 16, y + 16, 0xFF8B8B8B);
            if (!slot.m_7993_().m_41619_()) {
                graphics.m_280480_(slot.m_7993_(), x, y);
            }
        }
    }
}
