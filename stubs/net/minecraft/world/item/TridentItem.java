// Stand-in for the host (Minecraft 1.20.1): the trident.
package net.minecraft.world.item;

public class TridentItem extends Item {
    public TridentItem() {
        super(250, false, 72000);
    }
}
