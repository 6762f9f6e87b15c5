/*
 * On the client, pressing R while mc.f_91074_ is set and mc.f_91080_ is null sends one
 * ReloadPacket to the server if either held stack is a GunItem or MachineGunItem. The reload
 * itself happens on the receiving side.
 */
package com.rallerix.event;

import com.rallerix.item.GunItem;
import com.rallerix.item.MachineGunItem;
import com.rallerix.network.ModNetwork;
import com.rallerix.network.ReloadPacket;

import net.minecraft.client.Minecraft;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import org.lwjgl.glfw.GLFW;

/**
 * 총기 관련 입력 이벤트 - 클라이언트 전용
 * R키: 장전 (손에 총 들고 있을 때)
 */
@Mod.EventBusSubscriber(modid = "zombie_of_the_final", value = Dist.CLIENT)
public class GunEvent {

    @SubscribeEvent
    public static void onKeyPress(InputEvent.Key event) {
        // Only the initial press counts; key repeats and releases are ignored.
        if (event.getKey() != GLFW.GLFW_KEY_R || event.getAction() != GLFW.GLFW_PRESS) return;

        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91074_ == null || mc.f_91080_ != null) return;

        Player player = mc.f_91074_;
        if (player.m_21205_().m_41720_() instanceof GunItem
            || player.m_21206_().m_41720_() instanceof GunItem
            || player.m_21205_().m_41720_() instanceof MachineGunItem
            || player.m_21206_().m_41720_() instanceof MachineGunItem) {
            ModNetwork.CHANNEL.sendToServer(new ReloadPacket());
        }
    }
}
