// Stand-in for the host (Minecraft 1.20.1): the snowball.
package net.minecraft.world.item;

public class SnowballItem extends Item {
    public SnowballItem() {
        super(0, false, 0);
    }
}
