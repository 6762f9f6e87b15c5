/*
 * Poses a humanoid corpse's limbs and head for one of three animation phases read from
 * CorpseEntity, while CorpseRenderer tilts the whole body on its pose stack. Phase 0 is a fixed
 * pose. Phase 1 blends from that pose toward the settled one by the square of the fall progress.
 * Any other phase value gives the settled pose, and face-down corpses get their own angles in each
 * phase. Every branch writes all three rotation fields of each part it poses; this matters because
 * CorpseRenderer keeps one instance per model and reuses it for every corpse.
 */
package com.rallerix.client;

import com.rallerix.entity.CorpseEntity;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public class CorpseModel extends HumanoidModel<CorpseEntity> {
    public CorpseModel(ModelPart root) { super(root); }

    @Override
    public void m_6973_(CorpseEntity entity, float limbSwing, float limbSwingAmount,
                        float ageInTicks, float netHeadYaw, float headPitch) {
        int phase = entity.getAnimPhase();
        boolean faceDown = entity.isFaceDown();

        if (phase == 0) {
            this.f_102812_.f_104203_ = -0.5F;
            this.f_102812_.f_104204_ = 0.0F;
            this.f_102812_.f_104205_ = -1.3F;
            this.f_102811_.f_104203_ = -0.5F;
            this.f_102811_.f_104204_ = 0.0F;
            this.f_102811_.f_104205_ = 1.3F;
            this.f_102814_.f_104203_ = -0.1F;
            this.f_102814_.f_104204_ = 0.0F;
            this.f_102814_.f_104205_ = -0.5F;
            this.f_102813_.f_104203_ = -0.1F;
            this.f_102813_.f_104204_ = 0.0F;
            this.f_102813_.f_104205_ = 0.5F;
            this.f_102808_.f_104203_ = faceDown ? 0.4F : -0.3F;
            this.f_102808_.f_104204_ = 0.2F;
            this.f_102808_.f_104205_ = 0.15F;
        } else if (phase == 1) {
            // Passes 0.0F, unlike CorpseRenderer, which passes partialTicks for the body tilt.
            // Squaring the progress makes the motion start slowly: progress 0.5 gives eased 0.25.
            float progress = entity.getFallProgress(0.0F);
            float eased = progress * progress;
            if (faceDown) {
                // At eased 0 these arm values equal phase 0's (-0.5 and ∓1.3). At eased 1 they
                // reach phase 2's face-down -1.2 and ∓0.7, for example -0.5 - 1 * 0.7 = -1.2. So
                // f_104203_ and f_104205_ carry on without a jump when the phase changes.
                this.f_102812_.f_104203_ = -0.5F - eased * 0.7F;
                this.f_102812_.f_104205_ = -1.3F + eased * 0.6F;
                this.f_102811_.f_104203_ = -0.5F - eased * 0.7F;
                this.f_102811_.f_104205_ = 1.3F - eased * 0.6F;
            } else {
                // The face-up arms also end on phase 2's values: -0.5 + 0.5 = 0.0 and -1.3 - 0.27
                // = -1.57.
                this.f_102812_.f_104203_ = -0.5F + eased * 0.5F;
                this.f_102812_.f_104205_ = -1.3F - eased * 0.27F;
                this.f_102811_.f_104203_ = -0.5F + eased * 0.5F;
                this.f_102811_.f_104205_ = 1.3F + eased * 0.27F;
            }
            this.f_102812_.f_104204_ = 0.0F;
            this.f_102811_.f_104204_ = 0.0F;
            this.f_102814_.f_104203_ = faceDown ? eased * 0.1F : 0.0F;
            this.f_102814_.f_104204_ = 0.0F;
            this.f_102814_.f_104205_ = -0.5F;
            this.f_102813_.f_104203_ = faceDown ? eased * 0.1F : 0.0F;
            this.f_102813_.f_104204_ = 0.0F;
            this.f_102813_.f_104205_ = 0.5F;
            this.f_102808_.f_104203_ = faceDown ? 0.5F : -eased * 0.1F;
            // At eased 1 these reach the 0.3 and 0.2 that phase 2 holds for the head.
            this.f_102808_.f_104204_ = eased * 0.3F;
            this.f_102808_.f_104205_ = eased * 0.2F;
        } else {
            if (faceDown) {
                this.f_102812_.f_104203_ = -1.2F;
                this.f_102812_.f_104204_ = -0.2F;
                this.f_102812_.f_104205_ = -0.7F;
                this.f_102811_.f_104203_ = -1.2F;
                this.f_102811_.f_104204_ = 0.2F;
                this.f_102811_.f_104205_ = 0.7F;
            } else {
                this.f_102812_.f_104203_ = 0.0F;
                this.f_102812_.f_104204_ = 0.0F;
                this.f_102812_.f_104205_ = -1.57F;
                this.f_102811_.f_104203_ = 0.0F;
                this.f_102811_.f_104204_ = 0.0F;
                this.f_102811_.f_104205_ = 1.57F;
            }
            this.f_102814_.f_104203_ = 0.0F;
            this.f_102814_.f_104204_ = 0.0F;
            this.f_102814_.f_104205_ = -0.5F;
            this.f_102813_.f_104203_ = 0.0F;
            this.f_102813_.f_104204_ = 0.0F;
            this.f_102813_.f_104205_ = 0.5F;
            this.f_102808_.f_104203_ = faceDown ? 0.5F : 0.0F;
            this.f_102808_.f_104204_ = 0.3F;
            this.f_102808_.f_104205_ = 0.2F;
        }

        // Reset after every branch so f_102810_ never keeps a rotation from an earlier call on the
        // shared instance.
        this.f_102810_.f_104203_ = 0.0F;
        this.f_102810_.f_104204_ = 0.0F;
        this.f_102810_.f_104205_ = 0.0F;
        // Runs last so f_102809_ takes the f_102808_ pose just written, not the one from the
        // previous frame.
        this.f_102809_.m_104315_(this.f_102808_);
    }
}
