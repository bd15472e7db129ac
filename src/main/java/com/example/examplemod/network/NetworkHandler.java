/*
 * Sets up the mod's one network channel, registers its four packet types and gives two send
 * helpers, one addressing a single server player and one sending from client to server. Message
 * ids come from the order of the calls in register, so both sides must register the same types in
 * the same order for ids to match.
 */
package com.example.examplemod.network;

import com.example.examplemod.network.packet.ClaimSlotC2SPacket;
import com.example.examplemod.network.packet.OfferRequestC2SPacket;
import com.example.examplemod.network.packet.OfferSyncS2CPacket;
import com.example.examplemod.network.packet.RefreshOfferC2SPacket;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.network.simple.SimpleChannel;

public class NetworkHandler {
    private static final String VERSION = "1";
    /**
     * The channel accepts a remote side only when its reported version equals VERSION exactly, so
     * changing VERSION makes builds with the old value refuse to connect.
     */
    public static final SimpleChannel CHANNEL = NetworkRegistry.newSimpleChannel(
        ResourceLocation.fromNamespaceAndPath("examplemod", "main"),
        () -> VERSION,
        VERSION::equals,
        VERSION::equals
    );

    /**
     * Each registration takes the current value and then increments it, so one register call
     * assigns ids 0 to 3.
     */
    private static int nextId = 0;

    public static void register() {
        CHANNEL.registerMessage(nextId++, OfferRequestC2SPacket.class, OfferRequestC2SPacket::encode, OfferRequestC2SPacket::decode, OfferRequestC2SPacket::handle);
        CHANNEL.registerMessage(nextId++, ClaimSlotC2SPacket.class, ClaimSlotC2SPacket::encode, ClaimSlotC2SPacket::decode, ClaimSlotC2SPacket::handle);
        CHANNEL.registerMessage(nextId++, RefreshOfferC2SPacket.class, RefreshOfferC2SPacket::encode, RefreshOfferC2SPacket::decode, RefreshOfferC2SPacket::handle);
        CHANNEL.registerMessage(nextId++, OfferSyncS2CPacket.class, OfferSyncS2CPacket::encode, OfferSyncS2CPacket::decode, OfferSyncS2CPacket::handle);
    }

    /**
     * Delivers the packet only to the given player's connection.
     */
    public static void sendTo(ServerPlayer player, Object packet) {
        CHANNEL.send(PacketDistributor.PLAYER.with(() -> player), packet);
    }

    public static void sendToServer(Object packet) {
        CHANNEL.sendToServer(packet);
    }

}
