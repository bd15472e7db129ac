/*
 * Asks the server, with an empty body, to have LoadoutManager send the sending player's offer back
 * to them; a packet that arrives with no sender player does nothing.
 */
package com.example.examplemod.network.packet;

import com.example.examplemod.loadout.LoadoutManager;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

/**
 * Asks the server to send the player's offer; carries no data.
 */
public class OfferRequestC2SPacket {
    public static void encode(OfferRequestC2SPacket packet, FriendlyByteBuf buf) {
    }

    public static OfferRequestC2SPacket decode(FriendlyByteBuf buf) {
        return new OfferRequestC2SPacket();
    }

    public static void handle(OfferRequestC2SPacket packet, Supplier<NetworkEvent.Context> supplier) {
        NetworkEvent.Context context = supplier.get();
        // The sync runs as queued work on the server thread, not inside this handler; the packet
        // is marked handled at once, before that work runs.
        context.enqueueWork(() -> {
            ServerPlayer player = context.getSender();
            if (player != null) {
                LoadoutManager.syncToClient(player);
            }
        });
        context.setPacketHandled(true);
    }
}
