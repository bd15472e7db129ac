// Stand-in for the host (Minecraft 1.20.1): a potion that is thrown.
package net.minecraft.world.item;

public class SplashPotionItem extends PotionItem {
}
