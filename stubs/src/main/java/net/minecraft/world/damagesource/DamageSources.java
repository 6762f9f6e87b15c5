// Stand-in for Minecraft's DamageSources: makes the damage sources of a level.
package net.minecraft.world.damagesource;

import javax.annotation.Nullable;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

public class DamageSources {
    /**
     * Drops the projectile, which the game keeps as direct entity.
     */
    public DamageSource m_269299_(Entity projectile, @Nullable LivingEntity owner) { return new DamageSource(owner); }

    public DamageSource mobAttack(LivingEntity mob) { return new DamageSource(mob); }

    public DamageSource playerAttack(Player player) { return new DamageSource(player); }

    public DamageSource generic() { return new DamageSource(null); }
}
