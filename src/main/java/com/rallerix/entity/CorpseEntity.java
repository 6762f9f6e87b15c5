/*
 * A corpse entity that is flung on spawn, tips over, then lies still and can be butchered in three
 * cuts with a butcher knife. All of its state lives in synced data entries registered in m_8097_,
 * so server and clients read the same values, and m_7380_/m_7378_ persist those entries under
 * matching tag keys. The tick moves ANIM_PHASE from 0 to 2 and uses FALL_TICKS as a counter shared
 * by phases 0 and 1. The interaction handler refuses to butcher until phase 2, then drops loot for
 * the current stage by origin type and removes the corpse after the third cut.
 */
package com.rallerix.entity;

import com.rallerix.ModItems;

import java.util.Collections;
import java.util.Random;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityDimensions;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MoverType;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class CorpseEntity extends LivingEntity {

    /**
     * Butchering stage 0 to 2; dropLoot reads it before advanceStage increments it.
     */
    public static final EntityDataAccessor<Integer> CORPSE_STAGE =
            SynchedEntityData.m_135353_(CorpseEntity.class, EntityDataSerializers.f_135028_);
    /**
     * Values 0 and 4 count as zombie and 1 to 3 as human; any other value passes both checks as
     * false and drops nothing.
     */
    public static final EntityDataAccessor<Integer> ORIGIN_TYPE =
            SynchedEntityData.m_135353_(CorpseEntity.class, EntityDataSerializers.f_135028_);
    public static final EntityDataAccessor<Integer> SKIN_TYPE =
            SynchedEntityData.m_135353_(CorpseEntity.class, EntityDataSerializers.f_135028_);
    /**
     * Reapplied as the body's yaw on every tick, so the corpse keeps the facing it died with.
     */
    public static final EntityDataAccessor<Float> DEATH_YAW =
            SynchedEntityData.m_135353_(CorpseEntity.class, EntityDataSerializers.f_135029_);
    /**
     * Shared counter: in phase 0 it counts ticks in the air, is reset to 0 on landing, and then
     * counts up to FALL_DURATION during phase 1.
     */
    public static final EntityDataAccessor<Integer> FALL_TICKS =
            SynchedEntityData.m_135353_(CorpseEntity.class, EntityDataSerializers.f_135028_);
    public static final EntityDataAccessor<Boolean> FACE_DOWN =
            SynchedEntityData.m_135353_(CorpseEntity.class, EntityDataSerializers.f_135035_);
    public static final EntityDataAccessor<Integer> ANIM_PHASE =
            SynchedEntityData.m_135353_(CorpseEntity.class, EntityDataSerializers.f_135028_);

    /**
     * Length of the tip-over in ticks; getFallProgress divides by it and phase 1 ends once the
     * counter reaches it.
     */
    public static final int FALL_DURATION = 12;

    public CorpseEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
        this.m_20242_(false);
        // The tick clears this flag again when the straight-line flight ends, right before the
        // collision-checked move.
        this.f_19794_ = false;
    }

    public static AttributeSupplier.Builder createAttributes() {
        return LivingEntity.m_21183_()
                .m_22268_(Attributes.f_22276_, 1.0)
                .m_22268_(Attributes.f_22279_, 0.0)
                .m_22268_(Attributes.f_22277_, 0.0);
    }

    @Override
    protected void m_8097_() {
        super.m_8097_();
        this.f_19804_.m_135372_(CORPSE_STAGE, 0);
        this.f_19804_.m_135372_(ORIGIN_TYPE, 0);
        this.f_19804_.m_135372_(SKIN_TYPE, 0);
        this.f_19804_.m_135372_(DEATH_YAW, 0.0f);
        this.f_19804_.m_135372_(FALL_TICKS, 0);
        this.f_19804_.m_135372_(FACE_DOWN, false);
        this.f_19804_.m_135372_(ANIM_PHASE, 0);
    }

    public int getCorpseStage() { return this.f_19804_.m_135370_(CORPSE_STAGE); }
    public void setCorpseStage(int stage) { this.f_19804_.m_135381_(CORPSE_STAGE, stage); }

    public int getOriginType() { return this.f_19804_.m_135370_(ORIGIN_TYPE); }
    public void setOriginType(int type) { this.f_19804_.m_135381_(ORIGIN_TYPE, type); }

    public int getSkinType() { return this.f_19804_.m_135370_(SKIN_TYPE); }
    public void setSkinType(int type) { this.f_19804_.m_135381_(SKIN_TYPE, type); }

    public float getDeathYaw() { return this.f_19804_.m_135370_(DEATH_YAW); }
    public void setDeathYaw(float yaw) { this.f_19804_.m_135381_(DEATH_YAW, yaw); }

    public int getFallTicks() { return this.f_19804_.m_135370_(FALL_TICKS); }
    public void setFallTicks(int ticks) { this.f_19804_.m_135381_(FALL_TICKS, ticks); }

    public boolean isFaceDown() { return this.f_19804_.m_135370_(FACE_DOWN); }
    public void setFaceDown(boolean faceDown) { this.f_19804_.m_135381_(FACE_DOWN, faceDown); }

    public int getAnimPhase() { return this.f_19804_.m_135370_(ANIM_PHASE); }
    public void setAnimPhase(int phase) { this.f_19804_.m_135381_(ANIM_PHASE, phase); }

    /**
     * Adds the partial tick for smooth interpolation and clamps at 1; e.g. 6 ticks plus 0.5 gives
     * 6.5 / 12 ≈ 0.54, and 12 or more ticks gives 1.0.
     */
    public float getFallProgress(float partialTick) {
        float ticks = getFallTicks() + partialTick;
        return Math.min(ticks / FALL_DURATION, 1.0f);
    }

    public boolean isAnimDone() { return getAnimPhase() == 2; }

    // Returns true once the last stage has been butchered and the corpse should be removed
    public boolean advanceStage() {
        int current = getCorpseStage();
        // Stage 0 becomes 1 and stage 1 becomes 2, both returning false; at stage 2 nothing
        // changes and true is returned, so the third cut removes the corpse.
        if (current >= 2) return true;
        setCorpseStage(current + 1);
        return false;
    }

    /**
     * The zombie and human origin sets are disjoint, so dropLoot's else-if picks exactly one
     * branch for origins 0 to 4.
     */
    public boolean isZombieCorpse() {
        int originType = getOriginType();
        return originType == 0 || originType == 4;
    }

    public boolean isHumanCorpse() {
        int originType = getOriginType();
        return originType == 1 || originType == 2 || originType == 3;
    }

    public void applyDeathKnockback(Vec3 knockback) {
        // Sets the motion that phase 0 of the tick then decays and applies, and raises f_19812_.
        this.m_20256_(knockback);
        this.f_19812_ = true;
    }

    @Override
    public InteractionResult m_6096_(Player player, InteractionHand hand) {
        if (!isAnimDone()) return InteractionResult.PASS;

        ItemStack held = player.m_21120_(hand);
        if (held.m_41720_() == ModItems.BUTCHER_KNIFE.get() && !player.m_36335_().m_41519_(held.m_41720_())) {
            if (!player.m_9236_().m_5776_()) {
                // The stage is read before advanceStage so the loot matches the cut just made
                // rather than the next one.
                int stage = getCorpseStage();
                dropLoot(stage);
                boolean shouldRemove = advanceStage();
                // Removal comes before the sound and durability loss; those still run because they
                // only use the player and the position captured here.
                if (shouldRemove) this.m_146870_();
                player.m_9236_().m_5594_(null, this.m_20183_(),
                        SoundEvents.f_12317_, SoundSource.PLAYERS,
                        1.0f, 1.0f);
                // Costs one point of durability; the callback fires for the used hand if the knife
                // breaks.
                held.m_41622_(1, player, (p) -> p.m_21190_(hand));
                // A 10-tick cooldown on the knife item, which the check above uses to block rapid
                // repeated cuts.
                player.m_36335_().m_41524_(held.m_41720_(), 10);
            }
            player.m_21011_(hand, true);
            // The result differs between client and server side.
            return InteractionResult.m_19078_(player.m_9236_().m_5776_());
        }

        return InteractionResult.PASS;
    }

    /**
     * A new Random is created on each call. Zombie origins drop 1 to 5 of one item, then exactly
     * 1, then 1 to 6 of another. Human origins drop 1 to 3 human meat, then one each of three
     * organs, then 1 to 6 of the same final item as zombies.
     */
    private void dropLoot(int stage) {
        Random rng = new Random();
        if (isZombieCorpse()) {
            if (stage == 0) {
                // nextInt(5) yields 0 to 4, so the count is 1 to 5.
                this.m_19983_(new ItemStack(Items.f_42583_, 1 + rng.nextInt(5)));
            } else if (stage == 1) {
                this.m_19983_(new ItemStack(Items.f_42583_, 1));
            } else if (stage == 2) {
                this.m_19983_(new ItemStack(Items.f_42500_, 1 + rng.nextInt(6)));
            }
        } else if (isHumanCorpse()) {
            if (stage == 0) {
                this.m_19983_(new ItemStack(
                        ModItems.HUMAN_MEAT.get(), 1 + rng.nextInt(3)));
            } else if (stage == 1) {
                this.m_19983_(new ItemStack(ModItems.BRAIN.get(), 1));
                this.m_19983_(new ItemStack(ModItems.SMALL_INTESTINE.get(), 1));
                this.m_19983_(new ItemStack(ModItems.STOMACH.get(), 1));
            } else if (stage == 2) {
                // nextInt(6) yields 0 to 5, so 1 to 6 are dropped.
                this.m_19983_(new ItemStack(Items.f_42500_, 1 + rng.nextInt(6)));
            }
        }
    }

    @Override
    public void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        tag.m_128405_("CorpseStage", getCorpseStage());
        tag.m_128405_("OriginType", getOriginType());
        tag.m_128405_("SkinType", getSkinType());
        tag.m_128350_("DeathYaw", getDeathYaw());
        tag.m_128405_("FallTicks", getFallTicks());
        tag.m_128379_("FaceDown", isFaceDown());
        tag.m_128405_("AnimPhase", getAnimPhase());
    }

    @Override
    public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        setCorpseStage(tag.m_128451_("CorpseStage"));
        setOriginType(tag.m_128451_("OriginType"));
        setSkinType(tag.m_128451_("SkinType"));
        // DeathYaw and FaceDown keep their m_8097_ defaults when absent.
        if (tag.m_128441_("DeathYaw")) setDeathYaw(tag.m_128457_("DeathYaw"));
        if (tag.m_128441_("FallTicks")) setFallTicks(tag.m_128451_("FallTicks"));
        else setFallTicks(FALL_DURATION);
        if (tag.m_128441_("FaceDown")) setFaceDown(tag.m_128471_("FaceDown"));
        if (tag.m_128441_("AnimPhase")) setAnimPhase(tag.m_128451_("AnimPhase"));
        else setAnimPhase(2);
    }

    @Override public boolean m_6094_() { return false; }
    @Override public boolean m_5829_() { return true; }
    @Override public void m_7334_(Entity entity) {}
    @Override public void m_5997_(double x, double y, double z) {}
    @Override public boolean m_6087_() { return true; }
    /**
     * Returns false for every damage source and amount, so hits never hurt the corpse.
     */
    @Override public boolean m_6469_(DamageSource source, float amount) { return false; }
    @Override public boolean m_6097_() { return false; }

    @Override
    public EntityDimensions m_6972_(Pose pose) {
        // A 3.0-wide, 0.60-tall box for every pose, matching a body lying flat.
        return EntityDimensions.m_20398_(3.0f, 0.60f);
    }

    // Phase 0: flung through the air, 1: falling-over animation, 2: lying still
    @Override
    public void m_8119_() {
        int phase = getAnimPhase();

        if (phase == 0) {
            int airTicks = getFallTicks();
            // The counter is read before incrementing, so airTicks holds the old value.
            setFallTicks(airTicks + 1);

            Vec3 motion = this.m_20184_();
            // Each tick multiplies horizontal motion by 0.98 and subtracts 0.08 from vertical;
            // e.g. (1.0, 0.5, 0) becomes (0.98, 0.42, 0).
            this.m_20334_(motion.f_82479_ * 0.98, motion.f_82480_ - 0.08, motion.f_82481_ * 0.98);

            // For air ticks 0 to 5 the position is set directly, with no collision checks; from
            // the seventh tick the collision-checked move runs, so landing can only be detected
            // from then on.
            if (airTicks < 6) {
                this.m_6034_(this.m_20185_() + this.m_20184_().f_82479_,
                        this.m_20186_() + this.m_20184_().f_82480_,
                        this.m_20189_() + this.m_20184_().f_82481_);
            } else {
                this.f_19794_ = false;
                this.m_6478_(MoverType.SELF, this.m_20184_());

                // Landing stops all motion, starts phase 1 and restarts the counter at 0 for the
                // tip-over.
                if (this.m_20096_()) {
                    this.m_20256_(Vec3.f_82478_);
                    setAnimPhase(1);
                    setFallTicks(0);
                }
            }
        } else if (phase == 1) {
            this.m_20256_(Vec3.f_82478_);
            int fallTicks = getFallTicks();
            // After landing the counter climbs 0 to 12 over 12 ticks, and the tick that then sees
            // 12 switches to phase 2, so phase 1 lasts 13 ticks.
            if (fallTicks < FALL_DURATION) {
                setFallTicks(fallTicks + 1);
            } else {
                setAnimPhase(2);
            }
        } else {
            // Motion is zeroed first, so when not grounded the vertical speed is always 0 - 0.08:
            // the corpse sinks at a constant 0.08 per tick instead of speeding up.
            this.m_20256_(Vec3.f_82478_);
            if (!this.m_20096_()) {
                Vec3 motion = this.m_20184_();
                this.m_20334_(0, motion.f_82480_ - 0.08, 0);
                this.m_6478_(MoverType.SELF, this.m_20184_());
            }
        }

        // Setting the current and previous yaw together leaves nothing to interpolate, so the body
        // shows no spin; pitch is pinned to 0 the same way.
        this.m_146922_(getDeathYaw());
        this.f_19859_ = getDeathYaw();
        this.m_146926_(0);
        this.f_19860_ = 0;

        // The inherited m_8119_ is not called; this base step runs last, after the custom
        // movement.
        this.m_6075_();
    }

    @Override public void m_8107_() {}
    @Override public boolean m_5801_() { return false; }
    @Override public boolean m_7301_(MobEffectInstance effectInstance) { return false; }
    /**
     * No equipment: every slot reads as the empty stack and writes are ignored.
     */
    @Override public Iterable<ItemStack> m_6168_() { return Collections.emptyList(); }
    @Override public ItemStack m_6844_(EquipmentSlot slot) { return ItemStack.f_41583_; }
    @Override public void m_8061_(EquipmentSlot slot, ItemStack stack) {}
    @Override public HumanoidArm m_5737_() { return HumanoidArm.RIGHT; }
}
