// Stand-in for Minecraft's PlayerRenderer.
package net.minecraft.client.renderer.entity.player;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.model.PlayerModel;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.client.event.RenderPlayerEvent;
import net.minecraftforge.common.MinecraftForge;

public class PlayerRenderer extends LivingEntityRenderer<AbstractClientPlayer, PlayerModel<AbstractClientPlayer>> {
    private final boolean slim;

    public PlayerRenderer(EntityRendererProvider.Context context, boolean slim) {
        // Adds no layers, unlike the game's armor, held-item and cape layers.
        super(context, new PlayerModel<>(context.m_174023_(ModelLayers.f_171162_)), 0.5F);
        this.slim = slim;
    }

    /** The default skin of the renderer's arm width. */
    @Override
    public ResourceLocation m_5478_(AbstractClientPlayer player) {
        // The game uses the player's own skin instead.
        return new ResourceLocation(slim ? "textures/entity/player/slim/alex.png" : "textures/entity/player/wide/steve.png");
    }

    /** Posts RenderPlayerEvent.Pre on the Forge bus, then draws the player unless it was cancelled. */
    @Override
    public void m_7392_(AbstractClientPlayer player, float entityYaw, float partialTicks, PoseStack poseStack, MultiBufferSource buffer, int packedLight) {
        if (MinecraftForge.EVENT_BUS.post(new RenderPlayerEvent.Pre(player, this))) return;
        // No RenderPlayerEvent.Post follows, unlike in Forge.
        super.m_7392_(player, entityYaw, partialTicks, poseStack, buffer, packedLight);
    }
}
