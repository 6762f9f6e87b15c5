// Stand-in for Minecraft's LivingEntity: health, attributes, effects, hands, item use, hurt and death.
package net.minecraft.world.entity;

import java.util.LinkedHashMap;
import java.util.Map;
import javax.annotation.Nullable;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeMap;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;

public abstract class LivingEntity extends Entity {
    private final AttributeMap attributes;
    private float health;
    private boolean dead;
    private final Map<MobEffect, MobEffectInstance> effects = new LinkedHashMap<>();
    @Nullable private LivingEntity lastHurtByMob;
    private ItemStack useItem = ItemStack.f_41583_;
    private InteractionHand usedHand = InteractionHand.MAIN_HAND;
    private int useItemRemaining;
    public boolean swinging;
    public float yHeadRot;
    public float walkPos;
    public float walkSpeed;

    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
        AttributeSupplier supplier = DefaultAttributes.get(type);
        if (supplier == null) throw new IllegalStateException("No attributes registered for entity type " + type.getDescriptionId());
        this.attributes = new AttributeMap(supplier);
        this.health = m_21233_();
    }

    public static AttributeSupplier.Builder m_21183_() {
        return AttributeSupplier.m_22244_()
            .m_22268_(Attributes.f_22276_, 20.0)
            .m_22268_(Attributes.f_22279_, 0.7)
            .m_22268_(Attributes.f_22284_, 0.0);
    }

    @Override
    protected void m_8097_() {
    }

    @Override
    public void m_7380_(CompoundTag tag) { tag.m_128350_("Health", health); }

    @Override
    public void m_7378_(CompoundTag tag) {
        if (tag.m_128441_("Health")) health = tag.m_128457_("Health");
    }

    @Nullable
    public AttributeInstance m_21051_(Attribute attribute) { return attributes.getInstance(attribute); }

    public double m_21133_(Attribute attribute) { return attributes.getValue(attribute); }

    public float m_21223_() { return health; }

    public void m_21153_(float health) { this.health = Math.max(0, Math.min(health, m_21233_())); }

    public float m_21233_() { return (float) m_21133_(Attributes.f_22276_); }

    @Override
    public boolean m_6084_() { return !isRemoved() && health > 0; }

    /** A living entity can be hit and aimed at while it is in the level. */
    @Override
    public boolean m_6087_() { return !isRemoved(); }

    @Nullable
    public LivingEntity getLastHurtByMob() { return lastHurtByMob; }

    /**
     * Hurts as the game does: LivingHurtEvent may cancel or change the amount; at no health the
     * entity dies.
     */
    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        if (m_9236_().m_5776_() || isRemoved() || dead) return false;
        LivingHurtEvent event = new LivingHurtEvent(this, source, amount);
        if (MinecraftForge.EVENT_BUS.post(event)) return false;
        if (source.m_7639_() instanceof LivingEntity attacker) lastHurtByMob = attacker;
        // No armour, hurt cooldown or knockback apply here; Minecraft reduces damage by armour,
        // knocks back, and during invulnerability ticks takes only hits stronger than the last.
        m_21153_(health - event.getAmount());
        if (health <= 0) die(source);
        return true;
    }

    /** LivingDeathEvent first; unless it was cancelled, the death loot drops and the entity goes. */
    public void die(DamageSource source) {
        if (MinecraftForge.EVENT_BUS.post(new LivingDeathEvent(this, source))) return;
        dead = true;
        // Only the custom death loot runs here, with looting always 0; Minecraft also drops the
        // loot table and experience, with looting from the killer.
        m_7472_(source, 0, source.m_7639_() instanceof Player);
        // Removed at once here; Minecraft keeps a dead mob dying for 20 ticks first.
        if (!(this instanceof Player)) m_146870_();
    }

    protected void m_7472_(DamageSource source, int looting, boolean recentlyHit) {
    }

    public boolean m_5801_() { return true; }

    public boolean m_7301_(MobEffectInstance effect) { return true; }

    public boolean m_7292_(MobEffectInstance effect) {
        if (!m_7301_(effect)) return false;
        // This stub replaces any instance of the same effect; Minecraft merges the new one into
        // the old.
        effects.put(effect.getEffect(), effect);
        return true;
    }

    public boolean m_21023_(MobEffect effect) { return effects.containsKey(effect); }

    @Nullable
    public MobEffectInstance getEffect(MobEffect effect) { return effects.get(effect); }

    @Override
    public void m_6075_() {
        super.m_6075_();
        effects.values().removeIf(effect -> !effect.tick(this));
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        if (!useItem.m_41619_()) updateUsingItem();
        m_8107_();
    }

    /** Runs the mob's AI, then moves it by its motion under gravity. */
    public void m_8107_() {
        serverAiStep();
        Vec3 motion = m_20184_();
        double dy = isNoGravity() ? motion.f_82480_ : motion.f_82480_ - 0.08;
        m_6478_(MoverType.SELF, new Vec3(motion.f_82479_, dy, motion.f_82481_));
        // Horizontal motion keeps 0.6 on ground and in air alike here; Minecraft's friction
        // depends on the block below and is weaker in air.
        m_20334_(motion.f_82479_ * 0.6, m_20096_() ? 0 : dy * 0.98, motion.f_82481_ * 0.6);
    }

    protected void serverAiStep() {
    }

    public abstract Iterable<ItemStack> m_6168_();

    public abstract ItemStack m_6844_(EquipmentSlot slot);

    public abstract void m_8061_(EquipmentSlot slot, ItemStack stack);

    public abstract HumanoidArm m_5737_();

    public ItemStack m_21120_(InteractionHand hand) {
        return m_6844_(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND);
    }

    public void setItemInHand(InteractionHand hand, ItemStack stack) {
        m_8061_(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND, stack);
    }

    public ItemStack m_21205_() { return m_6844_(EquipmentSlot.MAINHAND); }

    public ItemStack m_21206_() { return m_6844_(EquipmentSlot.OFFHAND); }

    public void m_21011_(InteractionHand hand, boolean updateSelf) { swinging = true; }

    public void m_21190_(InteractionHand hand) {
    }

    public void m_6672_(InteractionHand hand) {
        ItemStack stack = m_21120_(hand);
        if (stack.m_41619_() || isUsingItem()) return;
        useItem = stack;
        usedHand = hand;
        useItemRemaining = stack.m_41720_().m_8105_(stack);
    }

    public boolean isUsingItem() { return !useItem.m_41619_(); }

    public InteractionHand m_7655_() { return usedHand; }

    public void m_5810_() {
        useItem = ItemStack.f_41583_;
        useItemRemaining = 0;
    }

    /** One tick of holding use: the item's use tick, then the count down; at 0 the use completes. */
    private void updateUsingItem() {
        ItemStack stack = useItem;
        stack.m_41720_().m_5929_(m_9236_(), this, stack, useItemRemaining);
        if (useItem != stack) return;
        if (--useItemRemaining <= 0) {
            m_5810_();
            stack.m_41720_().finishUsingItem(stack, m_9236_(), this);
        }
    }
}
