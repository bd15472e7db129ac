/*
 * Holds one offer's eight item stacks, their claimed flags and the game time it expires, and
 * converts it to and from an NBT compound. A new offer has empty stacks, no claims and an expiry
 * of 0, which LoadoutManager treats as never rolled. The slot accessors do no checks of their own;
 * an index outside 0..7 fails on the arrays.
 */
package com.example.examplemod.loadout;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.nbt.ByteTag;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.world.item.ItemStack;

public class LoadoutOffer {
    public static final int SLOT_COUNT = 8;

    /**
     * Slot i pairs with claimed[i]; both arrays stay SLOT_COUNT long.
     */
    private final ItemStack[] stacks = new ItemStack[SLOT_COUNT];
    private final boolean[] claimed = new boolean[SLOT_COUNT];
    private long expiresAtGameTime;

    public LoadoutOffer() {
        for (int i = 0; i < SLOT_COUNT; i++) {
            stacks[i] = ItemStack.f_41583_;
        }
    }

    public static LoadoutOffer fromTag(CompoundTag tag) {
        LoadoutOffer offer = new LoadoutOffer();
        offer.expiresAtGameTime = tag.m_128454_("expiresAt");

        // 10 = compound tag type
        ListTag stackList = tag.m_128437_("stacks", 10);
        // A list shorter than SLOT_COUNT leaves the remaining slots empty or unclaimed; extra
        // entries are ignored. The same holds for the claimed list below.
        for (int i = 0; i < Math.min(stackList.size(), SLOT_COUNT); i++) {
            offer.stacks[i] = ItemStack.m_41712_(stackList.m_128728_(i));
        }

        // 1 = byte tag type
        ListTag claimedList = tag.m_128437_("claimed", 1);
        for (int i = 0; i < Math.min(claimedList.size(), SLOT_COUNT); i++) {
            // Any non-zero byte counts as claimed.
            offer.claimed[i] = ((ByteTag) claimedList.get(i)).m_7063_() != 0;
        }
        return offer;
    }

    public CompoundTag toTag() {
        CompoundTag root = new CompoundTag();
        root.m_128356_("expiresAt", expiresAtGameTime);

        ListTag stackList = new ListTag();
        // Writes all eight stacks and flags, empty ones included, so reloading keeps every slot in
        // its position.
        for (int i = 0; i < SLOT_COUNT; i++) {
            stackList.add(stacks[i].m_41739_(new CompoundTag()));
        }
        root.m_128365_("stacks", stackList);

        ListTag claimedList = new ListTag();
        for (int i = 0; i < SLOT_COUNT; i++) {
            claimedList.add(ByteTag.m_128273_(claimed[i]));
        }
        root.m_128365_("claimed", claimedList);
        return root;
    }

    public List<ItemStack> stacksView() {
        // A new list on each call, so changing it leaves the offer as it was, though it holds the
        // same stack objects.
        List<ItemStack> result = new ArrayList<>(SLOT_COUNT);
        for (ItemStack stack : stacks) {
            result.add(stack);
        }
        return result;
    }

    public ItemStack getStack(int slot) {
        return stacks[slot];
    }

    public void setStack(int slot, ItemStack stack) {
        stacks[slot] = stack;
    }

    public boolean isClaimed(int slot) {
        return claimed[slot];
    }

    public void setClaimed(int slot, boolean value) {
        claimed[slot] = value;
    }

    /**
     * True as soon as one slot is claimed; LoadoutManager uses it to lock paid refreshes.
     */
    public boolean anyClaimed() {
        for (boolean value : claimed) {
            if (value) {
                return true;
            }
        }
        return false;
    }

    public long getExpiresAtGameTime() {
        return expiresAtGameTime;
    }

    public void setExpiresAtGameTime(long expiresAtGameTime) {
        this.expiresAtGameTime = expiresAtGameTime;
    }
}
