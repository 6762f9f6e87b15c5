// Stand-in for Minecraft's Player: inventory, cooldowns, hunger, messages, and using items and entities.
package net.minecraft.world.entity.player;

import com.mojang.authlib.GameProfile;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.food.FoodData;
import net.minecraft.world.item.ItemCooldowns;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public abstract class Player extends LivingEntity {
    private final GameProfile profile;
    private final Inventory inventory = new Inventory();
    private final ItemCooldowns cooldowns = new ItemCooldowns();
    private final FoodData foodData = new FoodData();
    /** Chat messages and action-bar messages the player was shown. */
    public final List<Component> messages = new ArrayList<>();
    public final List<Component> actionBar = new ArrayList<>();

    protected Player(Level level, GameProfile profile) {
        super(EntityType.PLAYER, level);
        this.profile = profile;
    }

    @Override
    protected float getEyeHeight() { return 1.62f; }

    public GameProfile m_36316_() { return profile; }

    @Override
    public Component m_5446_() { return Component.m_237113_(profile.getName()); }

    public Inventory m_150109_() { return inventory; }

    public ItemCooldowns m_36335_() { return cooldowns; }

    public FoodData getFoodData() { return foodData; }

    @Override
    public void m_213846_(Component message) { messages.add(message); }

    public void m_5661_(Component message, boolean actionBar) { (actionBar ? this.actionBar : messages).add(message); }

    @Override
    public void m_8119_() {
        cooldowns.tick();
        super.m_8119_();
    }

    @Override
    public ItemStack m_6844_(EquipmentSlot slot) {
        return switch (slot) {
            case MAINHAND -> inventory.getSelected();
            case OFFHAND -> inventory.offhand[0];
            default -> inventory.armor[slot.getIndex()];
        };
    }

    @Override
    public void m_8061_(EquipmentSlot slot, ItemStack stack) {
        switch (slot) {
            case MAINHAND -> inventory.items[inventory.selected] = stack;
            case OFFHAND -> inventory.offhand[0] = stack;
            default -> inventory.armor[slot.getIndex()] = stack;
        }
    }

    @Override
    public Iterable<ItemStack> m_6168_() { return List.of(inventory.armor); }

    /**
     * Always the right arm here, while the game follows the player's main-hand option.
     */
    @Override
    public HumanoidArm m_5737_() { return HumanoidArm.RIGHT; }

    /** The game's right-click with an item: nothing while it cools down, else the item's use. */
    public InteractionResult useItem(InteractionHand hand) {
        ItemStack stack = m_21120_(hand);
        if (stack.m_41619_() || cooldowns.m_41519_(stack.m_41720_())) return InteractionResult.PASS;
        InteractionResultHolder<ItemStack> result = stack.m_41720_().m_7203_(m_9236_(), this, hand);
        // When the result is used up, the game also puts the empty stack in the hand, and it
        // returns PASS for spectators; this does neither.
        if (result.getObject() != stack) setItemInHand(hand, result.getObject());
        return result.getResult();
    }

    /** Letting go of the use key. */
    public void releaseUsingItem() { m_5810_(); }

    /** The game's right-click on an entity, in the given hand. */
    public InteractionResult interactOn(Entity entity, InteractionHand hand) { return entity.m_6096_(this, hand); }
}
