// Stand-in for the host (Minecraft 1.20.1): a player's 41 slots: 0 to 8 the hotbar, 9 to 35 the
// rest of the main inventory, 36 to 39 armour from feet to head, 40 the offhand.
package net.minecraft.world.entity.player;

import java.util.Arrays;

import net.minecraft.world.item.ItemStack;

public class Inventory {
    private static final int MAIN_SIZE = 36;
    private final ItemStack[] items = new ItemStack[41];

    public Inventory() {
        Arrays.fill(items, ItemStack.f_41583_);
    }

    /**
     * Puts the stack in the first empty main slot; false when there is none.
     */
    public boolean m_36054_(ItemStack stack) {
        // No merging with matching stacks, unlike the game.
        for (int i = 0; i < MAIN_SIZE; i++) {
            if (items[i].m_41619_()) {
                items[i] = stack;
                return true;
            }
        }
        return false;
    }

    public int m_6643_() {
        return items.length;
    }

    public ItemStack m_8020_(int slot) {
        return items[slot];
    }

    public void m_6836_(int slot, ItemStack stack) {
        items[slot] = stack;
    }
}
