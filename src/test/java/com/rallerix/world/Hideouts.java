package com.rallerix.world;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.function.Predicate;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.ChestBlockEntity;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.FeaturePlaceContext;
import net.minecraft.world.level.levelgen.feature.configurations.NoneFeatureConfiguration;
import net.minecraftforge.registries.RegistryObject;

/** Places a hideout on the test server's flat stone world (top surface y = 1) and checks it. */
final class Hideouts {
    final ServerLevel level;
    final BlockPos o;
    final int size;

    /** Places the feature with its corner at (x, z), with the first seed from seed whose first draw passes pick (the layout). */
    Hideouts(RegistryObject<Feature<NoneFeatureConfiguration>> feature, int x, int z, int size, long seed, Predicate<RandomSource> pick) {
        standin.ModLoader.load();
        level = standin.ModLoader.startServer().m_129783_();
        o = new BlockPos(x, 1, z);
        this.size = size;
        while (!pick.test(RandomSource.m_216335_(seed))) seed++;
        assertTrue(feature.get().m_142674_(new FeaturePlaceContext<>(level, RandomSource.m_216335_(seed), new BlockPos(x, 64, z))));
    }

    Block at(int dx, int dy, int dz) {
        return level.m_8055_(o.m_7918_(dx, dy, dz)).m_60734_();
    }

    /** Blocks of the kind in the square x0..x1 on both x and z, heights y0..y1. */
    int count(Block block, int x0, int x1, int y0, int y1) {
        int n = 0;
        for (int x = x0; x <= x1; x++)
            for (int z = x0; z <= x1; z++)
                for (int y = y0; y <= y1; y++)
                    if (at(x, y, z) == block) n++;
        return n;
    }

    /** Spawners of kind only at height y within lo..hi on x and z, 1 to max of them; none of the other kind. */
    void spawners(Block kind, Block other, int y, int lo, int hi, int max) {
        int inside = count(kind, lo, hi, y, y);
        assertTrue(inside >= 1 && inside <= max, "spawners: " + inside);
        assertEquals(inside, count(kind, -1, size, -7, 16));
        assertEquals(0, count(other, -1, size, -7, 16));
    }

    /** At least one chest; every chest's slot 0 holds item, min..max of it. */
    void chests(Item item, int min, int max) {
        int n = 0;
        for (int x = -1; x <= size; x++)
            for (int z = -1; z <= size; z++)
                for (int y = -7; y <= 16; y++) {
                    if (at(x, y, z) != Blocks.f_50087_) continue;
                    ItemStack s = ((ChestBlockEntity) level.m_7702_(o.m_7918_(x, y, z))).getItem(0);
                    assertEquals(item, s.m_41720_());
                    assertTrue(s.m_41613_() >= min && s.m_41613_() <= max, "count " + s.m_41613_());
                    n++;
                }
        assertTrue(n > 0, "no chest");
    }

    /** Over air (no ground under the origin) the feature refuses and sets no block. */
    static void refusedOverAir(RegistryObject<Feature<NoneFeatureConfiguration>> feature, int size) {
        standin.ModLoader.load();
        ServerLevel level = standin.ModLoader.startServer().m_129783_();
        assertFalse(feature.get().m_142674_(new FeaturePlaceContext<>(level, RandomSource.m_216335_(0), new BlockPos(500, 64, 500))));
        for (int x = 499; x <= 500 + size; x++)
            for (int z = 499; z <= 500 + size; z++)
                for (int y = -80; y <= 80; y++)
                    assertTrue(level.m_8055_(new BlockPos(x, y, z)).m_60795_());
    }
}
