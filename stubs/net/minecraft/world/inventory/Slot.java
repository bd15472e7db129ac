// Stand-in for the host (Minecraft 1.20.1): one inventory slot at a place on its screen.
package net.minecraft.world.inventory;

import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.ItemStack;

public class Slot {
    public final int f_40220_;
    public final int f_40221_;
    private final Inventory container;
    private final int index;

    public Slot(Inventory container, int index, int x, int y) {
        this.container = container;
        this.index = index;
        this.f_40220_ = x;
        this.f_40221_ = y;
    }

    public ItemStack m_7993_() {
        return container.m_8020_(index);
    }
}
