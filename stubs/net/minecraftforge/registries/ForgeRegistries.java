// Stand-in for the host (Forge): the item registry, filled with a small vanilla-like set: three
// whole armour sets and the turtle helmet alone, weapons, usables and plain items.
package net.minecraftforge.registries;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterial;
import net.minecraft.world.item.AxeItem;
import net.minecraft.world.item.BowItem;
import net.minecraft.world.item.BucketItem;
import net.minecraft.world.item.CrossbowItem;
import net.minecraft.world.item.EnderpearlItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.PotionItem;
import net.minecraft.world.item.SnowballItem;
import net.minecraft.world.item.SplashPotionItem;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.TridentItem;

/**
 * Unlike Forge, whose item registry holds every item the game registers, this one is filled once
 * at class load with only the items below; a diamond helmet, for one, gets durability 33 × 11 =
 * 363.
 */
public class ForgeRegistries {
    public static final ForgeRegistry<Item> ITEMS = new ForgeRegistry<>();
    /** By EquipmentSlot order: feet, legs, chest, head. */
    private static final String[] PIECES = {"boots", "leggings", "chestplate", "helmet"};
    private static final int[] BASE_DURABILITY = {13, 15, 16, 11};

    static {
        armour("leather", 5, EquipmentSlot.values());
        armour("iron", 15, EquipmentSlot.values());
        armour("diamond", 33, EquipmentSlot.values());
        armour("turtle", 25, EquipmentSlot.HEAD);
        item("wooden_sword", new SwordItem(59));
        item("iron_sword", new SwordItem(250));
        item("diamond_sword", new SwordItem(1561));
        item("iron_axe", new AxeItem(250));
        item("bow", new BowItem());
        item("crossbow", new CrossbowItem());
        item("trident", new TridentItem());
        item("apple", new Item(0, true, 32));
        item("bread", new Item(0, true, 32));
        item("potion", new PotionItem());
        item("splash_potion", new SplashPotionItem());
        item("bucket", new BucketItem());
        item("ender_pearl", new EnderpearlItem());
        item("snowball", new SnowballItem());
        item("stick", new Item(0, false, 0));
        item("diamond", new Item(0, false, 0));
        item("cobblestone", new Item(0, false, 0));
    }

    private static void item(String path, Item item) {
        ITEMS.register(ResourceLocation.fromNamespaceAndPath("minecraft", path), item);
    }

    /**
     * Each piece's durability is the material's multiplier times the slot's base.
     */
    private static void armour(String material, int multiplier, EquipmentSlot... slots) {
        ArmorMaterial armorMaterial = () -> material;
        for (EquipmentSlot slot : slots) {
            item(material + "_" + PIECES[slot.ordinal()],
                    new ArmorItem(armorMaterial, slot, multiplier * BASE_DURABILITY[slot.ordinal()]));
        }
    }
}
