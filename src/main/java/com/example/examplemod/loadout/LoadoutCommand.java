/*
 * Registers the /useallitems chat command tree and turns each subcommand into a call on
 * LoadoutManager, reporting the outcome to the command source. Every executor first requires the
 * source to be a player, then delegates, and returns 1 on success or 0 on failure as the Brigadier
 * command result. The bare root and show both read the current offer and list each slot with
 * whether it is taken and how many seconds the offer has left.
 */
package com.example.examplemod.loadout;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.IntegerArgumentType;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class LoadoutCommand {
    /**
     * Hooked to Forge's command registration event; the dispatcher it carries is the one the tree
     * is added to.
     */
    @SubscribeEvent
    public static void onRegisterCommands(RegisterCommandsEvent event) {
        register(event.getDispatcher());
    }

    private static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        // The bare root and the show branch both run executeShow. The claim argument is limited to
        // 1..SLOT_COUNT, so a typed 3 reaches executeClaim as index 2, and out-of-range numbers
        // are refused by the argument parser before any code here runs. The reroll branch has its
        // own requires predicate, called with 2 rather than the root's 0, so a source allowed the
        // other branches can still be refused reroll.
        dispatcher.register(Commands.m_82127_("useallitems")
                .requires(source -> source.m_6761_(0))
                .executes(ctx -> executeShow(ctx.getSource()))
                .then(Commands.m_82127_("show").executes(ctx -> executeShow(ctx.getSource())))
                .then(Commands.m_82127_("claim")
                        .then(Commands.m_82129_("slot", IntegerArgumentType.integer(1, LoadoutOffer.SLOT_COUNT))
                                .executes(ctx -> executeClaim(ctx.getSource(), IntegerArgumentType.getInteger(ctx, "slot") - 1))))
                .then(Commands.m_82127_("refresh").executes(ctx -> executeRefresh(ctx.getSource())))
                .then(Commands.m_82127_("reroll")
                        .requires(source -> source.m_6761_(2))
                        .executes(ctx -> executeReroll(ctx.getSource()))));
    }

    private static int executeShow(CommandSourceStack source) {
        ServerPlayer player;
        // A non-player source makes this lookup throw; the catch turns that into a failure message
        // and result 0. The same guard opens every executor.
        try {
            player = source.m_81375_();
        } catch (Exception ex) {
            source.m_81352_(Component.m_237113_("This command requires a player."));
            return 0;
        }

        // ensureOffer rolls and saves an offer first if none was ever rolled; if that roll fails,
        // the stored and possibly empty offer is listed.
        LoadoutOffer offer = LoadoutManager.ensureOffer(player);
        List<ItemStack> stacks = offer.stacksView();
        int remaining = LoadoutManager.getRemainingTicks(player);
        source.m_288197_(() -> Component.m_237113_("Use All Items Offer (" + ticksToSeconds(remaining) + "s left)")
                .m_130940_(ChatFormatting.GOLD), false);
        // Slots are numbered from 1 to match the claim argument; each line shows the stack's text,
        // then a red TAKEN or a green AVAILABLE tag.
        for (int i = 0; i < stacks.size(); i++) {
            ItemStack stack = stacks.get(i);
            boolean claimed = offer.isClaimed(i);
            Component line = Component.m_237113_((i + 1) + ". ")
                    .m_7220_(stack.m_41786_())
                    .m_7220_(Component.m_237113_(claimed ? " [TAKEN]" : " [AVAILABLE]")
                            .m_130940_(claimed ? ChatFormatting.RED : ChatFormatting.GREEN));
            // line is a fresh local in each iteration, so each lambda captures its own slot's
            // text.
            source.m_288197_(() -> line, false);
        }
        return 1;
    }

    private static int executeClaim(CommandSourceStack source, int slot) {
        ServerPlayer player;
        try {
            player = source.m_81375_();
        } catch (Exception ex) {
            source.m_81352_(Component.m_237113_("This command requires a player."));
            return 0;
        }

        // claim sends its own failure reasons to the player, so only success is echoed here; slot
        // + 1 turns the index back into the number the player typed.
        if (LoadoutManager.claim(player, slot)) {
            source.m_288197_(() -> Component.m_237113_("Claimed slot " + (slot + 1) + "."), false);
            return 1;
        }
        return 0;
    }

    private static int executeRefresh(CommandSourceStack source) {
        ServerPlayer player;
        try {
            player = source.m_81375_();
        } catch (Exception ex) {
            source.m_81352_(Component.m_237113_("This command requires a player."));
            return 0;
        }
        // refresh sends its own success and failure messages; only its boolean becomes the command
        // result.
        return LoadoutManager.refresh(player) ? 1 : 0;
    }

    private static int executeReroll(CommandSourceStack source) {
        ServerPlayer player;
        try {
            player = source.m_81375_();
        } catch (Exception ex) {
            source.m_81352_(Component.m_237113_("This command requires a player."));
            return 0;
        }

        // Passing true means a failed roll is reported to the player; the command then fails.
        if (!LoadoutManager.isNewOffer(player, LoadoutManager.rollNewOffer(player, true))) {
            return 0;
        }
        // Unlike the other success messages, this one passes true as the second argument.
        source.m_288197_(() -> Component.m_237113_("Use All Items: offer rerolled."), true);
        return 1;
    }

    /**
     * Integer division floors, so 59 ticks show as 2s and 19 ticks as 0s; the max keeps a negative
     * input at 0.
     */
    private static int ticksToSeconds(int ticks) {
        return Math.max(0, ticks / 20);
    }
}
