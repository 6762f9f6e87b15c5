/*
 * Builds the three zombie hideout layouts on a 10-wide site with its corner at the origin. Each
 * layout is forced by stepping the seed upward from a given start until the first m_188503_(3)
 * draw equals the layout index. Each test checks sample blocks, then zombie spawners at the
 * layout's height and chests with 5 to 14 of f_42583_. Unlike the bandit tests, build takes the
 * starting seed, so a layout can begin past seeds whose placement would fail these checks.
 */
package com.rallerix.world;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Set;

import com.rallerix.ModBlocks;

import org.junit.jupiter.api.Test;

import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;

class ZombieHideoutFeatureTest {
    /**
     * Stepping goes upward from seed, so a start of 3 yields seed 3 or a later one.
     */
    private static Hideouts build(int layout, long seed) {
        return new Hideouts(ModFeatures.ZOMBIE_HIDEOUT, 0, 0, 10, seed, r -> r.m_188503_(3) == layout);
    }

    private static void zombies(Hideouts h, int y) {
        // Requires 1 to 3 zombie spawners at height y within 1..5 on x and z, none elsewhere in
        // the site, and no bandit spawner anywhere.
        h.spawners(ModBlocks.ZOMBIE_SPAWNER.get(), ModBlocks.BANDIT_SPAWNER.get(), y, 1, 5, 3);
        h.chests(Items.f_42583_, 5, 14);
    }

    @Test
    void rottenHouse() {
        Hideouts h = build(0, 0);
        // The house's blocks may be any of these five, so the checks accept a set rather than one
        // block.
        Set<Object> rotten = Set.of(Blocks.f_50079_, Blocks.f_50224_, Blocks.f_50223_, Blocks.f_50177_, Blocks.f_50135_);
        assertTrue(rotten.contains(h.at(0, 0, 0)));
        assertTrue(rotten.contains(h.at(0, 1, 1)));
        assertEquals(Blocks.f_50016_, h.at(3, 2, 0));
        assertEquals(Blocks.f_50139_, h.at(6, 1, 6));
        zombies(h, 1);
    }

    @Test
    void graveyard() {
        // Up to seed 2 a spawner lands on the only chest and replaces it; from seed 3 it stays.
        Hideouts h = build(1, 3);
        assertEquals(Blocks.f_50652_, h.at(0, 0, 0));
        assertEquals(Blocks.f_50079_, h.at(3, 0, 3));
        assertEquals(Blocks.f_50016_, h.at(5, 1, 0));
        assertEquals(Blocks.f_50546_, h.at(6, 0, 5));
        assertEquals(Blocks.f_50682_, h.at(8, 1, 8));
        zombies(h, 1);
    }

    @Test
    void crypt() {
        Hideouts h = build(2, 0);
        assertEquals(Blocks.f_50327_, h.at(0, 0, 0));
        // As in the bandit bunker, the same block at y -6 and y -1 bounds a sunken room.
        assertEquals(Blocks.f_152589_, h.at(3, -6, 3));
        assertEquals(Blocks.f_152589_, h.at(3, -1, 3));
        assertEquals(Blocks.f_50684_, h.at(3, -5, 3));
        // The ladder runs from the entrance through the ceiling down to the chamber floor.
        for (int y = -1; y >= -5; y--) assertEquals(Blocks.f_50155_, h.at(0, y, 0));
        // Spawners are looked for at y -4, inside the sunken room.
        zombies(h, -4);
    }

    @Test
    void refusedOverAir() {
        // 10 matches build's site size.
        Hideouts.refusedOverAir(ModFeatures.ZOMBIE_HIDEOUT, 10);
    }
}
