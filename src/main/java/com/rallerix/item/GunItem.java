/*
 * Single-shot firearm item whose magazine count is an int stored under "Ammo" in the stack's
 * m_41784_ tag and kept within 0..MAX_AMMO by setAmmo. In m_7203_, an empty magazine plays a click
 * and returns the m_19100_ holder. Otherwise, while level.m_5776_() is false, shoot spawns a
 * BulletEntity along the user's m_20154_ vector and one round is removed, after which a shot sound
 * and a cooldown of 4 follow. The static reload finds a GunItem in either hand and refills it from
 * ModItems.AMMO stacks in the inventory. The tooltip and the last two overrides all read the same
 * tag.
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
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class GunItem extends Item {
    /**
     * Magazine capacity: setAmmo clamps to it, reload fills up to it, and m_142158_ scales against
     * it.
     */
    public static final int MAX_AMMO = 30;

    public GunItem() {
        super(new Properties()
            .m_41487_(1)
            .m_41503_(1024));
    }

    public static int getAmmo(ItemStack stack) {
        return stack.m_41784_().m_128451_("Ammo");
    }

    public static void setAmmo(ItemStack stack, int ammo) {
        // Clamps before storing, so -3 is stored as 0 and 35 as 30. Callers can therefore pass
        // unchecked sums.
        stack.m_41784_().m_128405_("Ammo", Math.max(0, Math.min(ammo, MAX_AMMO)));
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        int ammo = getAmmo(stack);

        // An empty magazine ends the call here with no bullet and no cooldown, only the click
        // sound while m_5776_() is false.
        if (ammo <= 0) {
            if (!level.m_5776_()) {
                level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                    SoundEvents.f_11797_, SoundSource.PLAYERS, 1.0F, 1.5F);
            }
            return InteractionResultHolder.m_19100_(stack);
        }

        // Spawning and the decrement share this guard, so a bullet is only created together with a
        // spent round. The sound and cooldown below run whatever m_5776_() returns.
        if (!level.m_5776_()) {
            shoot(level, player);
            setAmmo(stack, ammo - 1);
        }

        level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
            SoundEvents.f_11928_, SoundSource.PLAYERS, 1.5F, 1.8F);

        // The cooldown of 4 goes through m_36335_ on every non-empty use, including calls that
        // skipped shoot.
        player.m_36335_().m_41524_(this, 4);

        return InteractionResultHolder.m_19096_(stack);
    }

    public static void shoot(Level level, LivingEntity shooter) {
        Vec3 look = shooter.m_20154_();
        BulletEntity bullet = new BulletEntity(level, shooter,
            look.f_82479_, look.f_82480_, look.f_82481_);
        // Spawn point is the shooter's x and z, with the height taken from m_20188_() minus 0.1.
        bullet.m_6034_(shooter.m_20185_(), shooter.m_20188_() - 0.1, shooter.m_20189_());
        // Fixed damage of 8 per shot; MachineGunItem uses 10.
        bullet.setDamage(8.0F);
        bullet.setSuperSpeed(look);
        level.m_7967_(bullet);
    }

    public static void reload(Player player) {
        ItemStack gunStack = ItemStack.f_41583_;
        // m_21205_ is checked before m_21206_, so when both hold a GunItem only the first is
        // refilled.
        if (player.m_21205_().m_41720_() instanceof GunItem) {
            gunStack = player.m_21205_();
        } else if (player.m_21206_().m_41720_() instanceof GunItem) {
            gunStack = player.m_21206_();
        }

        // Neither hand holds a GunItem, so nothing is consumed and no message is sent.
        if (gunStack.m_41619_()) return;

        int currentAmmo = getAmmo(gunStack);
        if (currentAmmo >= MAX_AMMO) {
            player.m_5661_(Component.m_237113_("Magazine full! [" + MAX_AMMO + "/" + MAX_AMMO + "]")
                .m_130940_(ChatFormatting.YELLOW), true);
            return;
        }

        // Rounds still missing, e.g. 30 - 12 = 18; the loop stops once found reaches this.
        int needed = MAX_AMMO - currentAmmo;
        int found = 0;
        for (int i = 0; i < player.m_150109_().m_6643_(); i++) {
            ItemStack slot = player.m_150109_().m_8020_(i);
            if (slot.m_150930_(ModItems.AMMO.get())) {
                // Never takes more than is still missing. With 18 needed and AMMO slots of 10 then
                // 64, it takes 10 and then 8, leaving 56 in the second slot.
                int take = Math.min(slot.m_41613_(), needed - found);
                found += take;
                slot.m_41774_(take);
                if (found >= needed) break;
            }
        }

        // found never exceeds needed, so currentAmmo + found is at most MAX_AMMO and the count in
        // the message matches what setAmmo stores.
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
        tooltip.add(Component.m_237113_("Press R to reload")
            .m_130940_(ChatFormatting.DARK_GRAY));
    }

    @Override
    public boolean m_142522_(ItemStack stack) {
        return true;
    }

    @Override
    public int m_142158_(ItemStack stack) {
        // Maps 0..30 rounds to 0..13, e.g. 12 rounds gives round(13 * 12 / 30) = round(5.2) = 5.
        return Math.round(13.0f * getAmmo(stack) / MAX_AMMO);
    }

    @Override
    public int m_142159_(ItemStack stack) {
        int ammo = getAmmo(stack);
        // RGB by ammo count: 21-30 green, 11-20 yellow, 0-10 red.
        if (ammo > 20) return 0x00FF00;
        if (ammo > 10) return 0xFFFF00;
        return 0xFF0000;
    }
}
