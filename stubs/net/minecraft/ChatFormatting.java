// Stand-in for the host (Minecraft 1.20.1): the chat colours the mod uses.
package net.minecraft;

public enum ChatFormatting {
    GREEN,
    RED,
    GOLD
}
