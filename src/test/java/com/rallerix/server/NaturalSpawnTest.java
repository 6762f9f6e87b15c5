/*
 * Runs natural spawn attempts for bandits and veterans in worlds whose phase is set by feeding
 * PhaseManager a number of kills, and counts how many attempts succeed at a night or day time. In
 * the phases where a kind may spawn, every night-time attempt succeeds but only a share of daytime
 * ones. Outside them none succeed. Spawns by egg, command, event or structure are never filtered.
 */
package com.rallerix.server;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.rallerix.entity.ModEntities;
import com.rallerix.phase.PhaseManager;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.level.NaturalSpawner;
import org.junit.jupiter.api.Test;

/** J3: BanditSpawnEvent filters the game's natural spawns of bandits and veterans by phase and daytime. */
class NaturalSpawnTest {
    /**
     * Values for setDayTime, one in the day and one at night.
     */
    static final long DAY = 1000, NIGHT = 14000;

    /** A new world whose phase comes from that many counted kills. */
    static ServerLevel world(int kills) {
        ServerLevel level = standin.ModLoader.startServer().m_129783_();
        PhaseManager phase = PhaseManager.get(level);
        // Kills go through addKill, so the phase follows the same thresholds as player kills: 50
        // gives phase one, 300 phase three and 500 the veterans' phase.
        for (int i = 0; i < kills; i++) phase.addKill(level);
        return level;
    }

    /** How many of n natural spawn attempts at that time of day got through. */
    static int spawned(ServerLevel level, EntityType<? extends Mob> type, long time, int n) {
        level.setDayTime(time);
        int count = 0;
        // A null result counts as a blocked spawn; every attempt uses the same spot.
        for (int i = 0; i < n; i++) if (NaturalSpawner.spawn(level, type, new BlockPos(5, 1, 5)) != null) count++;
        return count;
    }

    @Test
    void banditsSpawnOnlyInPhasesOneToThreeAndMostlyAtNight() {
        assertEquals(0, spawned(world(0), ModEntities.BANDIT.get(), NIGHT, 20));
        ServerLevel phase1 = world(50);
        assertEquals(50, spawned(phase1, ModEntities.BANDIT.get(), NIGHT, 50));
        int byDay = spawned(phase1, ModEntities.BANDIT.get(), DAY, 400);   // about 40 expected
        assertTrue(byDay >= 10 && byDay <= 100, "daytime bandits: " + byDay);
        // 500 kills is past the bandits' last phase, so even night-time spawns are blocked.
        assertEquals(0, spawned(world(500), ModEntities.BANDIT.get(), NIGHT, 20));
    }

    @Test
    void veteransSpawnOnlyFromPhaseFourAndMostlyAtNight() {
        assertEquals(0, spawned(world(300), ModEntities.VETERAN_BANDIT.get(), NIGHT, 20));
        ServerLevel phase4 = world(500);
        assertEquals(50, spawned(phase4, ModEntities.VETERAN_BANDIT.get(), NIGHT, 50));
        // 25000 is the same time of day as DAY one day later, so the daytime check must go by time
        // within the day, not the raw count.
        int byDay = spawned(phase4, ModEntities.VETERAN_BANDIT.get(), DAY + 24000, 400);
        assertTrue(byDay >= 10 && byDay <= 100, "daytime veterans: " + byDay);
    }

    @Test
    void eggCommandEventAndStructureSpawnsAreNotFiltered() {
        ServerLevel level = world(0);
        level.setDayTime(DAY);
        for (MobSpawnType why : new MobSpawnType[] {MobSpawnType.SPAWN_EGG, MobSpawnType.COMMAND, MobSpawnType.EVENT, MobSpawnType.STRUCTURE}) {
            assertNotNull(ModEntities.BANDIT.get().spawn(level, new BlockPos(5, 1, 5), why), why.name());
            assertNotNull(ModEntities.VETERAN_BANDIT.get().spawn(level, new BlockPos(5, 1, 5), why), why.name());
        }
    }
}
