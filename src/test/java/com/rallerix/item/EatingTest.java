/*
 * Eats each of four foods 400 times and compares hunger, saturation and how often the food's
 * effect shows up with the values in its Food record. Each food gets a fresh player. Each trial
 * resets the food level to 10, hands over a stack of two and holds use for 32 ticks, after which
 * exactly one item must be gone.
 */
package com.rallerix.item;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.rallerix.ModItems;

import java.util.List;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import org.junit.jupiter.api.Test;
import standin.ModLoader;

/** J15: eating human meat and organs, held right-click until eaten. */
class EatingTest {
    /**
     * Expected values only: hunger and saturation values, the effect, its duration in ticks and
     * the chance of getting it.
     */
    private record Food(Item item, int nutrition, float saturation, MobEffect effect, int duration, double chance) {
    }

    @Test
    void eachFoodFeedsAndGivesItsEffectByItsChance() {
        MinecraftServer server = ModLoader.startServer();
        int trials = 400;
        for (Food food : List.of(
                new Food(ModItems.HUMAN_MEAT.get(), 4, 0.1f, MobEffects.f_19612_, 600, 0.8),
                new Food(ModItems.BRAIN.get(), 3, 0.2f, MobEffects.f_19604_, 400, 0.6),
                new Food(ModItems.SMALL_INTESTINE.get(), 2, 0.1f, MobEffects.f_19612_, 400, 0.7),
                new Food(ModItems.STOMACH.get(), 2, 0.1f, MobEffects.f_19614_, 300, 0.5))) {
            ServerPlayer player = server.addPlayer("Eater");
            int given = 0;
            for (int i = 0; i < trials; i++) {
                // Resetting to 10 each trial keeps the hunger check exact; human meat, for
                // example, must give 14.
                player.getFoodData().setFoodLevel(10);
                ItemStack stack = new ItemStack(food.item(), 2);
                player.setItemInHand(InteractionHand.MAIN_HAND, stack);
                player.useItem(InteractionHand.MAIN_HAND);
                for (int t = 0; t < 32; t++) player.m_8119_();
                assertEquals(1, stack.m_41613_());
                assertEquals(10 + food.nutrition(), player.getFoodData().getFoodLevel());
                // Saturation is checked only on the first trial because it builds up over later
                // ones; human meat must give 5 + 4 × 0.1 × 2 = 5.8.
                if (i == 0) assertEquals(5 + food.nutrition() * food.saturation() * 2, player.getFoodData().getSaturationLevel(), 1e-5);
                MobEffectInstance effect = player.getEffect(food.effect());
                // Only the exact full duration counts, so an effect left from an earlier trial
                // counts only if this trial gave it again.
                if (effect != null && effect.getDuration() == food.duration()) given++;
            }
            // Allows 0.1 around the chance; for 0.8 that means 280 to 360 of the 400 trials.
            assertEquals(food.chance(), given / (double) trials, 0.1, food.item().toString());
        }
    }
}
