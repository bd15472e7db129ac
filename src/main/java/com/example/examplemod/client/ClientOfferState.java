/*
 * Client-side copy of the loadout offer. apply overwrites every slot and the timer values, the
 * getters serve rendering, and the client tick handler counts remainingTicks down locally between
 * updates.
 */
package com.example.examplemod.client;

import com.example.examplemod.loadout.LoadoutOffer;

import java.util.List;

import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "examplemod", value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.FORGE)
public class ClientOfferState {
    /**
     * The static block fills STACKS with f_41583_, so getStack never returns null before the first
     * apply.
     */
    private static final ItemStack[] STACKS = new ItemStack[LoadoutOffer.SLOT_COUNT];
    private static final boolean[] CLAIMED = new boolean[LoadoutOffer.SLOT_COUNT];
    private static int remainingTicks = 0;
    /**
     * Starts at 1, and apply keeps it at least 1, so getRemainingRatio never divides by zero.
     */
    private static int durationTicks = 1;
    private static int refreshLevelCost = 20;

    static {
        for (int i = 0; i < LoadoutOffer.SLOT_COUNT; i++) STACKS[i] = ItemStack.f_41583_;
    }

    public static void apply(List<ItemStack> stacks, boolean[] claimed, int remaining, int duration, int refreshCost) {
        for (int i = 0; i < LoadoutOffer.SLOT_COUNT; i++) {
            // Slots beyond the length of stacks or claimed are reset to f_41583_ and unclaimed, so
            // old values do not linger.
            STACKS[i] = i < stacks.size() ? stacks.get(i) : ItemStack.f_41583_;
            CLAIMED[i] = i < claimed.length && claimed[i];
        }
        remainingTicks = Math.max(0, remaining);
        durationTicks = Math.max(1, duration);
        refreshLevelCost = Math.max(0, refreshCost);
    }

    public static ItemStack getStack(int slot) {
        return STACKS[slot];
    }

    public static boolean isClaimed(int slot) {
        return CLAIMED[slot];
    }

    public static int getRemainingTicks() {
        return remainingTicks;
    }

    public static float getRemainingRatio() {
        // Clamped to 0..1; for example, 24000 remaining of 48000 gives 0.5.
        return Math.max(0f, Math.min(1f, (float) remainingTicks / durationTicks));
    }

    public static int getRefreshLevelCost() {
        return refreshLevelCost;
    }

    public static boolean anyClaimed() {
        for (boolean claimed : CLAIMED) {
            if (claimed) return true;
        }
        return false;
    }

    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent event) {
        // Only the END phase counts, so the timer drops by one per client tick and stops at 0.
        if (event.phase != TickEvent.Phase.END) return;
        if (remainingTicks > 0) remainingTicks--;
    }
}
