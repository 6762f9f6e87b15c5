package com.rallerix.entity;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.BlockTags;
import net.minecraft.util.RandomSource;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.MoveTowardsRestrictionGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Veteran Bandit — elite armoured bandit with 6 skin variants.
 * Has cheat behaviours: pillar-up to reach targets, break blocks to access them.
 */
public class VeteranBanditEntity extends Monster {

    /**
     * This accessor is separate from SpecialForcesEntity.SKIN_TYPE, even though it is keyed the
     * same way in NBT.
     */
    public static final EntityDataAccessor<Integer> SKIN_TYPE =
            SynchedEntityData.m_135353_(VeteranBanditEntity.class, EntityDataSerializers.f_135028_);

    /**
     * Skins are drawn with this as the bound. Values loaded from NBT are not checked against it.
     */
    public static final int SKIN_COUNT = 6;

    public VeteranBanditEntity(EntityType<? extends Monster> type, Level level) {
        super(type, level);
    }

    public static boolean canVeteranBanditSpawn(EntityType<VeteranBanditEntity> type,
                                                 LevelAccessor level,
                                                 MobSpawnType spawnType,
                                                 BlockPos pos,
                                                 RandomSource random) {
        // No extra spawn conditions
        return true;
    }

    @Override
    protected void m_8099_() {
        this.f_21345_.m_25352_(0, new FloatGoal(this));
        this.f_21345_.m_25352_(2, new MeleeAttackGoal(this, 1.0, false));
        this.f_21345_.m_25352_(5, new MoveTowardsRestrictionGoal(this, 1.0));
        this.f_21345_.m_25352_(7, new WaterAvoidingRandomStrollGoal(this, 1.0));
        this.f_21345_.m_25352_(8, new LookAtPlayerGoal(this, Player.class, 8.0F));
        this.f_21345_.m_25352_(8, new RandomLookAroundGoal(this));

        this.f_21346_.m_25352_(1, new HurtByTargetGoal(this));
        this.f_21346_.m_25352_(2, new NearestAttackableTargetGoal<>(this, Player.class, false));
        // Any living entity is a candidate except the bandits' own side and corpses, so fugitives,
        // special forces and animals are all included.
        this.f_21346_.m_25352_(3, new NearestAttackableTargetGoal<>(this, LivingEntity.class,
                10, false, false,
                entity -> !(entity instanceof BanditEntity)
                        && !(entity instanceof VeteranBanditEntity)
                        && !(entity instanceof CorpseEntity)));
    }

    public static AttributeSupplier.Builder createAttributes() {
        return Monster.m_33035_()
                .m_22268_(Attributes.f_22276_, 60.0D)
                .m_22268_(Attributes.f_22279_, 0.38D)
                .m_22268_(Attributes.f_22281_, 8.0D)
                .m_22268_(Attributes.f_22277_, 100.0D);
    }

    @Override
    protected void m_8097_() {
        super.m_8097_();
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
        setSkinType(nbt.m_128451_("SkinType"));
    }

    /** On death, additionally drop one of two random items. */
    @Override
    protected void m_7472_(DamageSource source, int looting, boolean recentlyHit) {
        // The superclass drops come first, and then exactly one extra item is added with even
        // odds.
        super.m_7472_(source, looting, recentlyHit);
        if (this.f_19796_.m_188499_()) {
            this.m_19983_(new ItemStack(Items.f_42383_, 1));
        } else {
            this.m_19983_(new ItemStack(Items.f_42436_, 1));
        }
    }

    private void equipVeteranBandit() {
        this.m_8061_(EquipmentSlot.HEAD,  new ItemStack(Items.f_42468_));
        this.m_8061_(EquipmentSlot.CHEST, new ItemStack(Items.f_42469_));
        this.m_8061_(EquipmentSlot.LEGS,  new ItemStack(Items.f_42470_));
        this.m_8061_(EquipmentSlot.FEET,  new ItemStack(Items.f_42471_));

        // Equip one of two random weapons
        if (this.f_19796_.m_188499_()) {
            this.m_8061_(EquipmentSlot.MAINHAND, new ItemStack(Items.f_42383_));
        } else {
            this.m_8061_(EquipmentSlot.MAINHAND, new ItemStack(Items.f_42430_));
        }

        // All five slots are given 0.0f, including the main-hand weapon chosen above.
        this.m_21409_(EquipmentSlot.HEAD, 0.0f);
        this.m_21409_(EquipmentSlot.CHEST, 0.0f);
        this.m_21409_(EquipmentSlot.LEGS, 0.0f);
        this.m_21409_(EquipmentSlot.FEET, 0.0f);
        this.m_21409_(EquipmentSlot.MAINHAND, 0.0f);
    }

    @Override
    @Nullable
    public SpawnGroupData m_6518_(ServerLevelAccessor level,
                                         DifficultyInstance difficulty,
                                         MobSpawnType spawnType,
                                         @Nullable SpawnGroupData data,
                                         @Nullable CompoundTag tag) {
        // equipVeteranBandit runs after the superclass call, so these slot assignments are the
        // last ones made during spawn setup.
        data = super.m_6518_(level, difficulty, spawnType, data, tag);
        setSkinType(this.f_19796_.m_188503_(SKIN_COUNT));
        equipVeteranBandit();
        return data;
    }

    // ──────────── CHEAT BEHAVIOURS ────────────

    @Override
    public void m_8107_() {
        super.m_8107_();
        // Both cheat behaviours change blocks, so they only run on a ServerLevel.
        if (this.m_9236_().m_5776_()) return;
        if (this.m_9236_() instanceof ServerLevel serverLevel) {
            // Every 5 ticks: check if target is above and pillar up
            if (this.f_19797_ % 5 == 0) {
                // 5 and 8 share the multiple 40, so on every 40th tick count both checks run in
                // the same tick.
                pillarUpToTarget(serverLevel);
            }
            // Every 8 ticks: check if there are blocks blocking path to target
            if (this.f_19797_ % 8 == 0) {
                breakBlocksInPath(serverLevel);
            }
        }
    }

    /**
     * If the target is higher than us by 2+ blocks, place a pillar block under us.
     */
    private void pillarUpToTarget(ServerLevel level) {
        LivingEntity target = this.m_5448_();
        if (target == null) return;

        double targetY = target.m_20186_();
        double myY = this.m_20186_();

        // The target must be at least 2.0 higher. The breaking code uses a lower bar of 1.0 for
        // clearing overhead.
        if (targetY - myY < 2.0) return; // not much higher, ignore

        // Only pillar if target is reasonably close horizontally (within 8 blocks)
        double dx = target.m_20185_() - this.m_20185_();
        double dz = target.m_20189_() - this.m_20189_();
        // For example, dx = 6 and dz = 8 give a distance of 10, which is over 8.0, so no pillar is
        // built.
        double horizontalDist = Math.sqrt(dx * dx + dz * dz);
        if (horizontalDist > 8.0) return;

        BlockPos feetPos = this.m_20183_();

        // Step up two blocks, onto the pillar placed below, only where the mob has room there
        if (!level.m_8055_(feetPos.m_6630_(2)).m_60795_() || !level.m_8055_(feetPos.m_6630_(3)).m_60795_()) return;
        this.m_6034_(this.m_20185_(), feetPos.m_123342_() + 2, this.m_20189_());

        // Place pillar block at feet if there's air
        if (level.m_8055_(feetPos).m_60795_()) {
            // Block changes are made only where the check finds air, so existing blocks are never
            // replaced.
            level.m_7731_(feetPos, Blocks.f_50652_.m_49966_(), 3);
        }
        // Also place one block above feet space if there's air — push upward
        BlockPos aboveFeet = feetPos.m_7494_();
        if (level.m_8055_(aboveFeet).m_60795_()) {
            // The jump is applied only when the second block is actually placed.
            level.m_7731_(aboveFeet, Blocks.f_50652_.m_49966_(), 3);
            // Jump slightly to gain height
            this.m_20256_(this.m_20184_().m_82520_(0, 0.42, 0));
        }
    }

    /**
     * Destroy the blocks in front of us in the direction of the target,
     * and the block above our head if the target is higher.
     */
    private void breakBlocksInPath(ServerLevel level) {
        LivingEntity target = this.m_5448_();
        if (target == null) return;

        BlockPos myPos = this.m_20183_();
        double dx = target.m_20185_() - this.m_20185_();
        double dz = target.m_20189_() - this.m_20189_();

        // Reduce direction to -1/0/1 per horizontal axis
        int dirX = dx > 0.5 ? 1 : (dx < -0.5 ? -1 : 0);
        // Offsets within ±0.5 count as 0. For example, dx = 3.2 and dz = −0.3 give (1, 0). When
        // both axes pass 0.5, the diagonal neighbour is targeted.
        int dirZ = dz > 0.5 ? 1 : (dz < -0.5 ? -1 : 0);

        // With the target almost directly above or below, there is no horizontal step to clear.
        if (dirX == 0 && dirZ == 0) return;

        // Check the feet- and head-level blocks toward the target
        for (int dy = 0; dy <= 1; dy++) {
            BlockPos breakPos = myPos.m_7918_(dirX, dy, dirZ);
            BlockState state = level.m_8055_(breakPos);
            if (!state.m_60795_() && !state.m_204336_(BlockTags.f_13070_)) {
                // Don't break unbreakable or very hard blocks
                float hardness = state.m_60800_(level, breakPos);
                // Negative hardness and hardness over 50 are both skipped, so only values from 0
                // to 50 inclusive get broken.
                if (hardness < 0 || hardness > 50) continue;
                level.m_46961_(breakPos, true);
            }
        }

        // Also check block directly above if target is higher
        if (target.m_20186_() > this.m_20186_() + 1.0) {
            // This is two blocks up from the mob's own position, straight overhead rather than
            // toward the target.
            BlockPos abovePos = myPos.m_6630_(2);
            BlockState aboveState = level.m_8055_(abovePos);
            if (!aboveState.m_60795_() && !aboveState.m_204336_(BlockTags.f_13070_)) {
                float hardness = aboveState.m_60800_(level, abovePos);
                // This uses the same 0–50 hardness window and the same tag exclusion as the
                // forward blocks.
                if (hardness >= 0 && hardness <= 50) {
                    level.m_46961_(abovePos, true);
                }
            }
        }
    }
}
