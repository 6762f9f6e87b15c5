// Stand-in for Forge's SimpleChannel: messages by id and class, each encoded, decoded and handled.
package net.minecraftforge.network.simple;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Supplier;
import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.NetworkEvent;

public class SimpleChannel {
    private record Message<M>(int id, BiConsumer<M, FriendlyByteBuf> encoder, Function<FriendlyByteBuf, M> decoder,
                              BiConsumer<M, Supplier<NetworkEvent.Context>> handler) {
    }

    private final ResourceLocation name;
    private final Map<Class<?>, Message<?>> messages = new LinkedHashMap<>();

    public SimpleChannel(ResourceLocation name) { this.name = name; }

    public ResourceLocation getName() { return name; }

    public <M> void registerMessage(int id, Class<M> type, BiConsumer<M, FriendlyByteBuf> encoder,
                                    Function<FriendlyByteBuf, M> decoder, BiConsumer<M, Supplier<NetworkEvent.Context>> handler) {
        if (messages.values().stream().anyMatch(m -> m.id() == id)) throw new IllegalStateException("Duplicate message id " + id);
        messages.put(type, new Message<>(id, encoder, decoder, handler));
    }

    /** The id registered for a message class, or -1. */
    public int idOf(Class<?> type) { return messages.containsKey(type) ? messages.get(type).id() : -1; }

    /** Sends from the client to the server: the server receives it from the client's player. */
    public <M> void sendToServer(M message) {
        deliver(message, new NetworkEvent.Context(Minecraft.m_91087_().connection()));
    }

    @SuppressWarnings("unchecked")
    private <M> void deliver(M message, NetworkEvent.Context context) {
        Message<M> registered = (Message<M>) messages.get(message.getClass());
        if (registered == null) throw new IllegalArgumentException("Unregistered message " + message.getClass().getName());
        // Forge writes the bytes to the connection and the handler runs later on the receiving
        // side's network thread; here the encoder, decoder and handler all run at once on the
        // caller's thread.
        FriendlyByteBuf buffer = new FriendlyByteBuf();
        registered.encoder().accept(message, buffer);
        registered.handler().accept(registered.decoder().apply(buffer), () -> context);
    }
}
