package com.rallerix.entity;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;

/**
 * Places a special forces soldier on a fresh server and checks its combat AI against vanilla
 * zombies, walls and attackers. Each test ticks the server and then reads the soldier's target,
 * look control, move control or navigation. shotTicks detects shots as newly appearing bullet
 * entities, so fire timing is measured without reaching into the entity. Field initialisers run
 * for each test, giving every test its own server, level and soldier.
 */
class SpecialForcesTest {
    private final MinecraftServer server = standin.ModLoader.startServer();
    private final ServerLevel level = server.m_129783_();
    private final SpecialForcesEntity soldier = soldier(0.5);

    /**
     * Soldiers stand at x 0.5 along z, and zombie places its mob along x at z 0.5. So a zombie at
     * 10.5 is 10 blocks from the default soldier.
     */
    private SpecialForcesEntity soldier(double z) {
        SpecialForcesEntity s = ModEntities.SPECIAL_FORCES.get().m_20615_(level);
        s.m_7678_(0.5, 1, z, 0, 0);
        level.m_7967_(s);
        return s;
    }

    private Zombie zombie(double x) {
        Zombie z = EntityType.f_20501_.m_20615_(level);
        z.m_7678_(x, 1, 0.5, 0, 0);
        level.m_7967_(z);
        return z;
    }

    /** Ticks the server and returns the tick numbers (from 1) on which a new bullet appeared. */
    private List<Integer> shotTicks(int ticks) {
        // Every bullet seen is kept, so a bullet that lasts several ticks is counted only once, on
        // the tick it first appears.
        List<Entity> seen = new ArrayList<>();
        List<Integer> shots = new ArrayList<>();
        for (int t = 1; t <= ticks; t++) {
            server.tick();
            for (Entity e : level.entities()) {
                if (e instanceof BulletEntity && !seen.contains(e)) {
                    seen.add(e);
                    shots.add(t);
                }
            }
        }
        return shots;
    }

    @Test
    void targetsStrafesAndShootsEvery15TicksAndHurts() {
        Zombie zombie = zombie(10.5);
        // The first shot comes on tick 1 and then one every 15 ticks: 1, 16, 31.
        assertEquals(List.of(1, 16, 31), shotTicks(31));
        assertSame(zombie, soldier.m_5448_());
        assertSame(zombie, soldier.m_21563_().getLookAt());
        // The strafe speed is 0.5 in either direction, hence the absolute value.
        assertEquals(0.5f, Math.abs(soldier.m_21566_().getStrafeRight()));
        // Death also passes this check, since several hits may already have killed the zombie.
        assertTrue(zombie.m_21223_() < 20 || !zombie.m_6084_(), "bullets hurt the zombie");
        assertSame(soldier, zombie.getLastHurtByMob());
    }

    @Test
    void approachesFarZombie() {
        Zombie zombie = zombie(20.5);
        server.tick();
        // At 20 blocks the soldier paths toward the zombie at speed 1.2 after a single tick.
        assertSame(zombie, soldier.m_21573_().getTargetEntity());
        assertEquals(1.2, soldier.m_21573_().getSpeed());
    }

    @Test
    void backsOffFromNearZombie() {
        zombie(4.5);
        server.tick();
        Vec3 to = soldier.m_21573_().getTargetPos();
        // At 4 blocks it retreats to a point 4 blocks straight away from the zombie: 0.5 − 4 =
        // −3.5, with z unchanged.
        assertEquals(-3.5, to.f_82479_, 1e-6);
        assertEquals(0.5, to.f_82481_, 1e-6);
    }

    @Test
    void wallStopsShooting() {
        // A three-high stone column at x 5 sits on z row 0, between the soldier at x 0.5 and the
        // zombie at x 10.5.
        for (int y = 1; y <= 3; y++) level.m_7731_(new BlockPos(5, y, 0), Blocks.STONE.m_49966_(), 3);
        zombie(10.5);
        // No bullet at all appears within 20 ticks, not even the tick-1 shot seen in the open.
        assertEquals(List.of(), shotTicks(20));
    }

    @Test
    void keepsFacingTargetBehindWall() {
        for (int y = 1; y <= 3; y++) level.m_7731_(new BlockPos(5, y, 0), Blocks.STONE.m_49966_(), 3);
        Zombie zombie = zombie(10.5);
        // This is checked on every tick for 600 ticks, so the look target must hold the whole
        // time, not just at the start.
        for (int t = 1; t <= 600; t++) {
            server.tick();
            assertSame(zombie, soldier.m_21563_().getLookAt(), "tick " + t);
        }
    }

    @Test
    void ignoresAnotherSoldierThatShotIt() {
        SpecialForcesEntity other = soldier(5.5);
        // A hit from another soldier must not make it the target, while a player's hit does on the
        // next tick.
        soldier.m_6469_(level.damageSources().mobAttack(other), 1);
        server.tick();
        assertNull(soldier.m_5448_());
        ServerPlayer player = server.addPlayer("Steve");
        soldier.m_6469_(level.damageSources().playerAttack(player), 1);
        server.tick();
        assertSame(player, soldier.m_5448_());
    }
}
