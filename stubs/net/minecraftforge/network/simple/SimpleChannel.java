// Stand-in for the host (Forge): a channel between the one server and the one client in this
// process. Each packet is encoded with its registered encoder, decoded with its decoder and handed
// to its handler on the other side.
package net.minecraftforge.network.simple;

import io.netty.buffer.Unpooled;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;

public class SimpleChannel {
    private final Map<Integer, Message<?>> byIndex = new HashMap<>();
    private final Map<Class<?>, Message<?>> byType = new HashMap<>();

    private record Message<M>(int index, BiConsumer<M, FriendlyByteBuf> encoder, Function<FriendlyByteBuf, M> decoder,
            BiConsumer<M, Supplier<NetworkEvent.Context>> handler) {
    }

    public <M> void registerMessage(int index, Class<M> type, BiConsumer<M, FriendlyByteBuf> encoder,
            Function<FriendlyByteBuf, M> decoder, BiConsumer<M, Supplier<NetworkEvent.Context>> handler) {
        Message<M> message = new Message<>(index, encoder, decoder, handler);
        byIndex.put(index, message);
        byType.put(type, message);
    }

    /**
     * Reaches the client only when it is connected as the target player.
     */
    public void send(PacketDistributor.PacketTarget target, Object packet) {
        Minecraft client = Minecraft.getInstance();
        // A packet for any other player is dropped, unlike Forge, which sends it to that player.
        if (client != null && client.f_91074_.serverPlayer == target.player()) {
            deliver(packet, null);
        }
    }

    public void sendToServer(Object packet) {
        deliver(packet, Minecraft.getInstance().f_91074_.serverPlayer);
    }

    @SuppressWarnings("unchecked")
    private void deliver(Object packet, ServerPlayer sender) {
        FriendlyByteBuf buf = new FriendlyByteBuf(Unpooled.buffer());
        Message<Object> sent = (Message<Object>) byType.get(packet.getClass());
        buf.m_130130_(sent.index());
        sent.encoder().accept(packet, buf);
        Message<Object> received = (Message<Object>) byIndex.get(buf.m_130242_());
        Object decoded = received.decoder().apply(buf);
        NetworkEvent.Context context = new NetworkEvent.Context(sender);
        received.handler().accept(decoded, () -> context);
    }
}
