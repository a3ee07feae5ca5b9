// Stand-in for Forge's network event: a packet's context on the receiving side.
package net.minecraftforge.network;

import net.minecraft.server.level.ServerPlayer;

public class NetworkEvent {

    public static class Context {

        private final ServerPlayer sender;

        public Context(ServerPlayer sender) {
            this.sender = sender;
        }

        /** Runs the work on the server thread, which in the stand-in is this one. */
        public void enqueueWork(Runnable work) {
            work.run();
        }

        public ServerPlayer getSender() {
            return sender;
        }

        /** The stand-in handles each packet as it arrives, so there is nothing left to mark. */
        public void setPacketHandled(boolean handled) {
        }
    }
}
