// Stand-in for the host (Minecraft 1.20.1): the material of an armour set.
package net.minecraft.world.item;

@FunctionalInterface
public interface ArmorMaterial {
    /** The set key, such as leather or iron. */
    String m_6082_();
}
