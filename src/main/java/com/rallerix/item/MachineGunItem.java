/*
 * Automatic firearm item using the same "Ammo" tag scheme as GunItem, with a 120-round magazine.
 * m_7203_ refuses an empty gun and otherwise only calls player.m_6672_(hand); the shooting happens
 * in m_5929_. Each m_5929_ call works out elapsed ticks as m_8105_ (72000) minus remainingUseTicks
 * and fires one randomly spread bullet every FIRE_INTERVAL ticks, only for a Player and only while
 * level.m_5776_() is false. Each shot removes one round and calls m_41622_ with amount 1 on the
 * stack. reload, the tooltip and the width and colour overrides mirror GunItem, using this class's
 * capacity and thresholds.
 */
package com.rallerix.item;

import com.rallerix.ModItems;
import com.rallerix.entity.BulletEntity;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class MachineGunItem extends Item {
    public static final int MAX_AMMO = 120;
    /**
     * Ticks between shots: m_5929_ fires at usedTicks 5, 10, 15 and so on, and returns early on
     * every other tick.
     */
    private static final int FIRE_INTERVAL = 5;

    public MachineGunItem() {
        super(new Properties()
            .m_41487_(1)
            .m_41503_(2048));
    }

    public static int getAmmo(ItemStack stack) {
        return stack.m_41784_().m_128451_("Ammo");
    }

    public static void setAmmo(ItemStack stack, int ammo) {
        stack.m_41784_().m_128405_("Ammo", Math.max(0, Math.min(ammo, MAX_AMMO)));
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        if (getAmmo(stack) <= 0) {
            if (!level.m_5776_()) {
                level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                    SoundEvents.f_11797_, SoundSource.PLAYERS, 1.0F, 1.5F);
            }
            return InteractionResultHolder.m_19100_(stack);
        }
        // No ammo is spent here; every shot comes from m_5929_.
        player.m_6672_(hand);
        return InteractionResultHolder.m_19096_(stack);
    }

    @Override
    public void m_5929_(Level level, LivingEntity entity, ItemStack stack, int remainingUseTicks) {
        // Non-player entities and calls where m_5776_() is true change nothing, so ammo and
        // bullets are only touched on one path.
        if (!(entity instanceof Player player)) return;
        if (level.m_5776_()) return;

        int ammo = getAmmo(stack);
        if (ammo <= 0) {
            // Running dry mid-hold calls player.m_5810_() and returns without firing.
            player.m_5810_();
            return;
        }

        // Elapsed ticks are 72000 - remainingUseTicks. For example, remaining 71990 gives 10, a
        // multiple of 5, so a shot fires. usedTicks 0 is rejected, so the tick the hold starts
        // never fires.
        int usedTicks = this.m_8105_(stack) - remainingUseTicks;
        if (usedTicks <= 0 || usedTicks % FIRE_INTERVAL != 0) return;

        Vec3 look = player.m_20154_();
        // Each axis of the look vector is shifted by (m_188500_() - 0.5) * 0.08, independently per
        // axis, before m_82541_ is applied to the sum.
        double spread = 0.08;
        double sx = look.f_82479_ + (player.m_217043_().m_188500_() - 0.5) * spread;
        double sy = look.f_82480_ + (player.m_217043_().m_188500_() - 0.5) * spread;
        double sz = look.f_82481_ + (player.m_217043_().m_188500_() - 0.5) * spread;
        Vec3 dir = new Vec3(sx, sy, sz).m_82541_();

        // The spread direction dir is used both for the constructor and for setSuperSpeed, whereas
        // GunItem.shoot uses the raw look vector.
        BulletEntity bullet = new BulletEntity(level, player, dir.f_82479_, dir.f_82480_, dir.f_82481_);
        bullet.m_6034_(player.m_20185_(), player.m_20188_() - 0.1, player.m_20189_());
        bullet.setDamage(10.0F);
        bullet.setSuperSpeed(dir);
        level.m_7967_(bullet);

        // Each shot both removes a round and calls m_41622_ with 1. The lambda calls
        // breaker.m_21190_ with the player's m_7655_() value.
        setAmmo(stack, ammo - 1);
        stack.m_41622_(1, player, breaker -> breaker.m_21190_(player.m_7655_()));

        level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
            SoundEvents.f_11928_, SoundSource.PLAYERS, 1.2F, 2.0F);
    }

    @Override
    public int m_8105_(ItemStack stack) {
        // m_5929_ subtracts remainingUseTicks from this value, so the firing phase depends on the
        // two staying consistent.
        return 72000;
    }

    @Override
    public UseAnim m_6164_(ItemStack stack) {
        return UseAnim.BOW;
    }

    public static void reload(Player player) {
        ItemStack gunStack = ItemStack.f_41583_;
        // Same hand order and AMMO scan as GunItem.reload, but up to 120 rounds can be needed, so
        // several AMMO stacks may be drained in one call.
        if (player.m_21205_().m_41720_() instanceof MachineGunItem) {
            gunStack = player.m_21205_();
        } else if (player.m_21206_().m_41720_() instanceof MachineGunItem) {
            gunStack = player.m_21206_();
        }

        if (gunStack.m_41619_()) return;

        int currentAmmo = getAmmo(gunStack);
        if (currentAmmo >= MAX_AMMO) {
            player.m_5661_(Component.m_237113_("Magazine full! [" + MAX_AMMO + "/" + MAX_AMMO + "]")
                .m_130940_(ChatFormatting.YELLOW), true);
            return;
        }

        // Example: 120 - 45 = 75 rounds sought across the inventory.
        int needed = MAX_AMMO - currentAmmo;
        int found = 0;
        for (int i = 0; i < player.m_150109_().m_6643_(); i++) {
            ItemStack slot = player.m_150109_().m_8020_(i);
            if (slot.m_150930_(ModItems.AMMO.get())) {
                int take = Math.min(slot.m_41613_(), needed - found);
                found += take;
                slot.m_41774_(take);
                if (found >= needed) break;
            }
        }

        if (found > 0) {
            setAmmo(gunStack, currentAmmo + found);
            player.m_9236_().m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                SoundEvents.f_12055_, SoundSource.PLAYERS, 0.8F, 1.5F);
            player.m_5661_(Component.m_237113_("Reloaded! [" + (currentAmmo + found) + "/" + MAX_AMMO + "]")
                .m_130940_(ChatFormatting.GREEN), true);
        } else {
            player.m_5661_(Component.m_237113_("No ammo!")
                .m_130940_(ChatFormatting.RED), true);
        }
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
        tooltip.add(Component.m_237113_("Ammo: " + getAmmo(stack) + "/" + MAX_AMMO)
            .m_130940_(ChatFormatting.GRAY));
        tooltip.add(Component.m_237113_("Hold right-click to fire")
            .m_130940_(ChatFormatting.DARK_GRAY));
        tooltip.add(Component.m_237113_("Press R to reload")
            .m_130940_(ChatFormatting.DARK_GRAY));
    }

    @Override
    public boolean m_142522_(ItemStack stack) {
        return true;
    }

    @Override
    public int m_142158_(ItemStack stack) {
        // Maps 0..120 rounds to 0..13, e.g. 60 rounds gives 6.5, which rounds to 7.
        return Math.round(13.0f * getAmmo(stack) / MAX_AMMO);
    }

    @Override
    public int m_142159_(ItemStack stack) {
        int ammo = getAmmo(stack);
        // Thresholds are scaled to the larger magazine: 81-120 green, 41-80 yellow, 0-40 red.
        if (ammo > 80) return 0x00FF00;
        if (ammo > 40) return 0xFFFF00;
        return 0xFF0000;
    }
}
