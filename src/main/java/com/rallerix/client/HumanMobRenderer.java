package com.rallerix.client;

import java.util.Arrays;
import java.util.function.ToIntFunction;

import com.rallerix.entity.BanditEntity;
import com.rallerix.entity.FugitiveEntity;
import com.rallerix.entity.ModEntities;
import com.rallerix.entity.SpecialForcesEntity;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.HumanoidMobRenderer;
import net.minecraft.client.renderer.entity.NoopRenderer;
import net.minecraft.client.renderer.entity.layers.HumanoidArmorLayer;
import net.minecraft.client.renderer.entity.layers.ItemInHandLayer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Mob;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Draws the bandit, fugitive and special forces as player-shaped humanoids; they differ only by
 * their skin table and how the skin type is read. Client-only, mod-bus subscriber.
 */
@Mod.EventBusSubscriber(modid = "zombie_of_the_final", bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class HumanMobRenderer<T extends Mob> extends HumanoidMobRenderer<T, HumanoidModel<T>> {

    private final ResourceLocation[] skins;
    private final ToIntFunction<T> skinType;

    public HumanMobRenderer(EntityRendererProvider.Context context, ResourceLocation[] skins, ToIntFunction<T> skinType) {
        super(context, new HumanoidModel<>(context.m_174023_(ModelLayers.f_171162_)), 0.5F);
        this.skins = skins;
        this.skinType = skinType;

        this.m_115326_(new HumanoidArmorLayer<>(this,
                new HumanoidModel<>(context.m_174023_(ModelLayers.f_171164_)),
                new HumanoidModel<>(context.m_174023_(ModelLayers.f_171165_)),
                context.m_266367_()));

        this.m_115326_(new ItemInHandLayer<>(this, context.m_234598_()));
    }

    /**
     * Same index rule as the corpse textures in CorpseRenderer, so the body keeps the living skin:
     * Math.abs then %, for example -10 with 9 skins gives skin 1.
     */
    @Override
    public ResourceLocation m_5478_(T entity) {
        return skins[Math.abs(skinType.applyAsInt(entity)) % skins.length];
    }

    @SubscribeEvent
    public static void registerRenderers(EntityRenderersEvent.RegisterRenderers event) {
        event.registerEntityRenderer(ModEntities.BANDIT.get(),
                context -> new HumanMobRenderer<>(context, CorpseRenderer.BANDIT_SKINS, BanditEntity::getSkinType));
        event.registerEntityRenderer(ModEntities.FUGITIVE.get(),
                context -> new HumanMobRenderer<>(context, CorpseRenderer.FUGITIVE_SKINS, FugitiveEntity::getSkinType));
        // Special forces pick from SKIN_COUNT (4) skins, so they use the first four.
        event.registerEntityRenderer(ModEntities.SPECIAL_FORCES.get(),
                context -> new HumanMobRenderer<>(context,
                        Arrays.copyOf(CorpseRenderer.BANDIT_SKINS, SpecialForcesEntity.SKIN_COUNT),
                        SpecialForcesEntity::getSkinType));
        // The bullet is not drawn.
        event.registerEntityRenderer(ModEntities.BULLET.get(), NoopRenderer::new);
    }
}
