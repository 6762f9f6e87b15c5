/*
 * Draws a CorpseEntity lying where it fell. Each frame it swaps which of two CorpseModel instances
 * is active, then turns the pose stack by the death yaw and by a fall tilt taken from the entity's
 * phase and fall progress. It then lets LivingEntityRenderer draw the posed model. The texture
 * comes from the decay stage first; before decay, it comes from the origin type and a skin index
 * into one of four skin arrays. The static handler registers this renderer for ModEntities.CORPSE
 * on the client mod bus.
 */
package com.rallerix.client;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;
import com.rallerix.entity.CorpseEntity;
import com.rallerix.entity.ModEntities;
import com.rallerix.entity.VeteranBanditEntity;

import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "zombie_of_the_final", bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class CorpseRenderer extends LivingEntityRenderer<CorpseEntity, CorpseModel> {

    /**
     * Baked from ModelLayers.f_171223_, the same layer InfectedArmLayer bakes its zombie arms
     * from. Used for origin types 0 and 4 before decay.
     */
    private final CorpseModel zombieModel;
    /**
     * Holds the model passed to super. m_7392_ overwrites f_115290_ on every frame and needs this
     * reference to put it back for other corpses.
     */
    private final CorpseModel playerModel;

    /**
     * Filled in the static block, which loops over each array's length.
     */
    private static final ResourceLocation[] ZOMBIE_SKINS = new ResourceLocation[9];
    /**
     * Also the skins of the living bandit and fugitive (HumanMobRenderer), so a corpse keeps the
     * look it had alive.
     */
    static final ResourceLocation[] BANDIT_SKINS = {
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
    /**
     * Holds the same nine player textures as BANDIT_SKINS, in the same order, so a given skinType
     * picks the same look for either origin.
     */
    static final ResourceLocation[] FUGITIVE_SKINS = {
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
    /**
     * Sized by VeteranBanditEntity.SKIN_COUNT and filled in the static block with veteran_0 up to
     * veteran_(SKIN_COUNT - 1).
     */
    private static final ResourceLocation[] VETERAN_BANDIT_SKINS = new ResourceLocation[VeteranBanditEntity.SKIN_COUNT];
    /**
     * The stage 1 and stage 2 textures; once the corpse has decayed they replace the origin skin
     * for every origin.
     */
    private static final ResourceLocation CORPSE_FLESHY_SKELETON = new ResourceLocation("zombie_of_the_final", "textures/entity/corpse/corpse_fleshy.png");
    private static final ResourceLocation CORPSE_SKELETON = new ResourceLocation("zombie_of_the_final", "textures/entity/corpse/corpse_skeleton.png");

    static {
        // Builds zombie_0.png through zombie_8.png, matching the array length of 9.
        for (int i = 0; i < ZOMBIE_SKINS.length; i++) ZOMBIE_SKINS[i] = new ResourceLocation("zombie_of_the_final", "textures/entity/zombie/zombie_" + i + ".png");
        for (int i = 0; i < VETERAN_BANDIT_SKINS.length; i++) VETERAN_BANDIT_SKINS[i] = new ResourceLocation("zombie_of_the_final", "textures/entity/veteran_bandit/veteran_" + i + ".png");
    }

    public CorpseRenderer(EntityRendererProvider.Context context) {
        super(context, new CorpseModel(context.m_174023_(ModelLayers.f_171162_)), 0f);
        this.zombieModel = new CorpseModel(context.m_174023_(ModelLayers.f_171223_));
        // f_115290_ now holds the model built from ModelLayers.f_171162_.
        this.playerModel = this.f_115290_;
    }

    /**
     * Origin types 0 and 4 also share ZOMBIE_SKINS in m_5478_.
     */
    private boolean isZombieOrigin(CorpseEntity entity) {
        int originType = entity.getOriginType();
        return originType == 0 || originType == 4;
    }

    @Override
    public void m_7392_(CorpseEntity entity, float entityYaw, float partialTicks,
                        PoseStack poseStack, MultiBufferSource buffer, int packedLight) {
        int corpseStage = entity.getCorpseStage();

        // Decayed corpses always use the player-shaped model
        if (corpseStage >= 1) this.f_115290_ = this.playerModel;
        else if (isZombieOrigin(entity)) this.f_115290_ = this.zombieModel;
        else this.f_115290_ = this.playerModel;

        // Paired with m_85849_ after super returns, so the rotations and shift below affect only
        // this corpse.
        poseStack.m_85836_();

        float yaw = entity.getDeathYaw();
        boolean faceDown = entity.isFaceDown();
        int phase = entity.getAnimPhase();

        // Turns the corpse by 180F - deathYaw on Axis.f_252436_; a death yaw of 30 gives 150.
        poseStack.m_252781_(Axis.f_252436_.m_252977_(180F - yaw));

        // Phase 0 holds a fixed tilt: -25F face-down or 20F face-up.
        if (phase == 0) {
            float tilt = faceDown ? -25F : 20F;
            poseStack.m_252781_(Axis.f_252529_.m_252977_(tilt));
            poseStack.m_85837_(0, 0.1, 0);
        } else if (phase == 1) {
            // Uses partialTicks so the tilt moves between ticks. Progress 0.5 gives eased 0.25 and
            // a fallAngle of 22.5, which becomes -22.5 for a face-down corpse.
            float progress = entity.getFallProgress(partialTicks);
            float eased = progress * progress;
            float fallAngle = eased * 90F;
            float direction = faceDown ? -1.0F : 1.0F;
            poseStack.m_252781_(Axis.f_252529_.m_252977_(fallAngle * direction));
            poseStack.m_85837_(0, 0.1, 0);
        } else {
            // Phase 2, and any other value, holds the full 90F that phase 1 reaches at progress 1,
            // signed the same way.
            float direction = faceDown ? -1.0F : 1.0F;
            poseStack.m_252781_(Axis.f_252529_.m_252977_(90F * direction));
            // Each branch ends with this shift; because it comes after the rotation, it moves
            // along the rotated axes.
            poseStack.m_85837_(0, 0.1, 0);
        }

        // super draws with whichever model was put in f_115290_ above.
        super.m_7392_(entity, entityYaw, partialTicks, poseStack, buffer, packedLight);
        poseStack.m_85849_();
    }

    @Override
    public ResourceLocation m_5478_(CorpseEntity entity) {
        int corpseStage = entity.getCorpseStage();
        // Decay stage outranks origin: stages 1 and 2 return fixed textures for every origin, in
        // line with the player-shaped model m_7392_ picks for those stages.
        if (corpseStage == 1) return CORPSE_FLESHY_SKELETON;
        if (corpseStage == 2) return CORPSE_SKELETON;
        int originType = entity.getOriginType();
        int skinType = entity.getSkinType();
        // Math.abs lets a negative skin index still land in range, and the modulo wraps large
        // ones. With nine bandit skins, skinType 11 and -11 both pick index 2.
        return switch (originType) {
            case 0 -> ZOMBIE_SKINS[Math.abs(skinType) % ZOMBIE_SKINS.length];
            case 1 -> BANDIT_SKINS[Math.abs(skinType) % BANDIT_SKINS.length];
            case 2 -> FUGITIVE_SKINS[Math.abs(skinType) % FUGITIVE_SKINS.length];
            case 3 -> VETERAN_BANDIT_SKINS[Math.abs(skinType) % VETERAN_BANDIT_SKINS.length];
            case 4 -> ZOMBIE_SKINS[Math.abs(skinType) % ZOMBIE_SKINS.length];
            // Unknown origin types fall back to the first zombie skin.
            default -> ZOMBIE_SKINS[0];
        };
    }

    /**
     * Returns false for every corpse, whatever its state.
     */
    @Override
    protected boolean m_6512_(CorpseEntity entity) { return false; }

    /**
     * Runs on the client mod bus. The event receives CorpseRenderer::new, so a renderer and its
     * two models are built from the context the event passes.
     */
    @SubscribeEvent
    public static void registerRenderers(EntityRenderersEvent.RegisterRenderers event) {
        event.registerEntityRenderer(ModEntities.CORPSE.get(), CorpseRenderer::new);
    }
}
