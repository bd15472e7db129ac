/*
 * Names the eight offer slots in the order their stacks are generated.
 */
package com.example.examplemod.loadout;

public enum OfferRole {
    ARMOR_HELMET,
    ARMOR_CHESTPLATE,
    ARMOR_LEGGINGS,
    ARMOR_BOOTS,
    WEAPON,
    USABLE_A,
    USABLE_B,
    BONUS
}
