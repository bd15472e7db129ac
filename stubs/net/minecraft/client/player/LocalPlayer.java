// Stand-in for the host (Minecraft 1.20.1): the client's player. The game keeps its game mode,
// effects and inventory in step with the server's player; here it reads them from that player.
package net.minecraft.client.player;

import java.util.Collection;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;

public class LocalPlayer extends Player {
    public final ServerPlayer serverPlayer;

    public LocalPlayer(ServerPlayer serverPlayer) {
        super(serverPlayer.m_9236_());
        this.serverPlayer = serverPlayer;
    }

    @Override
    public boolean m_7500_() {
        return serverPlayer.m_7500_();
    }

    @Override
    public Collection<String> m_21220_() {
        return serverPlayer.m_21220_();
    }

    @Override
    public Inventory m_150109_() {
        return serverPlayer.m_150109_();
    }
}
