/*
 * Defines the harmful virus effect with a fixed color.
 */
package com.rallerix.effect;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;

public class VirusEffect extends MobEffect {
    public VirusEffect() {
        super(MobEffectCategory.HARMFUL, 0x5B8731);
    }

    @Override
    public boolean m_6584_(int duration, int amplifier) {
        // True only when duration is a multiple of 40, e.g. 120 but not 119; amplifier plays no
        // part.
        return duration % 40 == 0;
    }
}
