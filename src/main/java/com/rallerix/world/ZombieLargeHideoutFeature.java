/*
 * Builds one large zombie structure during world generation, following the same steps as the small
 * hideout: snap the origin to surface height, reject it if the block below fails the m_60804_
 * check, pour a foundation, build, then add spawners. A fair draw picks either a 20 by 20 walled
 * fortress with corner towers or a 25 by 25 field of ruins. Both layouts share rottenBlock and
 * placeZombieChest, whose table and loot differ from the small hideout's.
 */
package com.rallerix.world;

import com.rallerix.ModBlocks;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.ChestBlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.FeaturePlaceContext;
import net.minecraft.world.level.levelgen.feature.configurations.NoneFeatureConfiguration;

public class ZombieLargeHideoutFeature extends Feature<NoneFeatureConfiguration> {

    public ZombieLargeHideoutFeature() {
        super(NoneFeatureConfiguration.f_67815_);
    }

    private int getGroundY(WorldGenLevel level, int x, int z) {
        return level.m_6924_(Heightmap.Types.WORLD_SURFACE_WG, x, z);
    }

    /**
     * Fills each column down from the origin's y, at most 11 blocks, stopping at the first
     * position that passes the m_60804_ check.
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
     * Cumulative odds of 25, 25, 20, 15 and 15 percent; r = 0.9 passes every test and returns
     * f_50134_.
     */
    private BlockState rottenBlock(RandomSource random) {
        float r = random.m_188501_();
        if (r < 0.25f) return Blocks.f_50079_.m_49966_();
        if (r < 0.50f) return Blocks.f_50224_.m_49966_();
        if (r < 0.70f) return Blocks.f_50223_.m_49966_();
        if (r < 0.85f) return Blocks.f_50135_.m_49966_();
        return Blocks.f_50134_.m_49966_();
    }

    @Override
    public boolean m_142674_(FeaturePlaceContext<NoneFeatureConfiguration> context) {
        WorldGenLevel level = context.m_159774_();
        BlockPos origin = context.m_159777_();
        RandomSource random = context.m_225041_();

        // Sampled at +10, +10, which is the fortress centre but off-centre for the 25-wide ruins.
        int groundY = getGroundY(level, origin.m_123341_() + 10, origin.m_123343_() + 10);
        origin = new BlockPos(origin.m_123341_(), groundY, origin.m_123343_());

        if (!level.m_8055_(origin.m_7495_()).m_60804_(level, origin.m_7495_())) {
            return false;
        }

        int type = random.m_188503_(2);

        if (type == 0) {
            fillFoundation(level, origin, 20, 20);
            buildZombieFortress(level, origin, random);
        } else {
            fillFoundation(level, origin, 25, 25);
            buildZombieRuins(level, origin, random);
        }

        // These sizes must stay equal to the foundation sizes above, or spawners would fall
        // outside the built area.
        int areaW, areaD;
        if (type == 0) {
            areaW = 20; areaD = 20;
        } else {
            areaW = 25; areaD = 25;
        }

        // Six to eight spawners at y 1, written after the build, so one can replace a tower or
        // chest block at its spot.
        int spawnerCount = 6 + random.m_188503_(3);
        for (int i = 0; i < spawnerCount; i++) {
            // Offsets run from 2 to area minus 3, for example 2 to 17 for the fortress; Math.max
            // keeps the bound at least 1.
            int sx = 2 + random.m_188503_(Math.max(areaW - 4, 1));
            int sz = 2 + random.m_188503_(Math.max(areaD - 4, 1));
            level.m_7731_(origin.m_7918_(sx, 1, sz),
                    ModBlocks.ZOMBIE_SPAWNER.get().m_49966_(), 2);
        }

        return true;
    }

    /**
     * Later writes override earlier ones, so the gate and towers cut into the walls built first.
     */
    private void buildZombieFortress(WorldGenLevel level, BlockPos origin, RandomSource random) {
        int w = 20, d = 20, wallH = 5;

        for (int x = 0; x < w; x++)
            for (int z = 0; z < d; z++)
                level.m_7731_(origin.m_7918_(x, 0, z), rottenBlock(random), 2);

        for (int y = 1; y <= wallH; y++)
            for (int x = 0; x < w; x++)
                for (int z = 0; z < d; z++) {
                    boolean isWall = x == 0 || x == w - 1 || z == 0 || z == d - 1;
                    if (isWall) {
                        // Gaps appear only at y 3 to 5, so the lower two wall rows are never cut.
                        if (random.m_188501_() < 0.2 && y > 2) {
                            level.m_7731_(origin.m_7918_(x, y, z), Blocks.f_50016_.m_49966_(), 2);
                        } else {
                            level.m_7731_(origin.m_7918_(x, y, z), rottenBlock(random), 2);
                        }
                    } else {
                        level.m_7731_(origin.m_7918_(x, y, z), Blocks.f_50016_.m_49966_(), 2);
                    }
                }

        // The gate is two wide at x 10 and 11 and three high, in the z 0 wall.
        for (int y = 1; y <= 3; y++) {
            level.m_7731_(origin.m_7918_(10, y, 0), Blocks.f_50016_.m_49966_(), 2);
            level.m_7731_(origin.m_7918_(11, y, 0), Blocks.f_50016_.m_49966_(), 2);
        }

        // Each tower is 3 by 3 at one corner and rises to y 7 around a hollow core, capped by
        // f_50684_ at y 8 above that core.
        int[][] corners = {{0,0}, {w-3,0}, {0,d-3}, {w-3,d-3}};
        for (int[] c : corners) {
            for (int y = 1; y <= wallH + 2; y++)
                for (int tx = 0; tx < 3; tx++)
                    for (int tz = 0; tz < 3; tz++) {
                        boolean isEdge = tx == 0 || tx == 2 || tz == 0 || tz == 2;
                        if (isEdge) {
                            level.m_7731_(origin.m_7918_(c[0]+tx, y, c[1]+tz), rottenBlock(random), 2);
                        } else {
                            level.m_7731_(origin.m_7918_(c[0]+tx, y, c[1]+tz), Blocks.f_50016_.m_49966_(), 2);
                        }
                    }
            level.m_7731_(origin.m_7918_(c[0]+1, wallH+3, c[1]+1), Blocks.f_50684_.m_49966_(), 2);
        }

        // Twenty f_50033_ blocks at x and z 2 to 17 and y 1 to 5.
        for (int i = 0; i < 20; i++) {
            level.m_7731_(origin.m_7918_(2 + random.m_188503_(w - 4), 1 + random.m_188503_(wallH), 2 + random.m_188503_(d - 4)),
                    Blocks.f_50033_.m_49966_(), 2);
        }

        level.m_7731_(origin.m_7918_(10, 1, 10), Blocks.f_50684_.m_49966_(), 2);

        // Chests go near three of the four corners, just inside the towers.
        placeZombieChest(level, origin.m_7918_(3, 1, 3), random);
        placeZombieChest(level, origin.m_7918_(w - 4, 1, d - 4), random);
        placeZombieChest(level, origin.m_7918_(3, 1, d - 4), random);
    }

    /**
     * Has no floor layer of its own; ground between ruins is the foundation or terrain.
     */
    private void buildZombieRuins(WorldGenLevel level, BlockPos origin, RandomSource random) {
        int w = 25, d = 25;

        for (int i = 0; i < 6; i++) {
            // rx and rz run from 1 to 17 and widths from 4 to 7, so a ruin's far edge is at most
            // 23, inside the 25-wide area; ruins can overlap, with later ones winning.
            int rx = 1 + random.m_188503_(w - 8), rz = 1 + random.m_188503_(d - 8);
            int rw = 4 + random.m_188503_(4), rd = 4 + random.m_188503_(4), rh = 2 + random.m_188503_(3);
            buildRottenRuin(level, origin.m_7918_(rx, 0, rz), rw, rd, rh, random);
        }

        // Sixty rottenBlock states at y 1 anywhere in the area.
        for (int i = 0; i < 60; i++) {
            level.m_7731_(origin.m_7918_(random.m_188503_(w), 1, random.m_188503_(d)), rottenBlock(random), 2);
        }

        // Twenty-five f_50033_ blocks at y 1 or 2.
        for (int i = 0; i < 25; i++) {
            level.m_7731_(origin.m_7918_(random.m_188503_(w), 1 + random.m_188503_(2), random.m_188503_(d)),
                    Blocks.f_50033_.m_49966_(), 2);
        }

        for (int i = 0; i < 4; i++) {
            level.m_7731_(origin.m_7918_(3 + random.m_188503_(w - 6), 1, 3 + random.m_188503_(d - 6)),
                    Blocks.f_50684_.m_49966_(), 2);
        }
    }

    /**
     * Wall cells become f_50016_ with odds 0.3 + 0.4 times y/h, rising with height: for h = 4 the
     * odds are 0.4, 0.5, 0.6 and 0.7 from y 1 to 4.
     */
    private void buildRottenRuin(WorldGenLevel level, BlockPos pos, int w, int d, int h, RandomSource random) {
        for (int x = 0; x < w; x++)
            for (int z = 0; z < d; z++)
                level.m_7731_(pos.m_7918_(x, 0, z), rottenBlock(random), 2);

        for (int y = 1; y <= h; y++)
            for (int x = 0; x < w; x++)
                for (int z = 0; z < d; z++) {
                    boolean isWall = x == 0 || x == w - 1 || z == 0 || z == d - 1;
                    if (!isWall) {
                        level.m_7731_(pos.m_7918_(x, y, z), Blocks.f_50016_.m_49966_(), 2);
                    } else if (random.m_188501_() < 0.3f + (y / (float) h) * 0.4f) {
                        level.m_7731_(pos.m_7918_(x, y, z), Blocks.f_50016_.m_49966_(), 2);
                    } else {
                        level.m_7731_(pos.m_7918_(x, y, z), rottenBlock(random), 2);
                    }
                }

        // Doorway at w / 2 on the z 0 wall using integer division, so w = 5 gives x 2.
        level.m_7731_(pos.m_7918_(w / 2, 1, 0), Blocks.f_50016_.m_49966_(), 2);
        level.m_7731_(pos.m_7918_(w / 2, 2, 0), Blocks.f_50016_.m_49966_(), 2);

        // Even odds of a chest at the inner corner x 1, z d - 2.
        if (random.m_188501_() < 0.5f) {
            placeZombieChest(level, pos.m_7918_(1, 1, d - 2), random);
        }
    }

    /**
     * Fills slots only if a ChestBlockEntity is found; counts are 8 to 22 for slot 0, 5 to 12 for
     * slot 1, 2 to 6 for slot 2 and 3 to 7 for slot 5.
     */
    private void placeZombieChest(WorldGenLevel level, BlockPos pos, RandomSource random) {
        level.m_7731_(pos, Blocks.f_50087_.m_49966_(), 2);
        if (level.m_7702_(pos) instanceof ChestBlockEntity chest) {
            chest.m_6836_(0, new ItemStack(Items.f_42583_, 8 + random.m_188503_(15)));
            chest.m_6836_(1, new ItemStack(Items.f_42500_, 5 + random.m_188503_(8)));
            chest.m_6836_(2, new ItemStack(Items.f_42416_, 2 + random.m_188503_(5)));
            // Slots 3 and 4 hold 1 to 2 items at 40 and 30 percent odds, and slot 6 holds one item
            // at 20 percent.
            if (random.m_188501_() < 0.4f)
                chest.m_6836_(3, new ItemStack(Items.f_42436_, 1 + random.m_188503_(2)));
            if (random.m_188501_() < 0.3f)
                chest.m_6836_(4, new ItemStack(Items.f_42415_, 1 + random.m_188503_(2)));
            chest.m_6836_(5, new ItemStack(Items.f_42591_, 3 + random.m_188503_(5)));
            if (random.m_188501_() < 0.2f)
                chest.m_6836_(6, new ItemStack(Items.f_42437_, 1));
        }
    }
}
