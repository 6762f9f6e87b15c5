/*
 * A ranged soldier mob that keeps a synced skin index, saves it under "SkinType", and shoots
 * BulletEntity projectiles. At spawn it picks a random skin from 0 to 3 and gets armour that it
 * never drops. The nested goal drives combat each tick: it keeps the mob between about 6 and 16
 * blocks from its target and strafes in that band. When the target is visible within 30 blocks and
 * the cooldown counter has reached zero, the goal calls shootAt. shootAt sets the counter to 15
 * and each AI step lowers it by one, so shots come at most once every 15 steps.
 */
package com.rallerix.entity;

import java.util.EnumSet;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.MoveTowardsRestrictionGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.phys.Vec3;

/**
 * "Special Forces" — armoured soldier that fights from a distance.
 * 4 skin variants. Shoots bullet projectiles and keeps its distance
 * from the target.
 */
public class SpecialForcesEntity extends PathfinderMob {

    /**
     * Synced integer holding the skin index, so every side that renders the mob sees the same
     * variant.
     */
    public static final EntityDataAccessor<Integer> SKIN_TYPE =
            SynchedEntityData.m_135353_(SpecialForcesEntity.class, EntityDataSerializers.f_135028_);

    /**
     * Bound for the random skin pick at spawn, which gives values 0 to 3.
     */
    public static final int SKIN_COUNT = 4;

    // Ticks remaining until the next shot is allowed
    private int shootCooldown = 0;

    public SpecialForcesEntity(EntityType<? extends PathfinderMob> type, Level level) {
        super(type, level);
    }

    /**
     * Lower numbers win. The shoot goal at 2 takes movement and looking, so the stroll and look
     * goals below it pause while a target is set.
     */
    @Override
    protected void m_8099_() {
        this.f_21345_.m_25352_(0, new FloatGoal(this));
        this.f_21345_.m_25352_(2, new SpecialForcesShootGoal(this));
        this.f_21345_.m_25352_(4, new MoveTowardsRestrictionGoal(this, 1.0));
        this.f_21345_.m_25352_(5, new WaterAvoidingRandomStrollGoal(this, 0.8));
        this.f_21345_.m_25352_(6, new LookAtPlayerGoal(this, Player.class, 10.0F));
        this.f_21345_.m_25352_(7, new RandomLookAroundGoal(this));

        // Target selection: retaliation comes first, then any Zombie, then bandits, veteran
        // bandits and infected zombies, which all share priority 3.
        this.f_21346_.m_25352_(1, new HurtByTargetGoal(this, SpecialForcesEntity.class));
        this.f_21346_.m_25352_(2, new NearestAttackableTargetGoal<>(this, Zombie.class, true));
        this.f_21346_.m_25352_(3, new NearestAttackableTargetGoal<>(this, BanditEntity.class, true));
        this.f_21346_.m_25352_(3, new NearestAttackableTargetGoal<>(this, VeteranBanditEntity.class, true));
        this.f_21346_.m_25352_(3, new NearestAttackableTargetGoal<>(this, InfectedZombieEntity.class, true));
    }

    public static AttributeSupplier.Builder createAttributes() {
        return PathfinderMob.m_21552_()
                .m_22268_(Attributes.f_22276_, 40.0D)
                .m_22268_(Attributes.f_22279_, 0.30D)
                .m_22268_(Attributes.f_22281_, 6.0D)
                .m_22268_(Attributes.f_22277_, 40.0D)
                .m_22268_(Attributes.f_22284_, 10.0D);
    }

    @Override
    protected void m_8097_() {
        super.m_8097_();
        // Registers the skin slot with default 0, so getSkinType has a value before spawn setup or
        // loading assigns one.
        this.f_19804_.m_135372_(SKIN_TYPE, 0);
    }

    public int getSkinType() {
        return this.f_19804_.m_135370_(SKIN_TYPE);
    }

    public void setSkinType(int type) {
        this.f_19804_.m_135381_(SKIN_TYPE, type);
    }

    @Override
    public void m_7380_(CompoundTag nbt) {
        super.m_7380_(nbt);
        nbt.m_128405_("SkinType", getSkinType());
    }

    @Override
    public void m_7378_(CompoundTag nbt) {
        super.m_7378_(nbt);
        // A tag without "SkinType" reads back as 0, the first skin.
        setSkinType(nbt.m_128451_("SkinType"));
    }

    @Override
    public void m_8107_() {
        // The cooldown drops by one per AI step after the parent logic runs, and it never goes
        // below 0.
        super.m_8107_();
        // Tick down shooting cooldown
        if (shootCooldown > 0) shootCooldown--;
    }

    /** Whether the shooting cooldown has run out. */
    public boolean canShoot() {
        return shootCooldown <= 0;
    }

    /** Fire a bullet entity at the given target. */
    public void shootAt(LivingEntity target) {
        // When this check is true, the method returns with no bullet, no sound and no cooldown, so
        // canShoot stays true.
        if (this.m_9236_().m_5776_()) return;

        // A unit vector from this mob toward the target, from one eye-height point to the other.
        Vec3 dir = target.m_146892_().m_82546_(this.m_146892_()).m_82541_();
        // Add slight spread
        double spread = 0.05;
        // Each axis is shifted by (r - 0.5) * 0.05 with r in [0, 1), so by up to ±0.025. For
        // example, r = 0.9 adds 0.02. The result is not normalised again.
        dir = dir.m_82520_((this.f_19796_.m_188500_() - 0.5) * spread,
                      (this.f_19796_.m_188500_() - 0.5) * spread,
                      (this.f_19796_.m_188500_() - 0.5) * spread);

        BulletEntity bullet = new BulletEntity(
                this.m_9236_(), this,
                dir.f_82479_, dir.f_82480_, dir.f_82481_);
        // The bullet starts 0.1 below this mob's eye height, at its x and z.
        bullet.m_6034_(this.m_20185_(), this.m_20188_() - 0.1, this.m_20189_());
        // The damage and speed setters run before the bullet is added to the level, so it enters
        // the world already set up.
        bullet.setDamage(8.0f);
        bullet.setSuperSpeed(dir);
        this.m_9236_().m_7967_(bullet);

        // Sound
        this.m_9236_().m_6263_(null, this.m_20185_(), this.m_20186_(), this.m_20189_(),
                SoundEvents.f_11928_, SoundSource.NEUTRAL, 1.5f, 1.8f);

        // 15 steps pass before canShoot is true again.
        shootCooldown = 15;
    }

    @Override
    public boolean m_6785_(double dist) {
        // Returns false for every distance, so distance never makes this mob eligible for removal.
        return false;
    }

    public static boolean canSpecialForcesSpawn(EntityType<SpecialForcesEntity> type,
                                                LevelAccessor level,
                                                MobSpawnType reason,
                                                BlockPos pos,
                                                RandomSource random) {
        return true;
    }

    @Override
    @Nullable
    public SpawnGroupData m_6518_(ServerLevelAccessor level,
                                         DifficultyInstance difficulty,
                                         MobSpawnType spawnType,
                                         @Nullable SpawnGroupData data,
                                         @Nullable CompoundTag tag) {
        // Parent setup runs first. The random skin and the gear then apply only to newly spawned
        // mobs; loaded mobs take their skin from saved data.
        data = super.m_6518_(level, difficulty, spawnType, data, tag);
        setSkinType(this.f_19796_.m_188503_(SKIN_COUNT));
        equipSoldier();
        return data;
    }

    private void equipSoldier() {
        // Military armour
        this.m_8061_(EquipmentSlot.HEAD,  new ItemStack(Items.f_42472_));
        this.m_8061_(EquipmentSlot.CHEST, new ItemStack(Items.f_42473_));
        this.m_8061_(EquipmentSlot.LEGS,  new ItemStack(Items.f_42474_));
        this.m_8061_(EquipmentSlot.FEET,  new ItemStack(Items.f_42475_));

        // A drop chance of 0 for the four armour slots and the main hand means none of this gear
        // drops.
        this.m_21409_(EquipmentSlot.HEAD, 0.0f);
        this.m_21409_(EquipmentSlot.CHEST, 0.0f);
        this.m_21409_(EquipmentSlot.LEGS, 0.0f);
        this.m_21409_(EquipmentSlot.FEET, 0.0f);
        this.m_21409_(EquipmentSlot.MAINHAND, 0.0f);
    }

    // ─── Custom ranged goal ──────────────────────────────────────────────────

    public static class SpecialForcesShootGoal extends Goal {
        private final SpecialForcesEntity mob;
        /**
         * Cached by m_8036_ and read each tick by m_8037_.
         */
        private LivingEntity target;
        /**
         * Counts the ticks spent in the middle range to alternate strafing direction; reset when
         * the goal stops.
         */
        private int strafeTime;

        public SpecialForcesShootGoal(SpecialForcesEntity mob) {
            this.mob = mob;
            // It moves and aims the soldier, so wandering and looking-around goals wait while it runs.
            this.m_7021_(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.LOOK));
        }

        @Override
        public boolean m_8036_() {
            // Reads the mob's current target each time it is called. Because m_8045_ calls it too,
            // a change of target is picked up while the goal is running.
            target = mob.m_5448_();
            return target != null && target.m_6084_();
        }

        @Override
        public boolean m_8045_() {
            return m_8036_();
        }

        @Override
        public void m_8041_() {
            target = null;
            strafeTime = 0;
        }

        @Override
        public void m_8037_() {
            // Squared distance: the thresholds 256, 36 and 900 stand for 16, 6 and 30 blocks.
            double dist = mob.m_20280_(target);
            boolean canSee = mob.m_21574_().m_148306_(target);

            mob.m_21563_().m_24960_(target, 30.0F, 30.0F);

            if (dist > 256.0) {
                // Too far — approach
                mob.m_21573_().m_5624_(target, 1.2);
            } else if (dist < 36.0) {
                // Too close — back away
                Vec3 away = mob.m_20182_().m_82546_(target.m_20182_()).m_82541_();
                // Aims 4 blocks directly away from the target at the same y. The away vector is
                // normalised in 3D, so a height gap shortens its horizontal part.
                mob.m_21573_().m_26519_(
                        mob.m_20185_() + away.f_82479_ * 4,
                        mob.m_20186_(),
                        mob.m_20189_() + away.f_82481_ * 4,
                        1.0);
            } else {
                // Medium range — strafe
                strafeTime++;
                // Cycles over 40 ticks: 20 ticks strafing at +0.5 sideways, then 20 at -0.5. For
                // example, strafeTime 25 gives 25 % 40 = 25, which is not under 20, so it strafes
                // at -0.5.
                if (strafeTime % 40 < 20) {
                    mob.m_21566_().m_24988_(0f, 0.5f);
                } else {
                    mob.m_21566_().m_24988_(0f, -0.5f);
                }
            }

            // Shoot if we have line of sight and are within range
            if (canSee && dist < 900.0 && mob.canShoot()) {
                // The shot check is separate from the movement branches, so the mob can fire while
                // closing in from 16 to 30 blocks or while backing away.
                mob.shootAt(target);
            }
        }
    }
}
