// Stand-in for the host (Minecraft 1.20.1): a screen of the GUI, sized in GUI coordinates.
package net.minecraft.client.gui.screens;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;

public class Screen {
    public int f_96543_;
    public int f_96544_;
    private Minecraft minecraft;

    public void init(Minecraft minecraft, int width, int height) {
        this.minecraft = minecraft;
        this.f_96543_ = width;
        this.f_96544_ = height;
        init();
    }

    protected void init() {
    }

    public Minecraft getMinecraft() {
        return minecraft;
    }

    public void render(GuiGraphics graphics, int mouseX, int mouseY) {
    }
}
