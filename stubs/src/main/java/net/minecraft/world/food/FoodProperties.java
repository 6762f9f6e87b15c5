// Stand-in for Minecraft's FoodProperties.
package net.minecraft.world.food;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;
import net.minecraft.world.effect.MobEffectInstance;

public class FoodProperties {
    public record Chance(Supplier<MobEffectInstance> effect, float probability) {
    }

    private final int nutrition;
    private final float saturationModifier;
    private final List<Chance> effects;

    private FoodProperties(int nutrition, float saturationModifier, List<Chance> effects) {
        this.nutrition = nutrition;
        this.saturationModifier = saturationModifier;
        this.effects = effects;
    }

    public int getNutrition() { return nutrition; }

    public float getSaturationModifier() { return saturationModifier; }

    public List<Chance> getEffects() { return effects; }

    /**
     * The game's builder also has always-eat and fast-eating switches, which this one lacks.
     */
    public static class Builder {
        private int nutrition;
        private float saturationModifier;
        private final List<Chance> effects = new ArrayList<>();

        public Builder m_38760_(int nutrition) { this.nutrition = nutrition; return this; }

        public Builder m_38758_(float saturationModifier) { this.saturationModifier = saturationModifier; return this; }

        /** Only wolves care whether food is meat; the stand-in has none. */
        public Builder m_38757_() { return this; }

        public Builder effect(Supplier<MobEffectInstance> effect, float probability) {
            effects.add(new Chance(effect, probability));
            return this;
        }

        public FoodProperties m_38767_() { return new FoodProperties(nutrition, saturationModifier, List.copyOf(effects)); }
    }
}
