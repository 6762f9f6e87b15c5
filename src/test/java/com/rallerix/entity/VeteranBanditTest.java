package com.rallerix.entity;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;

/**
 * Checks how a veteran bandit reshapes terrain to reach a player. It pillars up toward a nearby
 * player above it, leaves a far one alone, and breaks blocks in its way while sparing bedrock.
 * veteran places a bandit at x 0.5 on a chosen z row, target adds a named player on a fresh stone
 * block, and set and at write and read single blocks. Each test runs a fixed number of server
 * ticks and then inspects the blocks.
 */
class VeteranBanditTest {
    private final MinecraftServer server = standin.ModLoader.startServer();
    private final ServerLevel level = server.m_129783_();

    private VeteranBanditEntity veteran(int z) {
        VeteranBanditEntity v = ModEntities.VETERAN_BANDIT.get().m_20615_(level);
        v.m_7678_(0.5, 1, z + 0.5, 0, 0);
        level.m_7967_(v);
        return v;
    }

    /** A player standing at (x, y, z) on a stone block. */
    private void target(String name, int x, int y, int z) {
        set(x, y - 1, z, Blocks.STONE);
        ServerPlayer p = server.addPlayer(name);
        p.m_7678_(x + 0.5, y, z + 0.5, 0, 0);
    }

    private void set(int x, int y, int z, Block block) { level.m_7731_(new BlockPos(x, y, z), block.m_49966_(), 3); }

    private Block at(int x, int y, int z) { return level.m_8055_(new BlockPos(x, y, z)).m_60734_(); }

    @Test
    void clearsOverheadThenPillarsUpToTargetAbove() {
        VeteranBanditEntity v = veteran(0);
        target("Steve", 2, 4, 0);
        set(0, 3, 0, Blocks.DIRT);
        // After 8 ticks the overhead dirt is already gone but nothing has been built, so the head
        // room is cleared before any climbing starts.
        server.runTicks(8);
        assertEquals(Blocks.f_50016_, at(0, 1, 0), "no room to climb under the dirt");
        assertEquals(Blocks.f_50016_, at(0, 3, 0));
        // Two more ticks place blocks at y 1 and y 2 under the bandit.
        server.runTicks(2);
        assertEquals(Blocks.f_50652_, at(0, 1, 0));
        assertEquals(Blocks.f_50652_, at(0, 2, 0));
        // Feet at exactly 3.0 mean the bandit stands on top of the block at y 2.
        assertEquals(3.0, v.m_20186_(), "stands on the pillar");
        assertTrue(v.m_20184_().f_82480_ > 0, "jumps");
    }

    @Test
    void buildsNothingForFarTarget() {
        veteran(0);
        // A target 9 blocks away gets no pillar even though it is higher, unlike the target 2
        // blocks away in the first test.
        target("Steve", 9, 4, 0);
        server.runTicks(10);
        assertEquals(Blocks.f_50016_, at(0, 1, 0));
        assertEquals(Blocks.f_50016_, at(0, 2, 0));
    }

    @Test
    void breaksBlocksTowardTargetButNotBedrock() {
        veteran(0);
        target("Steve", 5, 1, 0);
        set(1, 1, 0, Blocks.DIRT);
        set(1, 2, 0, Blocks.OBSIDIAN);
        // A second bandit on row z 10 runs during the same ticks, so both cases share one 8-tick
        // run.
        veteran(10);
        target("Alex", 5, 1, 10);
        set(1, 1, 10, Blocks.BEDROCK);
        server.runTicks(8);
        assertEquals(Blocks.f_50016_, at(1, 1, 0));
        assertEquals(Blocks.f_50016_, at(1, 2, 0));
        // The dirt turns into a dropped item, so it was broken as a block would be, not just
        // deleted.
        assertTrue(level.entities().stream().anyMatch(e -> e instanceof ItemEntity i && i.getItem().m_41720_() == Blocks.DIRT.asItem()));
        assertEquals(Blocks.BEDROCK, at(1, 1, 10));
    }
}
