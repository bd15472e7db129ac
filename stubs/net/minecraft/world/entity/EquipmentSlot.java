// Stand-in for the host (Minecraft 1.20.1): the armour slots.
package net.minecraft.world.entity;

public enum EquipmentSlot {
    /**
     * No hand slots, unlike the game's enum.
     */
    FEET,
    LEGS,
    CHEST,
    HEAD
}
