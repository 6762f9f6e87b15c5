/*
 * Tests that a spawner block set into the floor near a player is gone within 20 server ticks and
 * leaves 5 to 8 mobs of its kind standing within 4 blocks of its centre, and that a spawner with
 * no player near stays and spawns nothing. Each test instance calls startServer in its field
 * initialisers and takes that server's level. A test adds a player, places a spawner through fire,
 * then checks the mobs it returns with assertRoundOnGround.
 */
package com.rallerix.server;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.rallerix.ModBlocks;
import com.rallerix.entity.BanditEntity;
import java.util.List;
import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.level.block.Block;
import org.junit.jupiter.api.Test;

/** J6: BanditSpawnerEvent fires spawner blocks within 32 blocks of a player on the server tick. */
class SpawnerBlockTest {
    private final MinecraftServer server = standin.ModLoader.startServer();
    private final ServerLevel level = server.m_129783_();

    /** A spawner set into the floor at an even offset from the player at (0, 1, 0). */
    private List<Entity> fire(Block spawner, BlockPos pos, Class<?> mob) {
        level.m_7731_(pos, spawner.m_49966_(), 3);
        // Stops early once the state at pos reports m_60795_. Twenty ticks is the cap, so a
        // spawner that needs longer fails the assertion that follows.
        for (int i = 0; i < 20 && !level.m_8055_(pos).m_60795_(); i++) server.tick();
        assertTrue(level.m_8055_(pos).m_60795_(), "spawner still there");
        // Collects every entity of the mob class anywhere in the level, not only those near pos.
        return level.entities().stream().filter(mob::isInstance).toList();
    }

    private static void assertRoundOnGround(List<Entity> mobs, BlockPos pos) {
        assertTrue(mobs.size() >= 5 && mobs.size() <= 8, "mobs: " + mobs.size());
        for (Entity e : mobs) {
            // x and z must lie within 4 of the block centre, pos plus 0.5. For pos (10, 0, -6), x
            // must be in 6.5..14.5 and z in -9.5..-1.5; y must be exactly 1.0, one above the
            // spawner's row.
            assertTrue(Math.abs(e.m_20185_() - pos.m_123341_() - 0.5) <= 4 && Math.abs(e.m_20189_() - pos.m_123343_() - 0.5) <= 4);
            assertEquals(1.0, e.m_20186_());
        }
    }

    @Test
    void banditSpawnerNearAPlayerGivesBanditsAndGoes() {
        server.addPlayer("Steve");
        BlockPos pos = new BlockPos(10, 0, -6);
        assertRoundOnGround(fire(ModBlocks.BANDIT_SPAWNER.get(), pos, BanditEntity.class), pos);
    }

    @Test
    void zombieSpawnerGivesZombies() {
        server.addPlayer("Steve");
        // This position is 30 blocks from the player's x and 32 from its z, so the test expects an
        // offset of exactly 32 along an axis to count as in range.
        BlockPos pos = new BlockPos(-30, 0, 32);
        assertRoundOnGround(fire(ModBlocks.ZOMBIE_SPAWNER.get(), pos, Zombie.class), pos);
    }

    @Test
    void nothingHappensWithoutAPlayerNear() {
        // With the player at (40.5, 1, 0.5), the spawner at the origin is 40 blocks off on x,
        // beyond the 32-block range.
        server.addPlayer("Steve").m_7678_(40.5, 1, 0.5, 0, 0);
        BlockPos pos = new BlockPos(0, 0, 0);
        level.m_7731_(pos, ModBlocks.BANDIT_SPAWNER.get().m_49966_(), 3);
        server.runTicks(40);
        // After 40 ticks, twice the cap used in fire, the spawner must still be in place.
        assertTrue(level.m_8055_(pos).m_60713_(ModBlocks.BANDIT_SPAWNER.get()));
        // The one entity allowed is the player, so no mob may have spawned.
        assertEquals(1, level.entities().size());
    }
}
