// Stand-in for Minecraft's MobEffect.
package net.minecraft.world.effect;

import net.minecraft.world.entity.LivingEntity;

public class MobEffect {
    private final MobEffectCategory category;
    private final int color;

    protected MobEffect(MobEffectCategory category, int color) {
        this.category = category;
        this.color = color;
    }

    /** Whether the effect's tick runs at this remaining duration. */
    public boolean m_6584_(int duration, int amplifier) { return false; }

    /** The effect's work on each tick that m_6584_ allows; the plain effects here do none. */
    public void applyEffectTick(LivingEntity entity, int amplifier) {
    }

    public MobEffectCategory getCategory() { return category; }

    public int getColor() { return color; }
}
