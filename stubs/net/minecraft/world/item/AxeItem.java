// Stand-in for the host (Minecraft 1.20.1): an axe.
package net.minecraft.world.item;

public class AxeItem extends Item {
    public AxeItem(int maxDamage) {
        super(maxDamage, false, 0);
    }
}
