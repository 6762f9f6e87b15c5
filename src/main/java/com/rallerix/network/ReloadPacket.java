package com.rallerix.network;

import com.rallerix.item.GunItem;
import com.rallerix.item.MachineGunItem;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

/**
 * Sent to the server when R is pressed with a gun in hand. It carries no data: the server reloads
 * whichever gun the sending player holds.
 */
public class ReloadPacket {

    public ReloadPacket() {
    }

    public static void encode(ReloadPacket packet, FriendlyByteBuf buf) {
        // Nothing to write.
    }

    public static ReloadPacket decode(FriendlyByteBuf buf) {
        return new ReloadPacket();
    }

    public static void handle(ReloadPacket packet, Supplier<NetworkEvent.Context> ctx) {
        NetworkEvent.Context context = ctx.get();
        context.enqueueWork(() -> {
            ServerPlayer player = context.getSender();
            if (player == null) return;
            // Each reloads only its own kind of gun, main hand first, and does nothing otherwise.
            GunItem.reload(player);
            MachineGunItem.reload(player);
        });
        context.setPacketHandled(true);
    }
}
