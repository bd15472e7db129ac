/*
 * Carries a snapshot of a loadout offer from server to client: a stack and a claimed flag per
 * slot, the remaining and total ticks, and the refresh level cost. fromOffer builds it from a
 * LoadoutOffer. encode and decode serialize the fields in one fixed order, and handle passes the
 * decoded values to ClientOfferState.
 */
package com.example.examplemod.network.packet;

import com.example.examplemod.client.ClientOfferState;
import com.example.examplemod.loadout.LoadoutOffer;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.network.NetworkEvent;

public class OfferSyncS2CPacket {
    private final List<ItemStack> stacks;
    private final boolean[] claimed;
    private final int remainingTicks;
    private final int durationTicks;
    private final int refreshLevelCost;

    public OfferSyncS2CPacket(List<ItemStack> stacks, boolean[] claimed, int remainingTicks, int durationTicks, int refreshLevelCost) {
        this.stacks = stacks;
        this.claimed = claimed;
        this.remainingTicks = remainingTicks;
        this.durationTicks = durationTicks;
        this.refreshLevelCost = refreshLevelCost;
    }

    /**
     * For each index from 0 to SLOT_COUNT minus one, it takes the stack through the call on
     * getStack's result and the claimed flag at that index, so both collections line up slot by
     * slot. The tick values and cost pass through unchanged.
     */
    public static OfferSyncS2CPacket fromOffer(LoadoutOffer offer, int remainingTicks, int durationTicks, int refreshLevelCost) {
        List<ItemStack> stacks = new ArrayList<>(LoadoutOffer.SLOT_COUNT);
        boolean[] claimed = new boolean[LoadoutOffer.SLOT_COUNT];
        for (int i = 0; i < LoadoutOffer.SLOT_COUNT; i++) {
            stacks.add(offer.getStack(i).m_41777_());
            claimed[i] = offer.isClaimed(i);
        }
        return new OfferSyncS2CPacket(stacks, claimed, remainingTicks, durationTicks, refreshLevelCost);
    }

    /**
     * Each collection is written as its length followed by its elements, so decode can size its
     * loops. The stack count uses writeInt while the later ints use the other write, and decode
     * must mirror this exact order.
     */
    public static void encode(OfferSyncS2CPacket packet, FriendlyByteBuf buf) {
        buf.writeInt(packet.stacks.size());
        for (ItemStack stack : packet.stacks) {
            buf.m_130055_(stack);
        }
        buf.m_130130_(packet.claimed.length);
        for (boolean value : packet.claimed) {
            buf.writeBoolean(value);
        }
        buf.m_130130_(packet.remainingTicks);
        buf.m_130130_(packet.durationTicks);
        buf.m_130130_(packet.refreshLevelCost);
    }

    public static OfferSyncS2CPacket decode(FriendlyByteBuf buf) {
        // The count was written with writeInt, so it must be read with readInt, not with the read
        // used for the later fields.
        int size = buf.readInt();
        List<ItemStack> stacks = new ArrayList<>(size);
        for (int i = 0; i < size; i++) {
            stacks.add(buf.m_130267_());
        }
        // The length comes from the packet, not SLOT_COUNT, so the client array matches whatever
        // length the server sent.
        int claimSize = buf.m_130242_();
        boolean[] claimed = new boolean[claimSize];
        for (int i = 0; i < claimSize; i++) {
            claimed[i] = buf.readBoolean();
        }
        int remainingTicks = buf.m_130242_();
        int durationTicks = buf.m_130242_();
        int refreshLevelCost = buf.m_130242_();
        return new OfferSyncS2CPacket(stacks, claimed, remainingTicks, durationTicks, refreshLevelCost);
    }

    public static void handle(OfferSyncS2CPacket packet, Supplier<NetworkEvent.Context> supplier) {
        NetworkEvent.Context context = supplier.get();
        // apply runs on the client's main thread through enqueueWork, not on the network thread
        // that decoded the packet.
        context.enqueueWork(() -> ClientOfferState.apply(packet.stacks, packet.claimed, packet.remainingTicks, packet.durationTicks, packet.refreshLevelCost));
        context.setPacketHandled(true);
    }
}
