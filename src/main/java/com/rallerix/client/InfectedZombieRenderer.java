/*
 * Draws infected zombies with the EnhancedZombieModel and picks each entity's texture from its
 * origin type and skin data every time m_5478_ is called. The constructor builds the body model
 * plus armor and held-item layers from one context. The static registerRenderers hook runs on the
 * client through the mod event bus and binds this constructor to ModEntities.INFECTED_ZOMBIE. No
 * state is kept per entity; every choice is read back from the entity's getters.
 */
package com.rallerix.client;

import com.rallerix.entity.InfectedZombieEntity;
import com.rallerix.entity.ModEntities;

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
public class InfectedZombieRenderer extends HumanoidMobRenderer<InfectedZombieEntity, EnhancedZombieModel<InfectedZombieEntity>> {
    
    /**
     * Nine paths without a namespace, so they resolve in the default minecraft namespace; index 0
     * is the fallback whenever a player skin or a skin index can't be used.
     */
    private static final ResourceLocation[] SKIN_TEXTURES = {
            new ResourceLocation("textures/entity/player/wide/steve.png"),
            new ResourceLocation("textures/entity/player/slim/alex.png"),
            new ResourceLocation("textures/entity/player/wide/noor.png"),
            new ResourceLocation("textures/entity/player/slim/sunny.png"),
            new ResourceLocation("textures/entity/player/slim/ari.png"),
            new ResourceLocation("textures/entity/player/wide/zuri.png"),
            new ResourceLocation("textures/entity/player/wide/makena.png"),
            new ResourceLocation("textures/entity/player/slim/kai.png"),
            new ResourceLocation("textures/entity/player/wide/efe.png")
    };
    
    private static final ResourceLocation ZOMBIE_TEXTURE = new ResourceLocation("textures/entity/zombie/zombie.png");
    private static final ResourceLocation VILLAGER_TEXTURE = new ResourceLocation("textures/entity/villager/villager.png");
    private static final ResourceLocation VINDICATOR_TEXTURE = new ResourceLocation("textures/entity/illager/vindicator.png");
    private static final ResourceLocation EVOKER_TEXTURE = new ResourceLocation("textures/entity/illager/evoker.png");
    
    public InfectedZombieRenderer(EntityRendererProvider.Context context) {
        super(context, new EnhancedZombieModel<>(context.m_174023_(ModelLayers.f_171223_)), 0.5F);
        
        // The armor layer gets two more EnhancedZombieModel instances, each baked from its own
        // model layer and separate from the body model passed to the parent.
        this.m_115326_(new HumanoidArmorLayer<>(this, 
                new EnhancedZombieModel<>(context.m_174023_(ModelLayers.f_171226_)), 
                new EnhancedZombieModel<>(context.m_174023_(ModelLayers.f_171227_)),
                context.m_266367_()));
        
        this.m_115326_(new ItemInHandLayer<>(this, context.m_234598_()));
    }
    
    @Override
    public ResourceLocation m_5478_(InfectedZombieEntity entity) {
        int originType = entity.getOriginType();
        
        switch (originType) {
            case 0:
                // Origin 0 prefers the stored skin string, which must hold a valid resource
                // location string; null or empty falls back to the first entry.
                String playerSkin = entity.getPlayerSkin();
                if (playerSkin != null && !playerSkin.isEmpty()) {
                    return new ResourceLocation(playerSkin);
                }
                return SKIN_TEXTURES[0];
                
            case 1:
            case 2:
            case 6:
                // Origins 1, 2 and 6 share this index lookup: getSkinType 4 picks the fifth entry,
                // while -1 or 9 fall outside the nine entries and give index 0.
                int skinType = entity.getSkinType();
                if (skinType >= 0 && skinType < SKIN_TEXTURES.length) {
                    return SKIN_TEXTURES[skinType];
                }
                return SKIN_TEXTURES[0];
            
            case 3:
                return VILLAGER_TEXTURE;
                
            case 4:
                return VINDICATOR_TEXTURE;
                
            case 5:
                return EVOKER_TEXTURE;
                
            // Any origin not listed above, such as 7 or a negative value, gets the plain zombie
            // texture.
            default:
                return ZOMBIE_TEXTURE;
        }
    }
    
    @SubscribeEvent
    public static void registerRenderers(EntityRenderersEvent.RegisterRenderers event) {
        event.registerEntityRenderer(ModEntities.INFECTED_ZOMBIE.get(), InfectedZombieRenderer::new);
    }
}
