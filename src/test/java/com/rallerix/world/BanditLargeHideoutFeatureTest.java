/*
 * Builds the three large bandit hideout layouts, each with its own site size and its corner at
 * (-10, -10). Like the small hideouts, a layout is picked by stepping the seed from 0 until the
 * first m_188503_(3) draw equals its index. build itself asserts the spawners and chests, so each
 * test adds only block samples.
 */
package com.rallerix.world;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.rallerix.ModBlocks;

import org.junit.jupiter.api.Test;

import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;

class BanditLargeHideoutFeatureTest {
    private static Hideouts build(int layout, int size) {
        Hideouts h = new Hideouts(ModFeatures.BANDIT_LARGE_HIDEOUT, -10, -10, size, 0, r -> r.m_188503_(3) == layout);
        // The spawner window shrinks with size. For the 19-wide castle it is 2..16 on x and z at y
        // 1, with 1 to 7 spawners.
        h.spawners(ModBlocks.BANDIT_SPAWNER.get(), ModBlocks.ZOMBIE_SPAWNER.get(), 1, 2, size - 3, 7);
        // Each chest must hold 5 to 12 of f_42416_.
        h.chests(Items.f_42416_, 5, 12);
        return h;
    }

    @Test
    void castle() {
        Hideouts h = build(0, 19);
        assertEquals(Blocks.f_50222_, h.at(0, 0, 0));
        assertEquals(Blocks.f_50016_, h.at(10, 3, 0));
        assertEquals(Blocks.f_50411_, h.at(1, 9, 1));
        assertEquals(Blocks.f_50428_, h.at(8, 4, 0));
        assertEquals(Blocks.f_50705_, h.at(5, 4, 5));
        assertEquals(Blocks.f_50741_, h.at(13, 4, 13));
    }

    @Test
    void fortVillage() {
        Hideouts h = build(1, 25);
        assertEquals(Blocks.f_50652_, h.at(1, 0, 1));
        assertEquals(Blocks.f_50705_, h.at(2, 0, 2));
        assertEquals(Blocks.f_49994_, h.at(4, 0, 12));
        assertEquals(Blocks.f_50016_, h.at(13, 3, 0));
    }

    @Test
    void ruinedCity() {
        Hideouts h = build(2, 30);
        assertEquals(Blocks.f_49994_, h.at(14, 0, 0));
        assertEquals(Blocks.f_49994_, h.at(0, 0, 14));
    }

    @Test
    void refusedOverAir() {
        // 30 is the largest size used by any layout here, so the scan covers each of their sites.
        Hideouts.refusedOverAir(ModFeatures.BANDIT_LARGE_HIDEOUT, 30);
    }
}
