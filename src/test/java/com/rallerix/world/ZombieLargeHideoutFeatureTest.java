/*
 * Builds the two large zombie hideout layouts with the corner at (-10, -10), each picked by the
 * first m_188503_(2) draw of a seed stepped up from 0. build asserts up to 8 zombie spawners at y
 * 1 within 2..size-3 and chests with 8 to 22 of f_42583_, so each test only samples blocks.
 */
package com.rallerix.world;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.rallerix.ModBlocks;

import org.junit.jupiter.api.Test;

import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;

class ZombieLargeHideoutFeatureTest {
    private static Hideouts build(int layout, int size) {
        // There are only two layouts here, so the draw is m_188503_(2) rather than the three-way
        // draw used for the other hideouts.
        Hideouts h = new Hideouts(ModFeatures.ZOMBIE_LARGE_HIDEOUT, -10, -10, size, 0, r -> r.m_188503_(2) == layout);
        h.spawners(ModBlocks.ZOMBIE_SPAWNER.get(), ModBlocks.BANDIT_SPAWNER.get(), 1, 2, size - 3, 8);
        h.chests(Items.f_42583_, 8, 22);
        return h;
    }

    @Test
    void fortress() {
        Hideouts h = build(0, 20);
        assertEquals(Blocks.f_50016_, h.at(11, 3, 0));
        assertEquals(Blocks.f_50016_, h.at(1, 7, 1));
        assertEquals(Blocks.f_50684_, h.at(1, 8, 1));
        assertEquals(Blocks.f_50684_, h.at(18, 8, 18));
    }

    @Test
    void ruins() {
        Hideouts h = build(1, 25);
        assertEquals(Blocks.f_50016_, h.at(1, 8, 1));
        // At least one f_50684_ must appear at y 1 within 3..21 on both axes of the 25-wide ruins.
        assertTrue(h.count(Blocks.f_50684_, 3, 21, 1, 1) > 0);
    }

    @Test
    void refusedOverAir() {
        // 25 is the larger of the two sizes, so the scan covers both sites.
        Hideouts.refusedOverAir(ModFeatures.ZOMBIE_LARGE_HIDEOUT, 25);
    }
}
