// Stand-in for Minecraft's Item: stack size, durability, food, and the hooks of using an item.
package net.minecraft.world.item;

import java.util.List;
import javax.annotation.Nullable;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.level.Level;

public class Item {
    private final int maxDamage;
    @Nullable private final FoodProperties food;

    public Item(Properties properties) {
        this.maxDamage = properties.maxDamage;
        this.food = properties.food;
    }

    public int getMaxDamage() { return maxDamage; }

    /** Right-click: food starts being eaten while the player is hungry; other items do nothing. */
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        if (food == null) return InteractionResultHolder.pass(stack);
        // A full player is refused even in creative, where the game's canEat lets them eat anyway.
        if (player.getFoodData().getFoodLevel() >= 20) return InteractionResultHolder.m_19100_(stack);
        player.m_6672_(hand);
        return InteractionResultHolder.m_19096_(stack);
    }

    public void m_5929_(Level level, LivingEntity entity, ItemStack stack, int remainingUseTicks) {
    }

    /** The end of a use: eaten food feeds a player, gives each effect by its chance, and is used up. */
    public ItemStack finishUsingItem(ItemStack stack, Level level, LivingEntity entity) {
        if (food == null) return stack;
        if (entity instanceof Player player) player.getFoodData().eat(food.getNutrition(), food.getSaturationModifier());
        for (FoodProperties.Chance chance : food.getEffects()) {
            if (!level.m_5776_() && entity.m_217043_().m_188501_() < chance.probability()) entity.m_7292_(chance.effect().get());
        }
        // One is used up even for a creative player; the game leaves a creative player's stack
        // whole.
        stack.m_41774_(1);
        return stack;
    }

    public int m_8105_(ItemStack stack) { return food != null ? 32 : 0; }

    public UseAnim m_6164_(ItemStack stack) { return food != null ? UseAnim.EAT : UseAnim.NONE; }

    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
    }

    public boolean m_142522_(ItemStack stack) { return stack.getDamageValue() > 0; }

    public int m_142158_(ItemStack stack) { return Math.round(13.0f - stack.getDamageValue() * 13.0f / maxDamage); }

    /**
     * Always green here; the game shades the bar from green to red as damage grows.
     */
    public int m_142159_(ItemStack stack) { return 0x00FF00; }

    public static class Properties {
        int maxStackSize = 64;
        int maxDamage;
        @Nullable FoodProperties food;

        public Properties m_41487_(int maxStackSize) {
            this.maxStackSize = maxStackSize;
            return this;
        }

        /** A damageable item stacks to one. */
        public Properties m_41503_(int maxDamage) {
            this.maxDamage = maxDamage;
            this.maxStackSize = 1;
            return this;
        }

        public Properties m_41489_(FoodProperties food) {
            this.food = food;
            return this;
        }
    }
}
