/*
 * Drives each job end to end through the example host: commands, ticks, login, the inventory
 * screen and clicks. Each test then checks the server's offer, the player's inventory and chat,
 * and the client's copy in ClientOfferState. Every test starts a host in a new game directory, so
 * the defaults of 48000 ticks and a 20-level refresh hold unless start is given config lines.
 */
package com.example.examplemod;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.example.examplemod.client.ClientOfferState;
import com.example.examplemod.loadout.LoadoutOffer;
import com.example.examplemod.loadout.TimedItemData;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;

/**
 * One test a job of the mod, driven as the host drives it.
 */
class ModJobsTest extends HostTest {
    // With the inventory centred on the 427 by 240 screen, the panel sits to its left: slots from
    // (75, 53), 18 apart in two columns, the refresh button at (75, 129). Hotbar slot 0 is at
    // (133, 179).
    private static final int PANEL_X = 75;
    private static final int PANEL_Y = 53;

    @Test
    void configFileIsWrittenWithDefaultsThenRead() throws Exception {
        // The first start writes the defaults; the second host reads the edited file from the same
        // directory.
        start();
        Path file = gameDir.resolve("config/useallitems.txt");
        assertTrue(Files.readAllLines(file).contains("timeLimitTicks=48000"));

        Files.writeString(file, "timeLimitTicks=600\nrefreshLevelCost=3\n");
        start();
        assertEquals(600, Config.offerDurationTicks);
        assertEquals(3, Config.refreshLevelCost);
    }

    @Test
    void showListsEachSlotAsTakenOrAvailable() throws Exception {
        // Claim 2 takes index 1. Show then gives nine lines, a header plus eight slots, and 48000
        // ticks read as 2400 seconds at 20 a second.
        start().command("useallitems claim 2");
        host.player.messages.clear();

        assertEquals(1, host.command("useallitems show"));
        List<String> lines = host.player.messages.stream().map(Component::getString).toList();
        assertEquals(9, lines.size());
        assertEquals("Use All Items Offer (2400s left)", lines.get(0));
        assertEquals("1. " + offer().getStack(0).m_41786_().getString() + " [AVAILABLE]", lines.get(1));
        assertEquals("2. " + offer().getStack(1).m_41786_().getString() + " [TAKEN]", lines.get(2));
    }

    @Test
    void claimGivesATimedCopyAndTellsTheClient() throws Exception {
        assertEquals(1, start().command("useallitems claim 1"));

        // In the empty inventory the copy lands in slot 0 and carries the offer's own expiry time.
        ItemStack given = host.player.m_150109_().m_8020_(0);
        assertSame(offer().getStack(0).getItem(), given.getItem());
        assertEquals(offer().getExpiresAtGameTime(), TimedItemData.expiresAt(given));
        assertTrue(offer().isClaimed(0));
        assertTrue(ClientOfferState.isClaimed(0));
        assertEquals("Claimed slot 1.", lastChat());
    }

    @Test
    void refreshPaysLevelsForANewOffer() throws Exception {
        // At game time 5, 25 levels less the cost of 20 leaves 5, and the new offer runs to 5 +
        // 48000.
        start().player.f_36078_ = 25;
        host.tick(5);

        assertEquals(1, host.command("useallitems refresh"));
        assertEquals(5, host.player.f_36078_);
        assertEquals(5 + 48000, offer().getExpiresAtGameTime());
        assertEquals("Use All Items: Offer refreshed for 20 levels.", lastChat());
    }

    @Test
    void operatorRerollsAClaimedOffer() throws Exception {
        // Level 2 passes reroll's requirement, which level 1 does not. The reroll at game time 3
        // restarts the clock at 3 + 48000.
        start().player.permissionLevel = 2;
        host.command("useallitems claim 1");
        host.tick(3);

        assertEquals(1, host.command("useallitems reroll"));
        assertFalse(offer().anyClaimed());
        assertEquals(3 + 48000, offer().getExpiresAtGameTime());
        assertEquals("Use All Items: offer rerolled.", lastChat());
    }

    @Test
    void loginSendsTheOfferToTheClient() throws Exception {
        start();
        // No command runs here; the login event the host posts on start fills the client's copy,
        // with all 48000 ticks left.
        for (int i = 0; i < LoadoutOffer.SLOT_COUNT; i++) {
            assertSame(offer().getStack(i).getItem(), ClientOfferState.getStack(i).getItem());
        }
        assertEquals(48000, ClientOfferState.getRemainingTicks());
    }

    @Test
    void ticksCountDownThenExpireTheOfferAndItsItems() throws Exception {
        // With a duration of 100, 60 ticks leave 40. At tick 100 the copy is gone and the new
        // offer runs to 100 + 100 = 200.
        start("timeLimitTicks=100").command("useallitems claim 1");

        host.tick(60);
        assertEquals(40, ClientOfferState.getRemainingTicks());
        assertFalse(host.player.m_150109_().m_8020_(0).m_41619_());

        host.tick(40);
        assertTrue(host.player.m_150109_().m_8020_(0).m_41619_());
        assertEquals(200, offer().getExpiresAtGameTime());
        assertFalse(offer().anyClaimed());
        assertEquals("Use All Items: Offer expired and rerolled.", lastChat());
    }

    @Test
    void openingTheInventoryAsksForTheOfferAndDrawsThePanel() throws Exception {
        start().command("useallitems claim 2");
        // The cleared copy means the panel can only show what opening the inventory fetches.
        forgetClientState();

        GuiGraphics graphics = host.inventory(0, 0);
        assertSame(offer().getStack(0).getItem(), ClientOfferState.getStack(0).getItem());
        assertEquals(GuiGraphics.ITEM_PLACEHOLDER, pixel(graphics, PANEL_X + 8, PANEL_Y + 8));
        assertNotEquals(GuiGraphics.ITEM_PLACEHOLDER, pixel(graphics, PANEL_X + 18 + 8, PANEL_Y + 8),
                "a claimed slot shows no item");
        assertEquals(0xFF2ECC71, pixel(graphics, 133 + 3, 179 + 13), "the timed item's bar");
    }

    @Test
    void clickingAPanelSlotClaimsIt() throws Exception {
        start().inventory(0, 0);

        // (97, 75) is the second column of the second row; at two slots a row that is index 1 * 2
        // + 1 = 3.
        host.client.click(PANEL_X + 18 + 4, PANEL_Y + 18 + 4, 0);
        assertTrue(offer().isClaimed(3));
        assertTrue(ClientOfferState.isClaimed(3));
    }

    @Test
    void creativeRefreshClickAfterAClaimGivesANewOffer() throws Exception {
        start().player.creative = true;
        host.command("useallitems claim 1");
        host.inventory(0, 0);
        host.tick(5);

        // PANEL_Y + 4 * 18 + 4 = 129 is the refresh button's top, so (77, 131) is inside it;
        // creative mode lets the refresh pass despite the claim.
        host.client.click(PANEL_X + 2, PANEL_Y + 4 * 18 + 4 + 2, 0);
        assertFalse(offer().anyClaimed());
        assertEquals(5 + 48000, offer().getExpiresAtGameTime());
    }

    private static int pixel(GuiGraphics graphics, int x, int y) {
        // GUI coordinates are scaled by SCALE, 2, to reach the image's pixel.
        return graphics.image().getRGB(x * GuiGraphics.SCALE, y * GuiGraphics.SCALE);
    }
}
