// Stand-in for the host (Minecraft 1.20.1): the bow.
package net.minecraft.world.item;

public class BowItem extends ProjectileWeaponItem {
    public BowItem() {
        super(384, 72000);
    }
}
