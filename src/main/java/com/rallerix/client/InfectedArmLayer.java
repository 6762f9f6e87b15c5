package com.rallerix.client;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.rallerix.effect.ModEffects;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.PlayerModel;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.client.renderer.entity.player.PlayerRenderer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.client.event.RenderPlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * For players with ModEffects.VIRUS, draws zombieModel's two arm parts with ZOMBIE_TEXTURE;
 * HidePlayerArms hides the player model's matching parts. Client-only, mod-bus subscriber:
 * addLayers puts it on the player renderer of each skin.
 */
@Mod.EventBusSubscriber(modid = "zombie_of_the_final", bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class InfectedArmLayer extends RenderLayer<AbstractClientPlayer, PlayerModel<AbstractClientPlayer>> {

    private static final ResourceLocation ZOMBIE_TEXTURE = new ResourceLocation("textures/entity/zombie/zombie.png");
    private final HumanoidModel<AbstractClientPlayer> zombieModel;

    public InfectedArmLayer(
        RenderLayerParent<AbstractClientPlayer, PlayerModel<AbstractClientPlayer>> parent,
        HumanoidModel<AbstractClientPlayer> zombieModel
    ) {
        super(parent);
        this.zombieModel = zombieModel;
    }

    @Override
    public void m_6494_(
        PoseStack poseStack,
        MultiBufferSource buffer,
        int packedLight,
        AbstractClientPlayer player,
        float limbSwing,
        float limbSwingAmount,
        float partialTick,
        float ageInTicks,
        float netHeadYaw,
        float headPitch
    ) {
        // Without the effect, nothing is changed or drawn.
        if (!player.m_21023_(ModEffects.VIRUS.get())) return;

        PlayerModel<AbstractClientPlayer> playerModel = this.m_117386_();

        // zombieModel is posed from the player's state first. copyModelPart must come after, or
        // this pose would overwrite the copied arm fields.
        zombieModel.m_6839_(player, limbSwing, limbSwingAmount, partialTick);
        zombieModel.m_6973_(player, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch);

        copyModelPart(playerModel.f_102812_, zombieModel.f_102812_);
        copyModelPart(playerModel.f_102811_, zombieModel.f_102811_);

        // Set on every drawn frame because nothing here restores zombieModel's flags; only the two
        // copied parts stay visible.
        zombieModel.f_102808_.f_104207_ = false;
        zombieModel.f_102809_.f_104207_ = false;
        zombieModel.f_102810_.f_104207_ = false;
        zombieModel.f_102814_.f_104207_ = false;
        zombieModel.f_102813_.f_104207_ = false;
        zombieModel.f_102812_.f_104207_ = true;
        zombieModel.f_102811_.f_104207_ = true;

        VertexConsumer consumer = buffer.m_6299_(RenderType.m_110458_(ZOMBIE_TEXTURE));

        poseStack.m_85836_();
        zombieModel.m_7695_(poseStack, consumer, packedLight, OverlayTexture.f_118083_, 1.0F, 1.0F, 1.0F, 1.0F);
        poseStack.m_85849_();

        // Restored after drawing, so later uses of playerModel see these four parts again.
        playerModel.f_102812_.f_104207_ = true;
        playerModel.f_102811_.f_104207_ = true;
        playerModel.f_103374_.f_104207_ = true;
        playerModel.f_103375_.f_104207_ = true;
    }

    /**
     * Layers run after the player's body is drawn, so the player's arms and sleeves are hidden
     * here, before it; the layer shows them again once the zombie arms are drawn.
     */
    @Mod.EventBusSubscriber(modid = "zombie_of_the_final", value = Dist.CLIENT)
    public static class HidePlayerArms {
        @SubscribeEvent
        public static void onRenderPlayer(RenderPlayerEvent.Pre event) {
            if (!event.getEntity().m_21023_(ModEffects.VIRUS.get())) return;
            PlayerModel<AbstractClientPlayer> playerModel = event.getRenderer().m_7200_();

            // Hide the player's arms and sleeves so only the zombie arms show
            playerModel.f_102812_.f_104207_ = false;
            playerModel.f_102811_.f_104207_ = false;
            playerModel.f_103374_.f_104207_ = false;
            playerModel.f_103375_.f_104207_ = false;
        }
    }

    /**
     * Copies the six fields from source to dest; the callers pass the player part as source and
     * the zombie part as dest.
     */
    private static void copyModelPart(ModelPart source, ModelPart dest) {
        dest.f_104203_ = source.f_104203_;
        dest.f_104204_ = source.f_104204_;
        dest.f_104205_ = source.f_104205_;
        dest.f_104200_ = source.f_104200_;
        dest.f_104201_ = source.f_104201_;
        dest.f_104202_ = source.f_104202_;
    }

    /**
     * Each skin's renderer gets its own layer and its own zombie model, baked from the zombie
     * layer, so the two renderers never share a posed model.
     */
    @SubscribeEvent
    public static void addLayers(EntityRenderersEvent.AddLayers event) {
        for (String skin : new String[] {"default", "slim"}) {
            PlayerRenderer renderer = event.getSkin(skin);
            if (renderer == null) continue;
            renderer.m_115326_(new InfectedArmLayer(renderer,
                    new HumanoidModel<>(event.getContext().m_174023_(ModelLayers.f_171223_))));
        }
    }
}
