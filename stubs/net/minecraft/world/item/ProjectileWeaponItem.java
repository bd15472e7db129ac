// Stand-in for the host (Minecraft 1.20.1): a weapon that shoots.
package net.minecraft.world.item;

public class ProjectileWeaponItem extends Item {
    public ProjectileWeaponItem(int maxDamage, int useDuration) {
        super(maxDamage, false, useDuration);
    }
}
