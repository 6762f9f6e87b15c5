/*
 * Defines a Monster whose skin index lives in synced entity data, is saved under the "SkinType"
 * tag and is rolled once in m_6518_ together with fixed gear. m_8097_ must define SKIN_TYPE before
 * getSkinType or setSkinType touch it, so the definition sits in the data setup after the
 * parent's. m_8099_ wires melee, wandering and looking goals plus three target rules,
 * createAttributes supplies base values, and m_7472_ adds item stacks after the parent's handling.
 */
package com.rallerix.entity;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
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

public class BanditEntity extends Monster {
    
    /**
     * Created once for the class with the integer serializer; usable only after m_8097_ defines it
     * with a default of 0.
     */
    public static final EntityDataAccessor<Integer> SKIN_TYPE = 
        SynchedEntityData.m_135353_(BanditEntity.class, EntityDataSerializers.f_135028_);
    
    /**
     * Bound handed to the random roll in m_6518_.
     */
    public static final int SKIN_COUNT = 9;

    public BanditEntity(EntityType<? extends Monster> type, Level level) {
        super(type, level);
    }

    /**
     * Accepts every type, level, reason, position and random source, so it adds no spawn condition
     * of its own.
     */
    public static boolean canBanditSpawn(EntityType<BanditEntity> type, LevelAccessor level, 
                                         MobSpawnType spawnType, BlockPos pos, RandomSource random) {
        return true;
    }

    @Override
    protected void m_8099_() {
        // Lower priority numbers win when goals compete; the two look goals share priority 8.
        this.f_21345_.m_25352_(0, new FloatGoal(this));
        this.f_21345_.m_25352_(2, new MeleeAttackGoal(this, 1.0D, false));
        this.f_21345_.m_25352_(5, new MoveTowardsRestrictionGoal(this, 1.0D));
        this.f_21345_.m_25352_(7, new WaterAvoidingRandomStrollGoal(this, 1.0D));
        this.f_21345_.m_25352_(8, new LookAtPlayerGoal(this, Player.class, 8.0F));
        this.f_21345_.m_25352_(8, new RandomLookAroundGoal(this));
        
        // Targets in order: whoever hurt it, then players, then the wider rule below.
        this.f_21346_.m_25352_(1, new HurtByTargetGoal(this));
        this.f_21346_.m_25352_(2, new NearestAttackableTargetGoal<>(this, Player.class, true));
        // The priority-3 rule takes any living entity except a BanditEntity (subclasses included)
        // or a CorpseEntity; players also pass it but are already covered at priority 2.
        this.f_21346_.m_25352_(3, new NearestAttackableTargetGoal<>(this, LivingEntity.class, 10, true, false,
            (entity) -> !(entity instanceof BanditEntity) && 
                        !(entity instanceof CorpseEntity)));
    }

    public static AttributeSupplier.Builder createAttributes() {
        // Starts from the parent Monster builder and overrides four attributes with 20, 0.28, 6
        // and 35.
        return Monster.m_33035_()
            .m_22268_(Attributes.f_22276_, 20.0D)
            .m_22268_(Attributes.f_22279_, 0.28D)
            .m_22268_(Attributes.f_22281_, 6.0D)
            .m_22268_(Attributes.f_22277_, 35.0D);
    }

    @Override
    protected void m_8097_() {
        // The parent runs first so SKIN_TYPE is defined alongside the inherited data, starting at
        // 0.
        super.m_8097_();
        f_19804_.m_135372_(SKIN_TYPE, 0);
    }

    public int getSkinType() {
        return f_19804_.m_135370_(SKIN_TYPE);
    }

    public void setSkinType(int type) {
        f_19804_.m_135381_(SKIN_TYPE, type);
    }

    @Override
    public void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        // Save and load must use the same "SkinType" key; if either side is renamed, the skin no
        // longer comes back on reload.
        tag.m_128405_("SkinType", getSkinType());
    }

    @Override
    public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        // The stored value replaces the default 0 defined in m_8097_.
        setSkinType(tag.m_128451_("SkinType"));
    }

    @Override
    protected void m_7472_(DamageSource source, int looting, boolean recentlyHit) {
        super.m_7472_(source, looting, recentlyHit);

        // When m_188501_ returns below 0.8f, stacks of 5 and 6 of two items are added; otherwise
        // one stack of a single item. Neither looting nor recentlyHit changes these counts.
        if (f_19796_.m_188501_() < 0.8f) {
            m_19983_(new ItemStack(Items.f_42416_, 5));
            m_19983_(new ItemStack(Items.f_42406_, 6));
        } else {
            m_19983_(new ItemStack(Items.f_42415_, 1));
        }
    }

    private void equipBandit() {
        // Head and chest items are fixed; the main hand gets one of two items, chosen by
        // m_188499_.
        this.m_8061_(EquipmentSlot.HEAD, new ItemStack(Items.f_42468_));
        this.m_8061_(EquipmentSlot.CHEST, new ItemStack(Items.f_42469_));
        if (f_19796_.m_188499_()) {
            this.m_8061_(EquipmentSlot.MAINHAND, new ItemStack(Items.f_42383_));
        } else {
            this.m_8061_(EquipmentSlot.MAINHAND, new ItemStack(Items.f_42430_));
        }
        // m_21409_ gets 0.0F for exactly the three slots filled above; a slot added here needs its
        // own call to match.
        this.m_21409_(EquipmentSlot.HEAD, 0.0F);
        this.m_21409_(EquipmentSlot.CHEST, 0.0F);
        this.m_21409_(EquipmentSlot.MAINHAND, 0.0F);
    }

    @Nullable
    @Override
    public SpawnGroupData m_6518_(ServerLevelAccessor level, DifficultyInstance difficulty, 
                                   MobSpawnType reason, @Nullable SpawnGroupData spawnData, @Nullable CompoundTag tag) {
        // The parent's result is kept and returned unchanged; the skin roll and gear come after
        // it, so they replace whatever the parent put in those slots.
        spawnData = super.m_6518_(level, difficulty, reason, spawnData, tag);
        setSkinType(f_19796_.m_188503_(SKIN_COUNT));
        equipBandit();
        return spawnData;
    }
}
