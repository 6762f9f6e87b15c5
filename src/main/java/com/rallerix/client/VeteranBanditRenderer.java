/*
 * Draws VeteranBanditEntity with a plain HumanoidModel and one of six mod-namespaced textures
 * chosen by the entity's skin type. The constructor adds armor and held-item layers, and
 * registerRenderers, called on the client through the mod event bus, ties this constructor to
 * ModEntities.VETERAN_BANDIT.
 */
package com.rallerix.client;

import com.rallerix.entity.ModEntities;
import com.rallerix.entity.VeteranBanditEntity;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.HumanoidMobRenderer;
import net.minecraft.client.renderer.entity.layers.HumanoidArmorLayer;
import net.minecraft.client.renderer.entity.layers.ItemInHandLayer;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "zombie_of_the_final", bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class VeteranBanditRenderer extends HumanoidMobRenderer<VeteranBanditEntity, HumanoidModel<VeteranBanditEntity>> {
    
    /**
     * Six textures in the zombie_of_the_final namespace, so skin types 0 to 5 map straight to an
     * entry.
     */
    private static final ResourceLocation[] SKIN_TEXTURES = {
            new ResourceLocation("zombie_of_the_final", "textures/entity/veteran_bandit/veteran_0.png"),
            new ResourceLocation("zombie_of_the_final", "textures/entity/veteran_bandit/veteran_1.png"),
            new ResourceLocation("zombie_of_the_final", "textures/entity/veteran_bandit/veteran_2.png"),
            new ResourceLocation("zombie_of_the_final", "textures/entity/veteran_bandit/veteran_3.png"),
            new ResourceLocation("zombie_of_the_final", "textures/entity/veteran_bandit/veteran_4.png"),
            new ResourceLocation("zombie_of_the_final", "textures/entity/veteran_bandit/veteran_5.png")
    };
    
    public VeteranBanditRenderer(EntityRendererProvider.Context context) {
        super(context, new HumanoidModel<>(context.m_174023_(ModelLayers.f_171162_)), 0.5F);
        
        // The armor layer uses its own two HumanoidModel instances from separate model layers,
        // apart from the body model.
        this.m_115326_(new HumanoidArmorLayer<>(this, 
                new HumanoidModel<>(context.m_174023_(ModelLayers.f_171164_)), 
                new HumanoidModel<>(context.m_174023_(ModelLayers.f_171165_)),
                context.m_266367_()));
        
        this.m_115326_(new ItemInHandLayer<>(this, context.m_234598_()));
    }
    
    @Override
    public ResourceLocation m_5478_(VeteranBanditEntity entity) {
        int skinType = entity.getSkinType();
        // Out-of-range skin types are clamped to 0 instead of indexing past the array: getSkinType
        // 6 or -2 both render veteran_0.png, while 3 renders veteran_3.png.
        if (skinType < 0 || skinType >= SKIN_TEXTURES.length) {
            skinType = 0;
        }
        return SKIN_TEXTURES[skinType];
    }
    
    @SubscribeEvent
    public static void registerRenderers(EntityRenderersEvent.RegisterRenderers event) {
        // get() is read when the event fires, so the entity type must already be registered by
        // then.
        event.registerEntityRenderer(ModEntities.VETERAN_BANDIT.get(), VeteranBanditRenderer::new);
    }
}
