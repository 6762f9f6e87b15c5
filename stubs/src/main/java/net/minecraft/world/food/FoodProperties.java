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
    private final boolean meat;
    private final List<Chance> effects;

    private FoodProperties(int nutrition, float saturationModifier, boolean meat, List<Chance> effects) {
        this.nutrition = nutrition;
        this.saturationModifier = saturationModifier;
        this.meat = meat;
        this.effects = effects;
    }

    public int getNutrition() { return nutrition; }

    public float getSaturationModifier() { return saturationModifier; }

    public boolean isMeat() { return meat; }

    public List<Chance> getEffects() { return effects; }

    public static class Builder {
        private int nutrition;
        private float saturationModifier;
        private boolean meat;
        private final List<Chance> effects = new ArrayList<>();

        public Builder m_38760_(int nutrition) { this.nutrition = nutrition; return this; }

        public Builder m_38758_(float saturationModifier) { this.saturationModifier = saturationModifier; return this; }

        public Builder m_38757_() { this.meat = true; return this; }

        public Builder effect(Supplier<MobEffectInstance> effect, float probability) {
            effects.add(new Chance(effect, probability));
            return this;
        }

        public FoodProperties m_38767_() { return new FoodProperties(nutrition, saturationModifier, meat, List.copyOf(effects)); }
    }
}
