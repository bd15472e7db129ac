// Stand-in for the host (Minecraft 1.20.1): a player on the server, with Forge's persistent data,
// an operator permission level and the chat messages sent to it, printed as they arrive.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;

public class ServerPlayer extends Player {
    /** Set by the op command. */
    public int permissionLevel;
    public final List<Component> messages = new ArrayList<>();
    private final CompoundTag persistentData = new CompoundTag();

    public ServerPlayer(Level level) {
        super(level);
    }

    public void m_213846_(Component message) {
        messages.add(message);
        System.out.println("[chat] " + message.getString());
    }

    public CompoundTag getPersistentData() {
        return persistentData;
    }

    /** The player's part of a server tick, with Forge's events before and after it. */
    public void tick() {
        // Nothing else of the game's player tick runs.
        MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.START, this));
        MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, this));
    }
}
