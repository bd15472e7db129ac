// Stand-in for the host (Minecraft 1.20.1): a kind of item, with its durability (0 when it cannot
// be damaged), whether it is food, and how many ticks a use lasts.
package net.minecraft.world.item;

public class Item {
    final int maxDamage;
    final boolean edible;
    final int useDuration;

    public Item(int maxDamage, boolean edible, int useDuration) {
        this.maxDamage = maxDamage;
        this.edible = edible;
        this.useDuration = useDuration;
    }
}
