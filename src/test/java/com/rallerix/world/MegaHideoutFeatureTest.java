/*
 * Builds both 50-wide mega hideout variants with the corner at (-25, -25), so the site spans
 * -25..24 around the origin. The variant is picked by the first m_188499_ draw of the seed: true
 * for the zombie fortress, false for the bandit citadel. Each test checks sample blocks and an
 * open gate, then up to 20 spawners of its own kind and chests of its own item.
 */
package com.rallerix.world;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.rallerix.ModBlocks;

import org.junit.jupiter.api.Test;

import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;

class MegaHideoutFeatureTest {
    private static Hideouts build(boolean zombie) {
        // Seed stepping starts at 0 and stops at the first seed whose first m_188499_ equals
        // zombie.
        return new Hideouts(ModFeatures.MEGA_HIDEOUT, -25, -25, 50, 0, r -> r.m_188499_() == zombie);
    }

    /**
     * The gate, 3 wide and 4 high, leads through the front wall and the middle front tower into the
     * compound (above y 1, where spawners and chests may land).
     */
    private static void gateOpen(Hideouts h) {
        // x 24..26 are the middle three columns of the 50-wide site. Only y 2..4 are checked,
        // three of the gate's four rows, because y 1 may hold a spawner or chest.
        for (int x = 24; x <= 26; x++)
            for (int z = 0; z <= 3; z++)
                for (int y = 2; y <= 4; y++) assertEquals(Blocks.f_50016_, h.at(x, y, z), x + " " + y + " " + z);
    }

    @Test
    void zombieFortress() {
        Hideouts h = build(true);
        assertEquals(Blocks.f_50684_, h.at(25, 13, 25));
        assertEquals(Blocks.f_50135_, h.at(1, 13, 1));
        assertEquals(Blocks.f_50684_, h.at(2, 14, 2));
        gateOpen(h);
        // Zombie spawners must sit at y 1 within 3..46, three blocks in from each edge of 0..49, 1
        // to 20 of them. Chests must hold 10 to 29 of f_42583_.
        h.spawners(ModBlocks.ZOMBIE_SPAWNER.get(), ModBlocks.BANDIT_SPAWNER.get(), 1, 3, 46, 20);
        h.chests(Items.f_42583_, 10, 29);
    }

    @Test
    void banditCitadel() {
        Hideouts h = build(false);
        assertEquals(Blocks.f_50222_, h.at(0, 0, 0));
        assertEquals(Blocks.f_49994_, h.at(25, 0, 10));
        assertEquals(Blocks.f_50428_, h.at(27, 8, 0));
        assertEquals(Blocks.f_50428_, h.at(23, 8, 0));
        gateOpen(h);
        assertEquals(Blocks.f_50745_, h.at(1, 14, 1));
        assertEquals(Blocks.f_50681_, h.at(2, 15, 2));
        // The citadel uses the same spawner window with bandit spawners, and chests with 8 to 22
        // of f_42416_.
        h.spawners(ModBlocks.BANDIT_SPAWNER.get(), ModBlocks.ZOMBIE_SPAWNER.get(), 1, 3, 46, 20);
        h.chests(Items.f_42416_, 8, 22);
    }

    @Test
    void refusedOverAir() {
        Hideouts.refusedOverAir(ModFeatures.MEGA_HIDEOUT, 50);
    }
}
