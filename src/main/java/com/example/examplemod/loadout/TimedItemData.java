/*
 * Stores and reads an expiry game time and a duration in a nested compound inside an item stack's
 * tag. mark creates or updates that compound, isTimed tests for it, and the readers fall back to 0
 * for the expiry and 1 for the duration on unmarked stacks.
 */
package com.example.examplemod.loadout;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.ItemStack;

public final class TimedItemData {
    private static final String ROOT = "useallitems_timed";
    private static final String EXPIRES_AT = "expiresAt";
    private static final String DURATION = "duration";

    private TimedItemData() {
    }

    public static void mark(ItemStack stack, long expiresAtGameTime, int durationTicks) {
        CompoundTag tag = stack.m_41784_();
        CompoundTag root = tag.m_128469_(ROOT);
        root.m_128356_(EXPIRES_AT, expiresAtGameTime);
        // The stored duration is at least 1, so 0 or a negative value is saved as 1.
        root.m_128405_(DURATION, Math.max(1, durationTicks));
        tag.m_128365_(ROOT, root);
    }

    public static boolean isTimed(ItemStack stack) {
        if (!stack.m_41782_()) {
            return false;
        }
        // 10 = compound tag type
        return stack.m_41783_().m_128425_(ROOT, 10);
    }

    public static long expiresAt(ItemStack stack) {
        // An unmarked stack reads as expiry 0.
        if (!isTimed(stack)) {
            return 0L;
        }
        return stack.m_41783_().m_128469_(ROOT).m_128454_(EXPIRES_AT);
    }

    public static int duration(ItemStack stack) {
        if (!isTimed(stack)) {
            return 1;
        }
        return Math.max(1, stack.m_41783_().m_128469_(ROOT).m_128451_(DURATION));
    }
}
