/*
 * A wandering mob that flees zombies, BanditEntity and other monsters and gives one random gift
 * the first time a player interacts with it. Its skin index and traded flag are synced entries:
 * the skin is rolled once when the spawn is finalized, and both are saved and loaded under
 * matching keys. Because the flag is saved, a reload cannot reset the gift.
 */
package com.rallerix.entity;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.util.RandomSource;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.AvoidEntityGoal;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.ServerLevelAccessor;

public class FugitiveEntity extends PathfinderMob {

    /**
     * Index of the skin variant, 0 to SKIN_COUNT - 1.
     */
    public static final EntityDataAccessor<Integer> SKIN_TYPE =
            SynchedEntityData.m_135353_(FugitiveEntity.class, EntityDataSerializers.f_135028_);
    /**
     * Set at the first server-side interaction, whatever the gift outcome.
     */
    public static final EntityDataAccessor<Boolean> HAS_TRADED =
            SynchedEntityData.m_135353_(FugitiveEntity.class, EntityDataSerializers.f_135035_);

    /**
     * Number of skin variants; m_188503_(9) picks 0 to 8.
     */
    public static final int SKIN_COUNT = 9;

    public FugitiveEntity(EntityType<? extends PathfinderMob> type, Level level) {
        super(type, level);
    }

    /**
     * Returns true for every input, so it never rejects a spawn.
     */
    public static boolean canFugitiveSpawn(EntityType<FugitiveEntity> type,
            LevelAccessor level, MobSpawnType spawnType,
            BlockPos pos, RandomSource random) {
        return true;
    }

    public int m_5792_() { return 2; }

    @Override
    protected void m_8099_() {
        this.f_21345_.m_25352_(0, new FloatGoal(this));
        this.f_21345_.m_25352_(1, new AvoidEntityGoal<>(this, Zombie.class,
                16.0f, 1.2, 1.6));
        this.f_21345_.m_25352_(1, new AvoidEntityGoal<>(this, BanditEntity.class,
                16.0f, 1.2, 1.6));
        this.f_21345_.m_25352_(1, new AvoidEntityGoal<>(this, Monster.class,
                10.0f, 1.0, 1.4));
        // Strolling, looking at players and looking around only run when no higher-priority goal
        // is active.
        this.f_21345_.m_25352_(3, new WaterAvoidingRandomStrollGoal(this, 0.8));
        this.f_21345_.m_25352_(4, new LookAtPlayerGoal(this, Player.class, 8.0f));
        this.f_21345_.m_25352_(5, new RandomLookAroundGoal(this));
    }

    public static AttributeSupplier.Builder createAttributes() {
        return PathfinderMob.m_21552_()
                .m_22268_(Attributes.f_22276_, 20.0)
                .m_22268_(Attributes.f_22279_, 0.30)
                .m_22268_(Attributes.f_22277_, 20.0);
    }

    @Override
    protected void m_8097_() {
        super.m_8097_();
        this.f_19804_.m_135372_(SKIN_TYPE, 0);
        this.f_19804_.m_135372_(HAS_TRADED, false);
    }

    public int getSkinType()               { return this.f_19804_.m_135370_(SKIN_TYPE); }
    public void setSkinType(int type)      { this.f_19804_.m_135381_(SKIN_TYPE, type); }
    public boolean hasTradedAlready()      { return this.f_19804_.m_135370_(HAS_TRADED); }
    public void setTraded(boolean traded)  { this.f_19804_.m_135381_(HAS_TRADED, traded); }

    @Override
    public void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        tag.m_128405_("SkinType", getSkinType());
        tag.m_128379_("HasTraded", hasTradedAlready());
    }

    @Override
    public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        setSkinType(tag.m_128451_("SkinType"));
        setTraded(tag.m_128471_("HasTraded"));
    }

    // One-time gift on first interaction; later interactions only get "..."
    @Override
    protected InteractionResult m_6071_(Player player, InteractionHand hand) {
        // The client only reports success; the roll and the drops happen on the server.
        if (this.m_9236_().f_46443_) return InteractionResult.SUCCESS;
        if (hasTradedAlready()) {
            player.m_213846_(Component.m_237113_("..."));
            return InteractionResult.SUCCESS;
        }
        // The flag is set before the roll, so even the empty-handed outcome uses up the gift.
        setTraded(true);
        // The roll is in [0, 1): below 0.10 (10%) gives one item, 0.10 to 0.60 (50%) gives stacks
        // of 10 and 3, and the remaining 40% gives only an apology; e.g. 0.35 lands in the middle
        // branch.
        float chance = this.f_19796_.m_188501_();
        if (chance < 0.10f) {
            player.m_213846_(Component.m_237113_("こんにちは！道中これを見つけたからもらってくれ！"));
            this.m_19983_(new ItemStack(Items.f_42415_, 1));
        } else if (chance < 0.60f) {
            player.m_213846_(Component.m_237113_("こんにちは！道中これを見つけたからもらってくれ！"));
            this.m_19983_(new ItemStack(Items.f_42403_, 10));
            this.m_19983_(new ItemStack(Items.f_42454_, 3));
        } else {
            player.m_213846_(Component.m_237113_("こんにちは！ごめん、今は何も持ってないんだ..."));
        }
        return InteractionResult.SUCCESS;
    }

    /**
     * Returns false for every distance, so being far from players never makes it despawn.
     */
    @Override public boolean m_6785_(double dist) { return false; }

    @Override
    @Nullable
    public SpawnGroupData m_6518_(ServerLevelAccessor level,
            DifficultyInstance difficulty, MobSpawnType reason,
            @Nullable SpawnGroupData spawnData, @Nullable CompoundTag tag) {
        // The superclass result is passed through; the skin is rolled only here, while loaded
        // entities keep their saved skin through m_7378_.
        spawnData = super.m_6518_(level, difficulty, reason, spawnData, tag);
        setSkinType(this.f_19796_.m_188503_(SKIN_COUNT));
        return spawnData;
    }
}
