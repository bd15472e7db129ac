/*
 * Asks the server, with an empty body, to run LoadoutManager.refresh for the sending player; a
 * packet that arrives with no sender player does nothing.
 */
package com.example.examplemod.network.packet;

import com.example.examplemod.loadout.LoadoutManager;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

/**
 * Asks the server to refresh the player's offer; carries no data.
 */
public class RefreshOfferC2SPacket {
    public static void encode(RefreshOfferC2SPacket packet, FriendlyByteBuf buf) {
    }

    public static RefreshOfferC2SPacket decode(FriendlyByteBuf buf) {
        return new RefreshOfferC2SPacket();
    }

    public static void handle(RefreshOfferC2SPacket packet, Supplier<NetworkEvent.Context> supplier) {
        NetworkEvent.Context context = supplier.get();
        // The refresh runs as queued work on the server thread, not inside this handler; the
        // packet is marked handled at once, before that work runs.
        context.enqueueWork(() -> {
            ServerPlayer player = context.getSender();
            if (player != null) {
                LoadoutManager.refresh(player);
            }
        });
        context.setPacketHandled(true);
    }
}
