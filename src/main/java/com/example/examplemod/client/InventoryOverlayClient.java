/*
 * Adds an offer panel beside the player inventory screen and handles clicks on it. When the
 * inventory screen is initialised, it asks the server for the offer. Each render positions the
 * panel with panelX and panelY and shows the SLOT_COUNT slots from ClientOfferState in a
 * two-column grid with a timer bar and a refresh button. It also puts a remaining-time bar over
 * each inventory slot whose item TimedItemData reports as timed. onMouseClick rebuilds the same
 * geometry to turn a left click into a claim or refresh packet, so any layout change must be made
 * in both handlers.
 */
package com.example.examplemod.client;

import com.example.examplemod.loadout.LoadoutOffer;
import com.example.examplemod.loadout.TimedItemData;
import com.example.examplemod.network.NetworkHandler;
import com.example.examplemod.network.packet.ClaimSlotC2SPacket;
import com.example.examplemod.network.packet.OfferRequestC2SPacket;
import com.example.examplemod.network.packet.RefreshOfferC2SPacket;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.inventory.InventoryScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.ScreenEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "examplemod", value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.FORGE)
public class InventoryOverlayClient {
    private static final int SLOT_SIZE = 18;
    private static final int COLUMNS = 2;
    /**
     * The refresh button is placed below ROWS rows, so the grid stays clear of it only while
     * SLOT_COUNT is at most ROWS * COLUMNS.
     */
    private static final int ROWS = 4;
    private static final int PANEL_PADDING = 6;
    /**
     * PANEL_WIDTH is 18 * 2 + 6 * 2 = 48. The grid starts 16 below the panel top, so four rows end
     * at 88 and the refresh button spans 92 to 108, which leaves room inside PANEL_HEIGHT 124.
     */
    private static final int PANEL_WIDTH = SLOT_SIZE * COLUMNS + PANEL_PADDING * 2;
    private static final int PANEL_HEIGHT = 124;
    private static final int PANEL_GAP = 8;
    private static final int SCREEN_MARGIN = 4;

    @SubscribeEvent
    public static void onInit(ScreenEvent.Init.Post event) {
        if (!(event.getScreen() instanceof InventoryScreen)) return;
        // Sent on every Init.Post of an inventory screen, so the offer is requested again whenever
        // that screen is initialised.
        NetworkHandler.sendToServer(new OfferRequestC2SPacket());
    }

    @SubscribeEvent
    public static void onRender(ScreenEvent.Render.Post event) {
        if (!(event.getScreen() instanceof InventoryScreen screen)) return;
        GuiGraphics guiGraphics = event.getGuiGraphics();
        int panelX = panelX(screen, event.getScreen().f_96543_, hasActiveEffects(event.getScreen()));
        int panelY = panelY(screen, event.getScreen().f_96544_);
        int startX = panelX + PANEL_PADDING;
        // The extra 10 pixels leave space above the grid; onMouseClick must use the same offset
        // for its hit tests to line up.
        int startY = panelY + PANEL_PADDING + 10;
        int mouseX = event.getMouseX();
        int mouseY = event.getMouseY();

        guiGraphics.m_280509_(panelX, panelY, panelX + PANEL_WIDTH, panelY + PANEL_HEIGHT, 0xFF8B8B8B);
        guiGraphics.m_280509_(panelX + 1, panelY + 1, panelX + PANEL_WIDTH - 1, panelY + PANEL_HEIGHT - 1, 0xFFC6C6C6);
        guiGraphics.m_280509_(panelX + 2, panelY + 2, panelX + PANEL_WIDTH - 2, panelY + 8, 0x88A5A5A5);
        guiGraphics.m_280509_(panelX, panelY, panelX + PANEL_WIDTH, panelY + 1, 0xFFFFFFFF);
        guiGraphics.m_280509_(panelX, panelY, panelX + 1, panelY + PANEL_HEIGHT, 0xFFFFFFFF);
        guiGraphics.m_280509_(panelX, panelY + PANEL_HEIGHT - 1, panelX + PANEL_WIDTH, panelY + PANEL_HEIGHT, 0xFF555555);
        guiGraphics.m_280509_(panelX + PANEL_WIDTH - 1, panelY, panelX + PANEL_WIDTH, panelY + PANEL_HEIGHT, 0xFF555555);

        for (int slot = 0; slot < LoadoutOffer.SLOT_COUNT; slot++) {
            // Slots fill row by row; for example, slot 5 is column 1, row 2, at startX + 18 and
            // startY + 36.
            int col = slot % COLUMNS;
            int row = slot / COLUMNS;
            int x = startX + col * SLOT_SIZE;
            int y = startY + row * SLOT_SIZE;
            ItemStack stack = ClientOfferState.getStack(slot);
            boolean claimed = ClientOfferState.isClaimed(slot);
            // The hover box is the 16 by 16 item area, while the frame drawn next extends one
            // pixel beyond it on each side.
            boolean hovered = inside(mouseX, mouseY, x, y, 16, 16);

            guiGraphics.m_280509_(x - 1, y - 1, x + 17, y + 17, hovered ? 0xFFFFFFFF : 0xFF8B8B8B);
            guiGraphics.m_280509_(x, y, x + 16, y + 16, 0xFF373737);

            if (!claimed && !stack.m_41619_()) {
                guiGraphics.m_280480_(stack, x, y);
            }

            if (claimed) {
                guiGraphics.m_280509_(x, y, x + 16, y + 16, 0xAA3A3A3A);
            } else {
                // The cast truncates; at a ratio of 0.5 the bar is 8 pixels wide, and it shrinks
                // to 0 as remainingTicks runs out.
                int barWidth = (int) (16f * ClientOfferState.getRemainingRatio());
                guiGraphics.m_280509_(x, y + 15, x + barWidth, y + 16, 0xCC3AD165);
            }

            if (hovered) {
                if (claimed) {
                    guiGraphics.m_280557_(event.getScreen().getMinecraft().f_91062_, Component.m_237113_("Taken"), mouseX, mouseY);
                } else if (!stack.m_41619_()) {
                    guiGraphics.m_280153_(event.getScreen().getMinecraft().f_91062_, stack, mouseX, mouseY);
                }
            }
        }

        int refreshX = panelX + PANEL_PADDING;
        int refreshY = startY + ROWS * SLOT_SIZE + 4;
        int refreshW = 36;
        int refreshH = 16;
        // creativeRefresh is false when f_91074_ is null; otherwise it is the m_7500_ result.
        boolean creativeRefresh = event.getScreen().getMinecraft().f_91074_ != null && event.getScreen().getMinecraft().f_91074_.m_7500_();
        // Outside creativeRefresh, refreshing is locked once any slot is claimed, and the click
        // handler applies the same rule.
        boolean refreshLocked = !creativeRefresh && ClientOfferState.anyClaimed();
        boolean refreshHovered = inside(mouseX, mouseY, refreshX, refreshY, refreshW, refreshH);
        int refreshTop = refreshLocked ? 0xFFB0B0B0 : (refreshHovered ? 0xFFFFFFFF : 0xFFE6E6E6);
        int refreshBody = refreshLocked ? 0xFF7A7A7A : (refreshHovered ? 0xFFD6D6D6 : 0xFFC1C1C1);
        int refreshBottom = refreshLocked ? 0xFF4C4C4C : 0xFF555555;
        guiGraphics.m_280509_(refreshX, refreshY, refreshX + refreshW, refreshY + 1, refreshTop);
        guiGraphics.m_280509_(refreshX, refreshY + 1, refreshX + refreshW, refreshY + refreshH - 1, refreshBody);
        guiGraphics.m_280509_(refreshX, refreshY + refreshH - 1, refreshX + refreshW, refreshY + refreshH, refreshBottom);
        guiGraphics.m_280509_(refreshX, refreshY, refreshX + 1, refreshY + refreshH, refreshTop);
        guiGraphics.m_280509_(refreshX + refreshW - 1, refreshY, refreshX + refreshW, refreshY + refreshH, refreshBottom);
        if (refreshHovered) {
            if (refreshLocked) {
                guiGraphics.m_280557_(event.getScreen().getMinecraft().f_91062_, Component.m_237113_("Refresh locked: claimed item already taken"), mouseX, mouseY);
            } else if (creativeRefresh) {
                guiGraphics.m_280557_(event.getScreen().getMinecraft().f_91062_, Component.m_237113_("Creative mode: free reroll"), mouseX, mouseY);
            } else {
                guiGraphics.m_280557_(event.getScreen().getMinecraft().f_91062_, Component.m_237113_("Requires " + ClientOfferState.getRefreshLevelCost() + " levels"), mouseX, mouseY);
            }
        }

        // now is 0 when f_91073_ is null, so remaining then equals expiresAt.
        long now = event.getScreen().getMinecraft().f_91073_ == null ? 0L : event.getScreen().getMinecraft().f_91073_.m_46467_();
        for (Slot slot : screen.m_6262_().f_38839_) {
            ItemStack stack = slot.m_7993_();
            if (stack.m_41619_() || !TimedItemData.isTimed(stack)) continue;

            long expiresAt = TimedItemData.expiresAt(stack);
            int duration = TimedItemData.duration(stack);
            int remaining = (int) Math.max(0, expiresAt - now);
            // The bar length is remaining / duration of 13 pixels, rounded and clamped to 0..13;
            // for example, 1200 left of 2400 gives 6.5, which rounds to 7.
            int barLen = Math.max(0, Math.min(13, (int) Math.round((remaining / (double) duration) * 13.0)));

            // Slot positions are relative to the screen's GUI origin, so guiLeft and guiTop are
            // added.
            int x = screen.getGuiLeft() + slot.f_40220_;
            int y = screen.getGuiTop() + slot.f_40221_;
            guiGraphics.m_280509_(x + 2, y + 13, x + 15, y + 15, 0xFF000000);
            if (barLen > 0) {
                guiGraphics.m_280509_(x + 2, y + 13, x + 2 + barLen, y + 14, 0xFF2ECC71);
            }
        }
    }

    @SubscribeEvent
    public static void onMouseClick(ScreenEvent.MouseButtonPressed.Pre event) {
        if (!(event.getScreen() instanceof InventoryScreen screen)) return;
        // Only button 0 is handled; clicks with other buttons pass through to the screen
        // untouched.
        if (event.getButton() != 0) return;

        double mouseX = event.getMouseX();
        double mouseY = event.getMouseY();
        int panelX = panelX(screen, event.getScreen().f_96543_, hasActiveEffects(event.getScreen()));
        int panelY = panelY(screen, event.getScreen().f_96544_);
        int startX = panelX + PANEL_PADDING;
        int startY = panelY + PANEL_PADDING + 10;

        for (int slot = 0; slot < LoadoutOffer.SLOT_COUNT; slot++) {
            int col = slot % COLUMNS;
            int row = slot / COLUMNS;
            int x = startX + col * SLOT_SIZE;
            int y = startY + row * SLOT_SIZE;
            if (inside(mouseX, mouseY, x, y, 16, 16)) {
                // The claim is sent for claimed or empty slots too, with no client-side check.
                // Cancelling stops the inventory screen from also acting on the click.
                NetworkHandler.sendToServer(new ClaimSlotC2SPacket(slot));
                event.setCanceled(true);
                return;
            }
        }

        int refreshX = panelX + PANEL_PADDING;
        int refreshY = startY + ROWS * SLOT_SIZE + 4;
        int refreshW = 36;
        if (inside(mouseX, mouseY, refreshX, refreshY, refreshW, 16)) {
            // A locked refresh still consumes the click but sends nothing; as in rendering,
            // creative players are never locked.
            boolean creativeRefresh = event.getScreen().getMinecraft().f_91074_ != null && event.getScreen().getMinecraft().f_91074_.m_7500_();
            if (!creativeRefresh && ClientOfferState.anyClaimed()) {
                event.setCanceled(true);
                return;
            }
            NetworkHandler.sendToServer(new RefreshOfferC2SPacket());
            event.setCanceled(true);
        }
    }

    /**
     * Right and bottom edges are exclusive, so a 16-wide box covers x to x + 15.
     */
    private static boolean inside(double mouseX, double mouseY, int x, int y, int width, int height) {
        return mouseX >= x && mouseX < x + width && mouseY >= y && mouseY < y + height;
    }

    private static boolean hasActiveEffects(Screen screen) {
        return screen.getMinecraft().f_91074_ != null && !screen.getMinecraft().f_91074_.m_21220_().isEmpty();
    }

    /**
     * Without active effects the panel prefers the left of the inventory, and with them the right;
     * if neither side fits, rightX is clamped into the screen margins. Example: width 320, guiLeft
     * 72 and xSize 176 give rightX 256 and leftX 16. Both fit, so 16 is used without effects and
     * 256 with them.
     */
    private static int panelX(InventoryScreen screen, int screenWidth, boolean extraEffectsActive) {
        int rightX = screen.getGuiLeft() + screen.getXSize() + PANEL_GAP;
        int leftX = screen.getGuiLeft() - PANEL_WIDTH - PANEL_GAP;
        boolean rightFits = rightX + PANEL_WIDTH <= screenWidth - SCREEN_MARGIN;
        boolean leftFits = leftX >= SCREEN_MARGIN;

        if (!extraEffectsActive) {
            if (leftFits) return leftX;
            if (rightFits) return rightX;
        } else {
            if (rightFits) return rightX;
            if (leftFits) return leftX;
        }

        return Math.max(SCREEN_MARGIN, Math.min(screenWidth - PANEL_WIDTH - SCREEN_MARGIN, rightX));
    }

    /**
     * Aligns the panel top with the inventory top but moves it up so its bottom stays
     * SCREEN_MARGIN from the screen edge; if the screen is shorter than the panel, SCREEN_MARGIN
     * wins.
     */
    private static int panelY(InventoryScreen screen, int screenHeight) {
        int preferred = screen.getGuiTop();
        int maxY = screenHeight - PANEL_HEIGHT - SCREEN_MARGIN;
        return Math.max(SCREEN_MARGIN, Math.min(preferred, maxY));
    }
}
