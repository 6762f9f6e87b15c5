/*
 * Builds one small zombie structure during world generation. The entry point moves the origin to
 * the surface height sampled near the footprint's middle and rejects the site if the block below
 * fails the m_60804_ check. It then picks, with equal odds, an 8 by 8 rotten house, a 10 by 10
 * graveyard or a buried crypt. Surface layouts get a foundation first, and spawners are written
 * last, over whatever the layout placed.
 */
package com.rallerix.world;

import com.rallerix.ModBlocks;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.ChestBlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.FeaturePlaceContext;
import net.minecraft.world.level.levelgen.feature.configurations.NoneFeatureConfiguration;

public class ZombieHideoutFeature extends Feature<NoneFeatureConfiguration> {

    public ZombieHideoutFeature() {
        super(NoneFeatureConfiguration.f_67815_);
    }

    /**
     * Uses one column's WORLD_SURFACE_WG height, not the footprint's lowest or highest point.
     */
    private int getGroundY(WorldGenLevel level, int x, int z) {
        return level.m_6924_(Heightmap.Types.WORLD_SURFACE_WG, x, z);
    }

    /**
     * Per column, walks down from the origin's y to y minus 10, filling with f_50079_ until a
     * position passes the m_60804_ check, so each column gets at most 11 blocks.
     */
    private void fillFoundation(WorldGenLevel level, BlockPos origin, int sizeX, int sizeZ) {
        for (int x = 0; x < sizeX; x++) {
            for (int z = 0; z < sizeZ; z++) {
                for (int y = origin.m_123342_(); y >= origin.m_123342_() - 10; y--) {
                    BlockPos pos = new BlockPos(origin.m_123341_() + x, y, origin.m_123343_() + z);
                    if (level.m_8055_(pos).m_60804_(level, pos)) break;
                    level.m_7731_(pos, Blocks.f_50079_.m_49966_(), 2);
                }
            }
        }
    }

    /**
     * Thresholds are cumulative, giving 30, 20, 20, 15 and 15 percent odds; r = 0.62 fails the
     * first two tests and returns f_50223_.
     */
    private BlockState rottenBlock(RandomSource random) {
        float r = random.m_188501_();
        if (r < 0.30f) return Blocks.f_50079_.m_49966_();
        if (r < 0.50f) return Blocks.f_50224_.m_49966_();
        if (r < 0.70f) return Blocks.f_50223_.m_49966_();
        if (r < 0.85f) return Blocks.f_50177_.m_49966_();
        return Blocks.f_50135_.m_49966_();
    }

    /**
     * Returns false with nothing written when the site is rejected.
     */
    @Override
    public boolean m_142674_(FeaturePlaceContext<NoneFeatureConfiguration> context) {
        WorldGenLevel level = context.m_159774_();
        BlockPos origin = context.m_159777_();
        RandomSource random = context.m_225041_();

        // Sampled 3 in on each axis, near the middle of the 8-wide house; all three layouts share
        // this sample.
        int groundY = getGroundY(level, origin.m_123341_() + 3, origin.m_123343_() + 3);
        origin = new BlockPos(origin.m_123341_(), groundY, origin.m_123343_());

        if (!level.m_8055_(origin.m_7495_()).m_60804_(level, origin.m_7495_())) {
            return false;
        }

        int type = random.m_188503_(3);

        switch (type) {
            case 0 -> {
                fillFoundation(level, origin, 8, 8);
                buildRottenHouse(level, origin, random);
            }
            case 1 -> {
                fillFoundation(level, origin, 10, 10);
                buildGraveyard(level, origin, random);
            }
            case 2 -> {
                // The crypt is dug below ground, so it gets no foundation.
                buildCrypt(level, origin, random);
            }
        }

        // Two or three spawners; a repeated position just overwrites the earlier one.
        int spawnerCount = 2 + random.m_188503_(2);
        for (int i = 0; i < spawnerCount; i++) {
            int sx = 1 + random.m_188503_(5);
            int sz = 1 + random.m_188503_(5);
            // Offsets 1 to 5 stay inside every layout's walls or edge ring; for the crypt, -4 is
            // one level above its floor at baseY -5.
            int sy = (type == 2) ? -4 : 1;
            level.m_7731_(origin.m_7918_(sx, sy, sz),
                    ModBlocks.ZOMBIE_SPAWNER.get().m_49966_(), 2);
        }

        return true;
    }

    /**
     * Later writes override earlier ones, so the doorway, scatter, corner blocks and chest go in
     * after the shell.
     */
    private void buildRottenHouse(WorldGenLevel level, BlockPos origin, RandomSource random) {
        int w = 8, d = 8, h = 4;

        for (int x = 0; x < w; x++)
            for (int z = 0; z < d; z++)
                level.m_7731_(origin.m_7918_(x, 0, z), rottenBlock(random), 2);

        for (int y = 1; y <= h; y++)
            for (int x = 0; x < w; x++)
                for (int z = 0; z < d; z++) {
                    boolean isWall = x == 0 || x == w - 1 || z == 0 || z == d - 1;
                    if (!isWall) {
                        level.m_7731_(origin.m_7918_(x, y, z), Blocks.f_50016_.m_49966_(), 2);
                    } else if (random.m_188501_() < 0.35f && y > 1) {
                        level.m_7731_(origin.m_7918_(x, y, z), Blocks.f_50016_.m_49966_(), 2);
                    } else {
                        level.m_7731_(origin.m_7918_(x, y, z), rottenBlock(random), 2);
                    }
                }

        for (int x = 0; x < w; x++)
            for (int z = 0; z < d; z++)
                level.m_7731_(origin.m_7918_(x, h + 1, z),
                        random.m_188501_() < 0.5f ? Blocks.f_50016_.m_49966_() : rottenBlock(random), 2);

        // Two-high doorway at x 3 in the z 0 wall, written after the walls so these writes win.
        level.m_7731_(origin.m_7918_(3, 1, 0), Blocks.f_50016_.m_49966_(), 2);
        level.m_7731_(origin.m_7918_(3, 2, 0), Blocks.f_50016_.m_49966_(), 2);

        // Eight f_50033_ blocks at x and z 1 to 6 and y 1 to 4, all inside the walls.
        for (int i = 0; i < 8; i++) {
            level.m_7731_(origin.m_7918_(1 + random.m_188503_(w - 2), 1 + random.m_188503_(h), 1 + random.m_188503_(d - 2)),
                    Blocks.f_50033_.m_49966_(), 2);
        }

        level.m_7731_(origin.m_7918_(1, 1, 1), Blocks.f_50139_.m_49966_(), 2);
        level.m_7731_(origin.m_7918_(w - 2, 1, d - 2), Blocks.f_50139_.m_49966_(), 2);

        placeZombieChest(level, origin.m_7918_(1, 1, d - 2), random);
    }

    /**
     * Writes only the edge ring for the fence; the interior keeps terrain and foundation except
     * where graves go.
     */
    private void buildGraveyard(WorldGenLevel level, BlockPos origin, RandomSource random) {
        int w = 10, d = 10;

        for (int x = 0; x < w; x++)
            for (int z = 0; z < d; z++) {
                boolean isEdge = x == 0 || x == w - 1 || z == 0 || z == d - 1;
                if (isEdge) {
                    level.m_7731_(origin.m_7918_(x, 0, z), Blocks.f_50652_.m_49966_(), 2);
                    // 70 percent f_50198_, otherwise f_50016_.
                    level.m_7731_(origin.m_7918_(x, 1, z),
                            random.m_188501_() < 0.7f ? Blocks.f_50198_.m_49966_() : Blocks.f_50016_.m_49966_(), 2);
                }
            }

        level.m_7731_(origin.m_7918_(5, 1, 0), Blocks.f_50016_.m_49966_(), 2);

        // gx takes 2, 4 and 6 and gz takes 2 and 5, giving six graves in a 3 by 2 grid.
        for (int gx = 2; gx < w - 2; gx += 2) {
            for (int gz = 2; gz < d - 2; gz += 3) {
                level.m_7731_(origin.m_7918_(gx, 0, gz), Blocks.f_50546_.m_49966_(), 2);
                level.m_7731_(origin.m_7918_(gx, 1, gz), Blocks.f_50411_.m_49966_(), 2);
                if (random.m_188501_() < 0.3f) {
                    level.m_7731_(origin.m_7918_(gx, 1, gz + 1), Blocks.f_50033_.m_49966_(), 2);
                }
            }
        }

        level.m_7731_(origin.m_7918_(1, 1, 1), Blocks.f_50682_.m_49966_(), 2);
        level.m_7731_(origin.m_7918_(w - 2, 1, d - 2), Blocks.f_50682_.m_49966_(), 2);
        // The centre chest at x 5, z 5 sits between graves, so no grave write reaches it.
        placeZombieChest(level, origin.m_7918_(5, 1, 5), random);
    }

    /**
     * The open space spans x and z 0 to 7 and y -5 to -2; walls at -1 and 8 and full layers at y
     * -6 and -1 enclose it.
     */
    private void buildCrypt(WorldGenLevel level, BlockPos origin, RandomSource random) {
        level.m_7731_(origin, Blocks.f_50327_.m_49966_(), 2);

        int baseY = -5;
        int w = 8, d = 8, h = 4;

        for (int x = -1; x <= w; x++)
            for (int z = -1; z <= d; z++) {
                level.m_7731_(origin.m_7918_(x, baseY - 1, z), Blocks.f_152589_.m_49966_(), 2);
                level.m_7731_(origin.m_7918_(x, baseY + h, z), Blocks.f_152589_.m_49966_(), 2);
            }

        for (int y = baseY; y < baseY + h; y++)
            for (int x = -1; x <= w; x++)
                for (int z = -1; z <= d; z++) {
                    boolean isWall = x == -1 || x == w || z == -1 || z == d;
                    if (isWall) {
                        level.m_7731_(origin.m_7918_(x, y, z),
                                random.m_188501_() < 0.3f ? Blocks.f_152594_.m_49966_() : Blocks.f_152589_.m_49966_(), 2);
                    } else {
                        level.m_7731_(origin.m_7918_(x, y, z), Blocks.f_50016_.m_49966_(), 2);
                    }
                }

        // The y bound h - 1 keeps these six at y -4 to -2, off the floor level.
        for (int i = 0; i < 6; i++) {
            level.m_7731_(origin.m_7918_(random.m_188503_(w), baseY + 1 + random.m_188503_(h - 1), random.m_188503_(d)),
                    Blocks.f_50033_.m_49966_(), 2);
        }

        // The ladder down from the origin goes in after the chamber, which would otherwise replace it.
        for (int y = -1; y >= -5; y--) {
            // Running from y -1, the ceiling layer, down to -5, the shaft gives a way into the
            // chamber.
            level.m_7731_(origin.m_7918_(0, y, 0),
                    Blocks.f_50155_.m_49966_().m_61124_(BlockStateProperties.f_61374_, Direction.NORTH), 2);
        }

        level.m_7731_(origin.m_7918_(3, baseY, 3), Blocks.f_50684_.m_49966_(), 2);
        level.m_7731_(origin.m_7918_(1, baseY, 1), Blocks.f_50682_.m_49966_(), 2);
        level.m_7731_(origin.m_7918_(6, baseY, 6), Blocks.f_50682_.m_49966_(), 2);

        placeZombieChest(level, origin.m_7918_(6, baseY, 1), random);
        placeZombieChest(level, origin.m_7918_(1, baseY, 6), random);
    }

    /**
     * Stocks slots only if a ChestBlockEntity is found at pos; draws run in slot order, so
     * reordering them changes the loot a seed produces.
     */
    private void placeZombieChest(WorldGenLevel level, BlockPos pos, RandomSource random) {
        level.m_7731_(pos, Blocks.f_50087_.m_49966_(), 2);
        if (level.m_7702_(pos) instanceof ChestBlockEntity chest) {
            // Counts are 5 to 14 for slot 0, 3 to 7 for slot 1, 1 to 3 for slot 2 and 2 to 5 for
            // slot 5; slots 3 and 4 hold one item each at 30 and 20 percent odds.
            chest.m_6836_(0, new ItemStack(Items.f_42583_, 5 + random.m_188503_(10)));
            chest.m_6836_(1, new ItemStack(Items.f_42500_, 3 + random.m_188503_(5)));
            chest.m_6836_(2, new ItemStack(Items.f_42416_, 1 + random.m_188503_(3)));
            if (random.m_188501_() < 0.3f)
                chest.m_6836_(3, new ItemStack(Items.f_42436_, 1));
            if (random.m_188501_() < 0.2f)
                chest.m_6836_(4, new ItemStack(Items.f_42415_, 1));
            chest.m_6836_(5, new ItemStack(Items.f_42591_, 2 + random.m_188503_(4)));
        }
    }
}
