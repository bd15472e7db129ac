// Stand-in for the host (Minecraft 1.20.1): the ender pearl.
package net.minecraft.world.item;

public class EnderpearlItem extends Item {
    public EnderpearlItem() {
        super(0, false, 0);
    }
}
