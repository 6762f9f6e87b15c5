/*
 * Follows a single BulletEntity after firing: whom it hits, whom it passes and when it expires.
 * fire() loads a gun with 30 rounds through GunItem.setAmmo, uses it from the main hand and
 * returns the first bullet found in the level, throwing if none was made. Targets are placed by
 * put with the same first coordinate and facing argument, differing only in z.
 */
package com.rallerix.item;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.rallerix.ModItems;
import com.rallerix.entity.BulletEntity;
import com.rallerix.entity.ModEntities;
import com.rallerix.entity.SpecialForcesEntity;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.item.ItemStack;
import org.junit.jupiter.api.Test;
import standin.ModLoader;

/** J11: bullets in flight. */
class BulletTest {
    private final MinecraftServer server = ModLoader.startServer();
    private final ServerLevel level = server.m_129783_();
    private final ServerPlayer player = server.addPlayer("Steve");

    private <T extends Entity> T put(EntityType<T> type, double z) {
        T entity = type.m_20615_(level);
        entity.m_7678_(0.5, 1, z, 180, 0);
        level.m_7967_(entity);
        return entity;
    }

    private BulletEntity fire() {
        ItemStack gun = new ItemStack(ModItems.GUN.get());
        GunItem.setAmmo(gun, 30);
        player.setItemInHand(InteractionHand.MAIN_HAND, gun);
        player.useItem(InteractionHand.MAIN_HAND);
        return (BulletEntity) level.entities().stream().filter(e -> e instanceof BulletEntity).findFirst().orElseThrow();
    }

    @Test
    void bulletHitsTheZombieInLineOnceAndIsGone() {
        // A reading of 12 after two ticks shows one hit landed, and the same 12 five ticks later
        // shows the removed bullet never struck again.
        Zombie zombie = put(EntityType.f_20501_, 8.5);
        BulletEntity bullet = fire();
        server.runTicks(2);
        assertEquals(12f, zombie.m_21223_());
        assertTrue(bullet.isRemoved());
        server.runTicks(5);
        assertEquals(12f, zombie.m_21223_());
    }

    @Test
    void bulletNeverHurtsItsShooter() {
        BulletEntity bullet = fire();
        // The shooter is moved into the bullet's path after the first tick; the bullet must vanish
        // on meeting it yet leave the player at a full 20.
        server.tick();
        player.m_6034_(0.5, 1, 8.5);
        server.tick();
        assertEquals(20f, player.m_21223_());
        assertTrue(bullet.isRemoved(), "it met its shooter");
    }

    @Test
    void specialForcesBulletPassesAnotherSoldier() {
        SpecialForcesEntity shooter = ModEntities.SPECIAL_FORCES.get().m_20615_(level);
        shooter.m_7678_(0.5, 1, 10.5, 180, 0);
        // The mate stands at z 7.5 and the shooter at 10.5. Passing means the mate's readings
        // still match after a tick while a bullet remains in the level.
        SpecialForcesEntity mate = put(ModEntities.SPECIAL_FORCES.get(), 7.5);
        shooter.shootAt(player);
        server.tick();
        assertEquals(mate.m_21233_(), mate.m_21223_());
        assertTrue(level.entities().stream().anyMatch(e -> e instanceof BulletEntity), "it flies on past the other soldier");
    }

    @Test
    void bulletThatHitsNothingIsGoneAfter60Ticks() {
        // With the player's look set by -90 the round meets nothing, so it must last all 60 ticks
        // and be gone on the 61st.
        player.m_146926_(-90);
        BulletEntity bullet = fire();
        server.runTicks(60);
        assertFalse(bullet.isRemoved());
        server.tick();
        assertTrue(bullet.isRemoved());
    }
}
