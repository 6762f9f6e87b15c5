// Stand-in for Minecraft's LocalPlayer: the client's own player, mirroring its player on the server.
package net.minecraft.client.player;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;

public class LocalPlayer extends AbstractClientPlayer {
    private final ServerPlayer serverPlayer;

    public LocalPlayer(ServerPlayer serverPlayer) {
        super(serverPlayer.m_9236_(), serverPlayer.m_36316_());
        this.serverPlayer = serverPlayer;
    }

    public ServerPlayer getServerPlayer() { return serverPlayer; }

    /** What the player holds and wears is the server player's, as the game keeps them in step. */
    @Override
    public ItemStack m_6844_(EquipmentSlot slot) { return serverPlayer.m_6844_(slot); }

    @Override
    public void m_8061_(EquipmentSlot slot, ItemStack stack) { serverPlayer.m_8061_(slot, stack); }
}
