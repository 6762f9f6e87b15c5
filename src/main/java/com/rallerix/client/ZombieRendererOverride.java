/*
 * Rebinds the renderer for the entity type EntityType.f_20501_ so Zombie instances are drawn
 * through the EnhancedZombieModel with one of nine mod textures. The texture choice keeps no
 * state: it is recomputed from m_19879_ on each m_5478_ call, so an entity shows the same texture
 * for as long as that value stays the same. registerRenderers, subscribed on the client mod event
 * bus, performs the binding.
 */
package com.rallerix.client;

import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.HumanoidMobRenderer;
import net.minecraft.client.renderer.entity.layers.HumanoidArmorLayer;
import net.minecraft.client.renderer.entity.layers.ItemInHandLayer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "zombie_of_the_final", bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class ZombieRendererOverride extends HumanoidMobRenderer<Zombie, EnhancedZombieModel<Zombie>> {
    
    private static final ResourceLocation[] ZOMBIE_SKINS = {
            new ResourceLocation("zombie_of_the_final", "textures/entity/zombie/zombie_0.png"),
            new ResourceLocation("zombie_of_the_final", "textures/entity/zombie/zombie_1.png"),
            new ResourceLocation("zombie_of_the_final", "textures/entity/zombie/zombie_2.png"),
            new ResourceLocation("zombie_of_the_final", "textures/entity/zombie/zombie_3.png"),
            new ResourceLocation("zombie_of_the_final", "textures/entity/zombie/zombie_4.png"),
            new ResourceLocation("zombie_of_the_final", "textures/entity/zombie/zombie_5.png"),
            new ResourceLocation("zombie_of_the_final", "textures/entity/zombie/zombie_6.png"),
            new ResourceLocation("zombie_of_the_final", "textures/entity/zombie/zombie_7.png"),
            new ResourceLocation("zombie_of_the_final", "textures/entity/zombie/zombie_8.png")
    };

    public ZombieRendererOverride(EntityRendererProvider.Context context) {
        super(context, new EnhancedZombieModel<>(context.m_174023_(ModelLayers.f_171223_)), 0.5F);
        // Same layer setup as the infected zombie renderer: armor drawn with two extra
        // EnhancedZombieModel instances, then a held-item layer.
        this.m_115326_(new HumanoidArmorLayer<>(this, new EnhancedZombieModel<>(context.m_174023_(ModelLayers.f_171226_)), new EnhancedZombieModel<>(context.m_174023_(ModelLayers.f_171227_)), context.m_266367_()));
        this.m_115326_(new ItemInHandLayer<>(this, context.m_234598_()));
    }

    @Override
    public ResourceLocation m_5478_(Zombie entity) {
        // Math.abs keeps the remainder non-negative for negative values, e.g. 23 and -23 both give
        // 23 % 9 = 5, so zombie_5.png.
        int index = Math.abs(entity.m_19879_()) % ZOMBIE_SKINS.length;
        return ZOMBIE_SKINS[index];
    }

    @SubscribeEvent
    public static void registerRenderers(EntityRenderersEvent.RegisterRenderers event) {
        // Only this one entity type is rebound; other types keep whatever renderer they already
        // have.
        event.registerEntityRenderer(EntityType.f_20501_, ZombieRendererOverride::new);
    }
}
