/*
 * Creates one SimpleChannel named zombie_of_the_final:main, where both acceptance checks allow
 * only protocol "1". register() binds ReloadPacket as message id 0 with its encode, decode and
 * handle methods.
 */
package com.rallerix.network;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;

public class ModNetwork {
    private static final String PROTOCOL_VERSION = "1";
    public static final SimpleChannel CHANNEL = NetworkRegistry.newSimpleChannel(
        new ResourceLocation("zombie_of_the_final", "main"),
        () -> PROTOCOL_VERSION,
        version -> PROTOCOL_VERSION.equals(version),
        version -> PROTOCOL_VERSION.equals(version)
    );

    public static void register() {
        CHANNEL.registerMessage(0, ReloadPacket.class, ReloadPacket::encode, ReloadPacket::decode, ReloadPacket::handle);
    }
}
