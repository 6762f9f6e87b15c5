// Stand-in for Minecraft's MobEffect.
package net.minecraft.world.effect;

import net.minecraft.world.entity.LivingEntity;

public class MobEffect {
    /** The category and colour only show in the effect's icon and particles, which the stand-in does not draw. */
    protected MobEffect(MobEffectCategory category, int color) {
    }

    /** Whether the effect's tick runs at this remaining duration. */
    public boolean m_6584_(int duration, int amplifier) { return false; }

    /** The effect's work on each tick that m_6584_ allows; the plain effects here do none. */
    public void applyEffectTick(LivingEntity entity, int amplifier) {
    }
}
