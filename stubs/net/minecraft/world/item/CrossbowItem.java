// Stand-in for the host (Minecraft 1.20.1): the crossbow.
package net.minecraft.world.item;

public class CrossbowItem extends ProjectileWeaponItem {
    public CrossbowItem() {
        // The game gives a crossbow use 28 ticks: 25 plus 3.
        super(465, 25);
    }
}
