// Stand-in for the host (Forge): what a packet handler is given.
package net.minecraftforge.network;

import net.minecraft.server.level.ServerPlayer;

public class NetworkEvent {
    public static class Context {
        private final ServerPlayer sender;

        /**
         * The sender is null for a packet that reaches the client.
         */
        public Context(ServerPlayer sender) {
            this.sender = sender;
        }

        /** The one game thread runs the work at once. */
        public void enqueueWork(Runnable work) {
            work.run();
        }

        public ServerPlayer getSender() {
            return sender;
        }

        /** Nothing is left for the channel to do: the handler ran in place. */
        public void setPacketHandled(boolean packetHandled) {
        }
    }
}
