// Stand-in for the host (Minecraft 1.20.1): a bucket.
package net.minecraft.world.item;

public class BucketItem extends Item {
    public BucketItem() {
        super(0, false, 0);
    }
}
