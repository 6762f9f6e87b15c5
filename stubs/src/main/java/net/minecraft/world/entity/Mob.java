// Stand-in for Minecraft's Mob: goals, target, equipment with drop chances, spawning and interaction.
package net.minecraft.world.entity;

import java.util.List;
import javax.annotation.Nullable;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.control.LookControl;
import net.minecraft.world.entity.ai.control.MoveControl;
import net.minecraft.world.entity.ai.goal.GoalSelector;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.entity.ai.sensing.Sensing;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;

public abstract class Mob extends LivingEntity {
    protected final GoalSelector f_21345_ = new GoalSelector();
    protected final GoalSelector f_21346_ = new GoalSelector();
    private final LookControl lookControl = new LookControl();
    private final MoveControl moveControl = new MoveControl();
    private final PathNavigation navigation = new PathNavigation();
    private final Sensing sensing = new Sensing(this);
    private final ItemStack[] hands = {ItemStack.f_41583_, ItemStack.f_41583_};
    private final ItemStack[] armor = {ItemStack.f_41583_, ItemStack.f_41583_, ItemStack.f_41583_, ItemStack.f_41583_};
    private final float[] handDropChances = {0.085f, 0.085f};
    private final float[] armorDropChances = {0.085f, 0.085f, 0.085f, 0.085f};
    @Nullable private LivingEntity target;

    protected Mob(EntityType<? extends Mob> type, Level level) {
        super(type, level);
        if (level != null && !level.m_5776_()) m_8099_();
    }

    public static AttributeSupplier.Builder m_21552_() {
        return LivingEntity.m_21183_().m_22268_(Attributes.f_22277_, 16.0);
    }

    protected void m_8099_() {
    }

    @Override
    protected void serverAiStep() {
        // Only the two goal selectors tick here; Minecraft also ticks sensing, navigation and the
        // move, look and jump controls.
        f_21346_.tick();
        f_21345_.tick();
    }

    @Nullable
    public LivingEntity m_5448_() { return target; }

    public void m_6710_(@Nullable LivingEntity target) { this.target = target; }

    public boolean doHurtTarget(net.minecraft.world.entity.Entity target) {
        return target.m_6469_(m_269291_().mobAttack(this), (float) m_21133_(Attributes.f_22281_));
    }

    @Nullable
    public SpawnGroupData m_6518_(ServerLevelAccessor level, DifficultyInstance difficulty, MobSpawnType reason,
                                  @Nullable SpawnGroupData spawnData, @Nullable CompoundTag tag) {
        // Returns the data unchanged here; Minecraft also adds a random follow-range bonus and may
        // make the mob left-handed.
        return spawnData;
    }

    public int m_5792_() { return 4; }

    public boolean m_6785_(double distanceSqr) { return true; }

    /** The stand-in never despawns mobs, so every mob is kept. */
    public void m_21530_() {
    }

    @Override
    public final InteractionResult m_6096_(Player player, InteractionHand hand) {
        return isRemoved() ? InteractionResult.PASS : m_6071_(player, hand);
    }

    protected InteractionResult m_6071_(Player player, InteractionHand hand) { return InteractionResult.PASS; }

    public PathNavigation m_21573_() { return navigation; }
    public LookControl m_21563_() { return lookControl; }
    public MoveControl m_21566_() { return moveControl; }
    public Sensing m_21574_() { return sensing; }

    @Override
    public ItemStack m_6844_(EquipmentSlot slot) {
        return slot.getType() == EquipmentSlot.Type.HAND ? hands[slot.getIndex()] : armor[slot.getIndex()];
    }

    @Override
    public void m_8061_(EquipmentSlot slot, ItemStack stack) {
        if (slot.getType() == EquipmentSlot.Type.HAND) hands[slot.getIndex()] = stack;
        else armor[slot.getIndex()] = stack;
    }

    @Override
    public Iterable<ItemStack> m_6168_() { return List.of(armor); }

    public void m_21409_(EquipmentSlot slot, float chance) {
        if (slot.getType() == EquipmentSlot.Type.HAND) handDropChances[slot.getIndex()] = chance;
        else armorDropChances[slot.getIndex()] = chance;
    }

    public float getDropChance(EquipmentSlot slot) {
        return slot.getType() == EquipmentSlot.Type.HAND ? handDropChances[slot.getIndex()] : armorDropChances[slot.getIndex()];
    }

    /**
     * Always the right arm here; Minecraft gives the left for a left-handed mob.
     */
    @Override
    public HumanoidArm m_5737_() { return HumanoidArm.RIGHT; }

    /** Each piece of equipment drops by its drop chance. */
    @Override
    protected void m_7472_(DamageSource source, int looting, boolean recentlyHit) {
        super.m_7472_(source, looting, recentlyHit);
        for (EquipmentSlot slot : EquipmentSlot.values()) {
            ItemStack stack = m_6844_(slot);
            // This roll ignores looting and recentlyHit; Minecraft drops only after a recent
            // player hit or for a chance above 1, and lowers the roll by looting.
            if (!stack.m_41619_() && f_19796_.m_188501_() < getDropChance(slot)) {
                m_19983_(stack);
                m_8061_(slot, ItemStack.f_41583_);
            }
        }
    }
}
