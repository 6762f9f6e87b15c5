// Stand-in for Forge's NetworkEvent: the context a message handler receives.
package net.minecraftforge.network;

import javax.annotation.Nullable;
import net.minecraft.server.level.ServerPlayer;

public class NetworkEvent {
    public static class Context {
        @Nullable private final ServerPlayer sender;

        public Context(@Nullable ServerPlayer sender) { this.sender = sender; }

        /** The player that sent a message to the server; null for messages to the client. */
        @Nullable
        public ServerPlayer getSender() { return sender; }

        /** Runs the work on the server thread; in the stand-in the message already arrives there. */
        public void enqueueWork(Runnable work) { work.run(); }

        /** Each message is delivered once, straight to its handler: nothing waits on this mark. */
        public void setPacketHandled(boolean handled) {
        }
    }
}
