/*
 * Carries a slot index from client to server. On arrival the server claims that slot for the
 * sending player through LoadoutManager and then pushes the updated state back to the same player.
 */
package com.example.examplemod.network.packet;

import com.example.examplemod.loadout.LoadoutManager;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

public class ClaimSlotC2SPacket {
    private final int slot;

    public ClaimSlotC2SPacket(int slot) {
        this.slot = slot;
    }

    public static void encode(ClaimSlotC2SPacket packet, FriendlyByteBuf buf) {
        buf.m_130130_(packet.slot);
    }

    /**
     * Must use the read that matches the write in encode, or the slot value is misread.
     */
    public static ClaimSlotC2SPacket decode(FriendlyByteBuf buf) {
        return new ClaimSlotC2SPacket(buf.m_130242_());
    }

    public static void handle(ClaimSlotC2SPacket packet, Supplier<NetworkEvent.Context> supplier) {
        NetworkEvent.Context context = supplier.get();
        // The claim is deferred to the main thread because the network thread must not touch game
        // state. If getSender returns null, nothing is claimed or sent.
        context.enqueueWork(() -> {
            ServerPlayer player = context.getSender();
            if (player != null) {
                LoadoutManager.claim(player, packet.slot);
                LoadoutManager.syncToClient(player);
            }
        });
        context.setPacketHandled(true);
    }
}
