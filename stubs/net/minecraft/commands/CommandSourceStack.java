// Stand-in for the host (Minecraft 1.20.1): who runs a command, a player or the server console.
package net.minecraft.commands;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;

public class CommandSourceStack {
    private static final int CONSOLE_PERMISSION_LEVEL = 4;
    /** What the console was told; a player's replies go to the player's chat. */
    public final List<Component> consoleOutput = new ArrayList<>();
    private final ServerPlayer player;

    /**
     * A null player makes the server console.
     */
    public CommandSourceStack(ServerPlayer player) {
        this.player = player;
    }

    public boolean m_6761_(int level) {
        return (player == null ? CONSOLE_PERMISSION_LEVEL : player.permissionLevel) >= level;
    }

    public ServerPlayer m_81375_() throws CommandSyntaxException {
        if (player == null) {
            throw new CommandSyntaxException("A player is required to run this command here");
        }
        return player;
    }

    public void m_81352_(Component message) {
        send(Component.m_237113_("").m_7220_(message).m_130940_(ChatFormatting.RED));
    }

    public void m_288197_(Supplier<Component> message, boolean broadcastToOps) {
        // broadcastToOps is ignored here; in the game, true also tells other operators.
        send(message.get());
    }

    private void send(Component message) {
        if (player != null) {
            player.m_213846_(message);
        } else {
            consoleOutput.add(message);
            System.out.println("[console] " + message.getString());
        }
    }
}
