// Stand-in for the host (Minecraft 1.20.1): the client, connected in this process to the server as
// one player and sharing that player's level. Its window is 1280 by 720 at GUI scale 3.
package net.minecraft.client;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;
import net.minecraftforge.client.event.ScreenEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;

public class Minecraft {
    public static final int GUI_WIDTH = 427;
    public static final int GUI_HEIGHT = 240;
    private static Minecraft instance;

    public final Font f_91062_ = new Font();
    public final LocalPlayer f_91074_;
    public final Level f_91073_;
    private Screen screen;

    private Minecraft(ServerPlayer player) {
        f_91074_ = new LocalPlayer(player);
        f_91073_ = player.m_9236_();
    }

    /**
     * Null until a client connects.
     */
    public static Minecraft getInstance() {
        return instance;
    }

    public static Minecraft connect(ServerPlayer player) {
        instance = new Minecraft(player);
        return instance;
    }

    public void setScreen(Screen screen) {
        // Posts only Init.Post; the game's setScreen also removes the old screen, and Forge posts
        // ScreenEvent.Opening first.
        this.screen = screen;
        screen.init(this, GUI_WIDTH, GUI_HEIGHT);
        MinecraftForge.EVENT_BUS.post(new ScreenEvent.Init.Post(screen));
    }

    /**
     * Draws the open screen with the mouse at the given point, then posts Forge's event after it.
     */
    public GuiGraphics render(int mouseX, int mouseY) {
        GuiGraphics graphics = new GuiGraphics(GUI_WIDTH, GUI_HEIGHT);
        screen.render(graphics, mouseX, mouseY);
        MinecraftForge.EVENT_BUS.post(new ScreenEvent.Render.Post(screen, graphics, mouseX, mouseY));
        return graphics;
    }

    /**
     * Posts Forge's event before the open screen takes the click; the screens here do nothing
     * with it.
     */
    public void click(double mouseX, double mouseY, int button) {
        MinecraftForge.EVENT_BUS.post(new ScreenEvent.MouseButtonPressed.Pre(screen, mouseX, mouseY, button));
    }

    public void tick() {
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
    }
}
