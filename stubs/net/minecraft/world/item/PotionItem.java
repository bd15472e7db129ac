// Stand-in for the host (Minecraft 1.20.1): a potion that is drunk.
package net.minecraft.world.item;

public class PotionItem extends Item {
    public PotionItem() {
        super(0, false, 32);
    }
}
