/*
 * Reposes a zombie after ZombieModel's own m_6973_, giving each entity its own idle sway, arm
 * hold, head tilt and gait. The entity id sets a phase offset for the time-driven sway terms.
 * Through id % 3 and id % 2 it also picks which arm rises or drops, which arm twitches, which way
 * the head leans and which leg drags. Plain assignments replace the values super set, while += and
 * -= build on values written earlier in this method, so the order of the steps matters.
 */
package com.rallerix.client;

import net.minecraft.client.model.ZombieModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public class EnhancedZombieModel<T extends Zombie> extends ZombieModel<T> {

    public EnhancedZombieModel(ModelPart root) {
        super(root);
    }

    @Override
    public void m_6973_(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
        super.m_6973_(entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch);

        // id * 37 % 100 stays within -99..99 even if the product overflows, and is then scaled to
        // a seed below 6.28. For example, id 5 gives 185 % 100 = 85 and a seed of 5.338. A
        // negative id gives a seed of zero or below.
        int id = entity.m_19879_();
        // Per-entity phase offset so zombies don't move in sync
        float seed = (id * 37 % 100) / 100.0F * 6.28F;
        // Above 0.01 the walking leg branch runs; at or below it the legs get only a slow idle
        // sway.
        boolean isWalking = limbSwingAmount > 0.01F;
        float walk = limbSwing * 0.6662F;

        // Replaces super's f_102810_ rotations; f_104205_ is added to again in the walking branch.
        this.f_102810_.f_104203_ = 0f;
        this.f_102810_.f_104205_ = Mth.m_14031_(ageInTicks * 0.055F + seed) * 0.08F;
        this.f_102810_.f_104204_ = Mth.m_14031_(ageInTicks * 0.04F + seed * 1.3f) * 0.06F;

        // The split by id % 3 works like this. A remainder of 0 gives +0.3 on f_102812_. A
        // remainder of 1 gives -0.1 on f_102812_ and +0.3 on f_102811_. A remainder of 2 gives
        // -0.1 on f_102811_. A negative id's remainder of -1 or -2 matches none of these, so both
        // extras stay 0.
        float leftExtra = (id % 3 == 0) ? 0.3F : (id % 3 == 1) ? -0.1F : 0f;
        float rightExtra = (id % 3 == 1) ? 0.3F : (id % 3 == 2) ? -0.1F : 0f;

        // Both arms start from -1.0F, replacing super's values, and then get their id-based extra
        // and sway.
        this.f_102812_.f_104203_ = -1.0F + leftExtra;
        this.f_102811_.f_104203_ = -1.0F + rightExtra;
        this.f_102812_.f_104204_ = 0.2F;
        this.f_102811_.f_104204_ = -0.2F;
        this.f_102812_.f_104203_ += Mth.m_14031_(ageInTicks * 0.075F + seed) * 0.15F;
        this.f_102812_.f_104205_ = -0.1f + Mth.m_14031_(ageInTicks * 0.09F + seed * 0.7f) * 0.08F;
        this.f_102812_.f_104204_ += Mth.m_14031_(ageInTicks * 0.12F + seed * 1.1f) * 0.05F;
        this.f_102811_.f_104203_ += Mth.m_14031_(ageInTicks * 0.065F + seed + 2.0f) * 0.15F;
        this.f_102811_.f_104205_ = 0.1f + Mth.m_14031_(ageInTicks * 0.08F + seed * 0.9f) * 0.08F;
        this.f_102811_.f_104204_ -= Mth.m_14031_(ageInTicks * 0.11F + seed * 1.2f) * 0.05F;

        // dropLeft is false only when id % 3 is 0, the same case that raised f_102812_ by 0.3, so
        // in that case f_102811_ drops instead.
        boolean dropLeft = (id % 3) != 0;
        if (dropLeft) {
            this.f_102812_.f_104205_ -= 0.18F;
            this.f_102812_.f_104203_ += 0.12F;
        } else {
            this.f_102811_.f_104205_ += 0.18F;
            this.f_102811_.f_104203_ += 0.12F;
        }

        // The twitch fires for 5 ticks out of every 120, from above 100 to below 105. For example,
        // ageInTicks 222 gives cycle 102 and a factor of (102 - 100) * 0.628 = 1.256.
        float twitchCycle = ageInTicks % 120f;
        if (twitchCycle > 100f && twitchCycle < 105f) {
            float twitch = Mth.m_14031_((twitchCycle - 100f) * 0.628F) * 0.3F;
            // Even ids twitch f_102812_; odd ids, negative odd ones included, twitch f_102811_,
            // with the opposite f_104205_ sign.
            if (id % 2 == 0) {
                this.f_102812_.f_104203_ += twitch;
                this.f_102812_.f_104205_ += twitch * 0.5f;
            } else {
                this.f_102811_.f_104203_ += twitch;
                this.f_102811_.f_104205_ -= twitch * 0.5f;
            }
        }

        // Even ids lean one way and odd ids the other; the sign sets both the head's f_104205_
        // offset and the jerk below.
        float tiltDir = (id % 2 == 0) ? 1.0F : -1.0F;
        this.f_102808_.f_104205_ = 0.4F * tiltDir + Mth.m_14031_(ageInTicks * 0.045F + seed) * 0.1F;
        // headPitch and netHeadYaw arrive in degrees and are turned into radians. The pitch then
        // gets a 0.35F offset and a sway.
        this.f_102808_.f_104203_ = headPitch * ((float)Math.PI / 180F) + 0.35F;
        this.f_102808_.f_104203_ += Mth.m_14031_(ageInTicks * 0.06F + seed * 0.6f) * 0.08F;
        this.f_102808_.f_104204_ = netHeadYaw * ((float)Math.PI / 180F);
        this.f_102808_.f_104204_ += Mth.m_14031_(ageInTicks * 0.03F + seed * 0.5f) * 0.12F;

        // Adding seed * 10 shifts the cycle by up to about 63 ticks, so each zombie's 3-tick jerk
        // window (above 70 and below 73 of each 80) falls at its own time.
        float headJerk = (ageInTicks + seed * 10) % 80f;
        if (headJerk > 70f && headJerk < 73f) {
            this.f_102808_.f_104204_ += 0.4F * tiltDir;
        }

        // Base leg angles; when walking, the dragging leg's f_104205_ is overwritten.
        this.f_102814_.f_104205_ = -0.18F;
        this.f_102813_.f_104205_ = 0.18F;
        this.f_102814_.f_104204_ = -0.06F;
        this.f_102813_.f_104204_ = 0.06F;

        if (isWalking) {
            // Even ids drag f_102814_ and odd ids drag f_102813_. The dragging leg swings at 0.2
            // of limbSwingAmount with a -0.1 offset, and the other leg at 0.9. Adding PI to the
            // second leg puts the two legs in opposite phase.
            boolean dragLeft = id % 2 == 0;
            if (dragLeft) {
                this.f_102814_.f_104203_ = Mth.m_14089_(walk) * limbSwingAmount * 0.2F - 0.1F;
                this.f_102813_.f_104203_ = Mth.m_14089_(walk + (float)Math.PI) * limbSwingAmount * 0.9F;
                this.f_102814_.f_104205_ = -0.22F;
            } else {
                this.f_102814_.f_104203_ = Mth.m_14089_(walk) * limbSwingAmount * 0.9F;
                this.f_102813_.f_104203_ = Mth.m_14089_(walk + (float)Math.PI) * limbSwingAmount * 0.2F - 0.1F;
                this.f_102813_.f_104205_ = 0.22F;
            }
            this.f_102810_.f_104205_ += Mth.m_14031_(walk) * limbSwingAmount * 0.06F;
        } else {
            // The idle legs mirror each other: they share the same term, negated for f_102813_.
            this.f_102814_.f_104203_ = Mth.m_14031_(ageInTicks * 0.04F + seed * 1.5f) * 0.03F;
            this.f_102813_.f_104203_ = -Mth.m_14031_(ageInTicks * 0.04F + seed * 1.5f) * 0.03F;
        }

        // The same amount is added to one leg and taken from the other, so their f_104205_ values
        // spread apart and close together.
        float legW = Mth.m_14031_(ageInTicks * 0.07F + seed * 2f) * 0.03F;
        this.f_102814_.f_104205_ += legW;
        this.f_102813_.f_104205_ -= legW;

        // Added last, on top of the values already set above; the arms get it with opposite signs,
        // and so do the legs.
        float pulse = Mth.m_14031_(ageInTicks * 0.025F + seed * 2.0f) * 0.02F;
        this.f_102812_.f_104203_ += pulse * 0.6F;
        this.f_102811_.f_104203_ -= pulse * 0.6F;
        this.f_102814_.f_104203_ += pulse * 0.3F;
        this.f_102813_.f_104203_ -= pulse * 0.3F;

        // Comes last so f_102809_ follows the head pose finished above, jerk included.
        this.f_102809_.m_104315_(this.f_102808_);
    }
}
