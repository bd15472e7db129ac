/*
 * Checks the rules under the jobs through the same host: how Config parses, clamps and resets,
 * what the filters leave for each slot, when claims and refreshes are refused, and who may reroll.
 * Several tests rewrite the file and call loadOrCreate mid-test, so the rules change while the
 * running offer stays.
 */
package com.example.examplemod;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.example.examplemod.loadout.TimedItemData;
import com.example.examplemod.network.NetworkHandler;
import com.example.examplemod.network.packet.ClaimSlotC2SPacket;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.List;
import java.util.Set;

import org.junit.jupiter.api.Test;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * The rules the jobs rest on: config parsing, the item pools, claims, refresh and who may run
 * what.
 */
class OfferRulesTest extends HostTest {
    @Test
    void configClampsFallsBackTakesTheAliasAndReadsLists() throws Exception {
        // The duration of 5 is raised to 20 and refreshXpCost sets the refresh cost. List entries
        // are trimmed and given the minecraft namespace, 'Bad Id' is dropped, and set names are
        // lower-cased.
        start("timeLimitTicks=5",
                "refreshXpCost=7",
                "blacklistedItems=minecraft:stick, Bad Id ,diamond",
                "whitelistedArmorSets=IRON,Diamond");
        assertEquals(20, Config.offerDurationTicks);
        assertEquals(7, Config.refreshLevelCost);
        assertEquals(Set.of(id("stick"), id("diamond")), Config.blacklistedItems);
        assertEquals(Set.of("iron", "diamond"), Config.whitelistedArmorSets);

        // With no usable line every value returns to its default, so a reload keeps no earlier
        // setting.
        writeConfig("# a comment", "no key here", "timeLimitTicks=abc");
        Config.loadOrCreate();
        assertEquals(48000, Config.offerDurationTicks);
        assertTrue(Config.blacklistedItems.isEmpty());
    }

    @Test
    void filtersShapeThePoolAndATooSmallPoolKeepsTheOffer() throws Exception {
        start("timeLimitTicks=20", "whitelistedItems=iron_helmet,iron_chestplate,iron_leggings,iron_boots,turtle_helmet,"
                + "leather_helmet,iron_sword,apple,bread");
        // Turtle and leather helmets lack a full set, so only iron is offered: pieces in slots 0
        // to 3, the sword in 4, and two different usables in 5 and 6.
        List<String> offered = offer().stacksView().stream().map(stack -> key(stack)).toList();
        assertEquals(List.of("iron_helmet", "iron_chestplate", "iron_leggings", "iron_boots", "iron_sword"),
                offered.subList(0, 5), "only a whole set is offered");
        assertEquals(Set.of("apple", "bread"), Set.copyOf(offered.subList(5, 7)), "the two usables differ");

        // With bread barred, apple is the only usable left, so reroll fails. The tick first
        // ensures that a successful reroll would have moved the expiry.
        writeConfig("blacklistedItems=bread,snowball,potion,splash_potion,bucket,ender_pearl");
        Config.loadOrCreate();
        host.player.permissionLevel = 2;
        long expiresAt = offer().getExpiresAtGameTime();
        host.tick(1);
        host.command("useallitems reroll");
        assertTrue(lastChat().contains("Could not build offer"));
        assertEquals(expiresAt, offer().getExpiresAtGameTime());

        // The expiry passes, yet no expiry message appears, since no new offer can be built.
        host.tick(20);
        assertFalse(lastChat().contains("Offer expired and rerolled"), "an expired offer that can't be rolled");
    }

    @Test
    void claimRefusesATakenSlotAndASlotOutOfRange() throws Exception {
        start().command("useallitems claim 1");

        // A repeat claim returns 0. Claim 9 fails parsing against the argument's bounds, while the
        // packet skips the command and meets the server's own range check.
        assertEquals(0, host.command("useallitems claim 1"));
        assertEquals("Use All Items: Slot already claimed.", lastChat());
        assertThrows(CommandSyntaxException.class, () -> host.command("useallitems claim 9"));
        NetworkHandler.sendToServer(new ClaimSlotC2SPacket(8));
        assertEquals("Use All Items: Slot must be between 1 and 8.", lastChat());
    }

    @Test
    void claimDropsWhenFullLeavesTheBonusUntimedAndMakesArmourUnbreakable() throws Exception {
        start();
        // With all 36 slots full, claims land in the dropped list: the slot-8 bonus untimed, the
        // slot-1 helmet timed and unbreakable.
        for (int i = 0; i < 36; i++) {
            host.player.m_150109_().m_6836_(i, new ItemStack(ForgeRegistries.ITEMS.getValue(id("stick"))));
        }

        host.command("useallitems claim 8");
        assertTrue(offer().isClaimed(7));
        assertFalse(TimedItemData.isTimed(host.player.dropped.get(0)));

        host.command("useallitems claim 1");
        ItemStack helmet = host.player.dropped.get(1);
        assertTrue(helmet.getItem() instanceof ArmorItem && TimedItemData.isTimed(helmet));
        assertTrue(helmet.m_41783_().getBoolean("Unbreakable"));
    }

    @Test
    void refreshNeedsLevelsAndNoClaimUnlessCreative() throws Exception {
        // 19 levels fall short of 20, and with 30 a claim locks refresh. Creative lifts both the
        // lock and the cost, so the levels stay at 30.
        start().player.f_36078_ = 19;
        assertEquals(0, host.command("useallitems refresh"));
        assertEquals("Use All Items: Not enough levels. Need 20 levels.", lastChat());

        host.player.f_36078_ = 30;
        host.command("useallitems claim 1");
        assertEquals(0, host.command("useallitems refresh"));
        assertEquals("Use All Items: You already took an item, refresh is locked until expiry.", lastChat());

        host.player.creative = true;
        assertEquals(1, host.command("useallitems refresh"));
        assertEquals(30, host.player.f_36078_);
        assertFalse(offer().anyClaimed());
    }

    @Test
    void rerollNeedsPermissionTwoAndTheConsoleIsNoPlayer() throws Exception {
        start().player.permissionLevel = 1;
        // At level 1 the requirement hides the reroll node, so the dispatcher matches no word and
        // throws.
        assertThrows(CommandSyntaxException.class, () -> host.command("useallitems reroll"));

        // A source with no player passes the requirement; the command itself returns 0 and writes
        // to the console.
        CommandSourceStack console = new CommandSourceStack(null);
        assertEquals(0, host.dispatcher.execute("useallitems reroll", console));
        assertEquals("This command requires a player.", console.consoleOutput.get(0).getString());
    }

    private static ResourceLocation id(String path) {
        return ResourceLocation.fromNamespaceAndPath("minecraft", path);
    }

    private static String key(ItemStack stack) {
        return ForgeRegistries.ITEMS.getKey(stack.getItem()).path();
    }
}
