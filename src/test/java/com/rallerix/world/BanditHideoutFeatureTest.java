/*
 * Builds each of the three bandit hideout layouts on a 9-wide site with its corner at the origin.
 * Each test checks sample blocks, then bandit spawners and chests holding f_42416_. build forces a
 * layout by stepping the seed up from 0 until the first m_188503_(3) draw equals the wanted index,
 * so these tests rely on the feature taking its layout from that first draw. A fourth test checks
 * that the feature refuses to build over air.
 */
package com.rallerix.world;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.rallerix.ModBlocks;

import org.junit.jupiter.api.Test;

import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;

class BanditHideoutFeatureTest {
    private static Hideouts build(int layout) {
        // The site corner is (0, 0), the size is 9 and seed stepping starts at 0.
        return new Hideouts(ModFeatures.BANDIT_HIDEOUT, 0, 0, 9, 0, r -> r.m_188503_(3) == layout);
    }

    private static void bandits(Hideouts h, int y) {
        // Requires 1 to 3 bandit spawners at height y within 1..5 on x and z. It also requires no
        // bandit spawner elsewhere in the site and no zombie spawner at all.
        h.spawners(ModBlocks.BANDIT_SPAWNER.get(), ModBlocks.ZOMBIE_SPAWNER.get(), y, 1, 5, 3);
        // Every chest in the site must hold 3 to 7 of f_42416_ in slot 0.
        h.chests(Items.f_42416_, 3, 7);
    }

    @Test
    void cabin() {
        Hideouts h = build(0);
        assertEquals(Blocks.f_50705_, h.at(0, 0, 0));
        assertEquals(Blocks.f_50010_, h.at(0, 1, 1));
        assertEquals(Blocks.f_50745_, h.at(3, 5, 3));
        assertEquals(Blocks.f_50016_, h.at(3, 2, 0));
        assertEquals(Blocks.f_50185_, h.at(0, 2, 3));
        assertEquals(Blocks.f_50681_, h.at(3, 3, 3));
        bandits(h, 1);
    }

    @Test
    void stockade() {
        Hideouts h = build(1);
        assertEquals(Blocks.f_50652_, h.at(0, 0, 0));
        assertEquals(Blocks.f_50010_, h.at(0, 3, 1));
        assertEquals(Blocks.f_50132_, h.at(0, 4, 1));
        assertEquals(Blocks.f_50016_, h.at(4, 3, 0));
        assertEquals(Blocks.f_49999_, h.at(7, 6, 7));
        assertEquals(Blocks.f_50705_, h.at(6, 7, 6));
        bandits(h, 1);
    }

    @Test
    void bunker() {
        Hideouts h = build(2);
        assertEquals(Blocks.f_50217_, h.at(0, 0, 0));
        // The same block at y -6 and y -1 in one column, and at x -1, bounds a room sunk below the
        // surface.
        assertEquals(Blocks.f_50222_, h.at(3, -6, 3));
        assertEquals(Blocks.f_50222_, h.at(3, -1, 3));
        assertEquals(Blocks.f_50222_, h.at(-1, -3, 3));
        assertEquals(Blocks.f_50681_, h.at(3, -5, 3));
        // The ladder runs from the entrance through the ceiling down to the chamber floor.
        for (int y = -1; y >= -5; y--) assertEquals(Blocks.f_50155_, h.at(0, y, 0));
        // Spawners are looked for at y -4 inside the sunken room, not at ground level.
        bandits(h, -4);
    }

    @Test
    void refusedOverAir() {
        // Size 9 matches build, so the scanned square covers the whole site plus a one-block
        // margin on each side.
        Hideouts.refusedOverAir(ModFeatures.BANDIT_HIDEOUT, 9);
    }
}
