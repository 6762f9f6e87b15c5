/*
 * Generates a bandit hideout as a world-gen feature: the origin is moved onto the surface,
 * rejected if the block beneath fails the m_60804_ test, and then one of three builders is picked
 * at random. The cabin and stockade sit on the surface and first get blocks poured under their
 * footprint by fillFoundation, while the bunker is sunk below an entrance block at the origin,
 * spanning y −6 to −1. Every builder calls placeChest for its loot, and once the structure stands
 * m_142674_ sets a small random number of spawner blocks inside the footprint, at a height that
 * depends on which builder ran.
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

public class BanditHideoutFeature extends Feature<NoneFeatureConfiguration> {

    public BanditHideoutFeature() {
        super(NoneFeatureConfiguration.f_67815_);
    }

    /**
     * Reads the WORLD_SURFACE_WG heightmap for one column; m_142674_ uses the result as the
     * structure's base Y.
     */
    private int getGroundY(WorldGenLevel level, int x, int z) {
        return level.m_6924_(Heightmap.Types.WORLD_SURFACE_WG, x, z);
    }

    // Fills the space below the structure down to solid ground (at most 10 blocks).
    private void fillFoundation(WorldGenLevel level, BlockPos origin, int sizeX, int sizeZ) {
        for (int x = 0; x < sizeX; x++) {
            for (int z = 0; z < sizeZ; z++) {
                // Walks each column from the origin's own Y down to origin Y − 10 inclusive and
                // stops at the first block passing m_60804_; every block above that one is
                // replaced, so a column whose block at origin Y already passes is left unchanged.
                for (int y = origin.m_123342_(); y >= origin.m_123342_() - 10; y--) {
                    BlockPos pos = new BlockPos(origin.m_123341_() + x, y, origin.m_123343_() + z);
                    BlockState state = level.m_8055_(pos);
                    if (state.m_60804_(level, pos)) {
                        break;
                    }
                    level.m_7731_(pos, Blocks.f_50652_.m_49966_(), 2);
                }
            }
        }
    }

    @Override
    public boolean m_142674_(FeaturePlaceContext<NoneFeatureConfiguration> context) {
        WorldGenLevel level = context.m_159774_();
        BlockPos origin = context.m_159777_();
        // All builders and placeChest draw from this one RandomSource in a fixed order, so
        // reordering steps or draws changes what a given world seed generates.
        RandomSource random = context.m_225041_();

        // (3,3) is the centre of the 7×7 cabin and bunker footprints; for the 9×9 stockade it is
        // one block off centre toward the origin corner. The height is sampled once, so the whole
        // footprint uses that single Y.
        int groundY = getGroundY(level, origin.m_123341_() + 3, origin.m_123343_() + 3);
        // Only Y changes; X and Z keep the context's origin as the structure's low corner.
        origin = new BlockPos(origin.m_123341_(), groundY, origin.m_123343_());
        BlockPos below = origin.m_7495_();
        // If the block under the new origin fails m_60804_, the feature returns false before
        // placing anything, foundation included.
        if (!level.m_8055_(below).m_60804_(level, below)) {
            return false;
        }

        // The case numbers are reused below: type 2 is the bunker, whose spawners go underground.
        int type = random.m_188503_(3);
        switch (type) {
            case 0:
                fillFoundation(level, origin, 7, 7);
                buildCabin(level, origin, random);
                break;
            case 1:
                fillFoundation(level, origin, 9, 9);
                buildStockade(level, origin, random);
                break;
            case 2:
                buildBunker(level, origin, random);
                break;
        }

        int spawnerCount = 2 + random.m_188503_(2);
        for (int i = 0; i < spawnerCount; i++) {
            // Adding 1 keeps spawners off the x = 0 and z = 0 walls of the cabin and stockade.
            int sx = 1 + random.m_188503_(5);
            int sz = 1 + random.m_188503_(5);
            // The bunker's floor lies underground.
            int sy = (type == 2) ? -4 : 1;
            BlockPos spawnerPos = origin.m_7918_(sx, sy, sz);
            level.m_7731_(spawnerPos, ModBlocks.BANDIT_SPAWNER.get().m_49966_(), 2);
        }

        return true;
    }

    private void buildCabin(WorldGenLevel level, BlockPos origin, RandomSource random) {
        int w = 7;
        int d = 7;
        int h = 4;

        for (int x = 0; x < w; x++) {
            for (int z = 0; z < d; z++) {
                level.m_7731_(origin.m_7918_(x, 0, z), Blocks.f_50705_.m_49966_(), 2);
            }
        }

        // Walls and interior are written together for y 1 to 4, so anything already inside the 7×7
        // footprint is replaced by the interior block f_50016_.
        for (int y = 1; y <= h; y++) {
            for (int x = 0; x < w; x++) {
                for (int z = 0; z < d; z++) {
                    boolean isWall = (x == 0 || x == w - 1 || z == 0 || z == d - 1);
                    if (isWall) {
                        level.m_7731_(origin.m_7918_(x, y, z), Blocks.f_50010_.m_49966_(), 2);
                    } else {
                        level.m_7731_(origin.m_7918_(x, y, z), Blocks.f_50016_.m_49966_(), 2);
                    }
                }
            }
        }

        // Roof at y h + 1 = 5, directly on top of the four wall layers.
        for (int x = 0; x < w; x++) {
            for (int z = 0; z < d; z++) {
                level.m_7731_(origin.m_7918_(x, h + 1, z), Blocks.f_50745_.m_49966_(), 2);
            }
        }

        // Three f_50185_ blocks at y 2 in the middle of the front (z = 0), left and right walls;
        // the back wall at z = 6 gets none.
        level.m_7731_(origin.m_7918_(3, 2, 0), Blocks.f_50185_.m_49966_(), 2);
        level.m_7731_(origin.m_7918_(0, 2, 3), Blocks.f_50185_.m_49966_(), 2);
        level.m_7731_(origin.m_7918_(w - 1, 2, 3), Blocks.f_50185_.m_49966_(), 2);

        // Cuts a two-block gap in the front wall; the second write replaces the f_50185_ just
        // placed at (3,2,0), so these lines must stay after the ones above.
        level.m_7731_(origin.m_7918_(3, 1, 0), Blocks.f_50016_.m_49966_(), 2);
        level.m_7731_(origin.m_7918_(3, 2, 0), Blocks.f_50016_.m_49966_(), 2);

        // Furnishings stand on the z = 5 row, just inside the back wall.
        level.m_7731_(origin.m_7918_(1, 1, 5), Blocks.f_50091_.m_49966_(), 2);
        level.m_7731_(origin.m_7918_(5, 1, 5), Blocks.f_50094_.m_49966_(), 2);
        level.m_7731_(origin.m_7918_(3, 1, 5), Blocks.f_50618_.m_49966_(), 2);

        placeChest(level, origin.m_7918_(1, 1, 1), random);

        // Placed at the centre of the room on the third open layer, y 3.
        level.m_7731_(origin.m_7918_(3, 3, 3), Blocks.f_50681_.m_49966_(), 2);
    }

    private void buildStockade(WorldGenLevel level, BlockPos origin, RandomSource random) {
        int w = 9;
        int d = 9;

        for (int x = 0; x < w; x++) {
            for (int z = 0; z < d; z++) {
                level.m_7731_(origin.m_7918_(x, 0, z), Blocks.f_50652_.m_49966_(), 2);
            }
        }

        // The perimeter gets three layers of f_50010_ topped by one f_50132_ at y 4; the interior
        // is cleared to f_50016_ up to the same height.
        for (int x = 0; x < w; x++) {
            for (int z = 0; z < d; z++) {
                boolean isWall = (x == 0 || x == w - 1 || z == 0 || z == d - 1);
                if (isWall) {
                    for (int y = 1; y <= 3; y++) {
                        level.m_7731_(origin.m_7918_(x, y, z), Blocks.f_50010_.m_49966_(), 2);
                    }
                    level.m_7731_(origin.m_7918_(x, 4, z), Blocks.f_50132_.m_49966_(), 2);
                } else {
                    for (int y = 1; y <= 4; y++) {
                        level.m_7731_(origin.m_7918_(x, y, z), Blocks.f_50016_.m_49966_(), 2);
                    }
                }
            }
        }

        // Gap at x = 4, the middle of the 9-wide front wall, three blocks high; the f_50132_ at y
        // 4 stays above it.
        level.m_7731_(origin.m_7918_(4, 1, 0), Blocks.f_50016_.m_49966_(), 2);
        level.m_7731_(origin.m_7918_(4, 2, 0), Blocks.f_50016_.m_49966_(), 2);
        level.m_7731_(origin.m_7918_(4, 3, 0), Blocks.f_50016_.m_49966_(), 2);

        // Column at (7, 7) runs from y 1 to 7; the 3×3 platform that follows covers x and z 6 to 8
        // at y 7, replacing the column's top block and reaching over the wall line at x = 8 and z
        // = 8.
        for (int y = 1; y <= 7; y++) {
            level.m_7731_(origin.m_7918_(7, y, 7), Blocks.f_49999_.m_49966_(), 2);
        }
        for (int tx = 6; tx <= 8; tx++) {
            for (int tz = 6; tz <= 8; tz++) {
                level.m_7731_(origin.m_7918_(tx, 7, tz), Blocks.f_50705_.m_49966_(), 2);
            }
        }

        // Placed at the centre of the 9×9 interior; the chest sits at (1,1,7) near the back wall
        // and f_50618_ at (1,1,1) near the front.
        level.m_7731_(origin.m_7918_(4, 1, 4), Blocks.f_50683_.m_49966_(), 2);
        placeChest(level, origin.m_7918_(1, 1, 7), random);
        level.m_7731_(origin.m_7918_(1, 1, 1), Blocks.f_50618_.m_49966_(), 2);
    }

    private void buildBunker(WorldGenLevel level, BlockPos origin, RandomSource random) {
        // The origin block itself is set at ground level before anything below it is dug.
        level.m_7731_(origin, Blocks.f_50217_.m_49966_(), 2);

        // The open room spans x and z 0 to 6 and y −5 to −2; the shell adds one block on every
        // side, so it covers x and z −1 to 7 and y −6 to −1.
        int baseY = -5;
        int w = 7;
        int d = 7;
        int h = 4;

        // Floor at baseY − 1 = −6 and ceiling at baseY + h = −1, each 9×9 including the wall ring.
        for (int x = -1; x <= w; x++) {
            for (int z = -1; z <= d; z++) {
                level.m_7731_(origin.m_7918_(x, baseY - 1, z), Blocks.f_50222_.m_49966_(), 2);
                level.m_7731_(origin.m_7918_(x, baseY + h, z), Blocks.f_50222_.m_49966_(), 2);
            }
        }

        for (int y = baseY; y < baseY + h; y++) {
            for (int x = -1; x <= w; x++) {
                for (int z = -1; z <= d; z++) {
                    boolean isWall = (x == -1 || x == w || z == -1 || z == d);
                    level.m_7731_(origin.m_7918_(x, y, z),
                            isWall ? Blocks.f_50222_.m_49966_() : Blocks.f_50016_.m_49966_(), 2);
                }
            }
        }

        // Five blocks straight down under the origin at x = z = 0, each set to face north. Placed after
        // the shell, which would otherwise replace them with its ceiling and cleared interior.
        for (int y = -1; y >= -5; y--) {
            level.m_7731_(origin.m_7918_(0, y, 0), Blocks.f_50155_.m_49966_()
                    .m_61124_(BlockStateProperties.f_61374_, Direction.NORTH), 2);
        }

        // Contents sit at y −5, the lowest open layer: one block in the centre, others at (1,1)
        // and (5,1), and the chests at (5,5) and (1,5).
        level.m_7731_(origin.m_7918_(3, baseY, 3), Blocks.f_50681_.m_49966_(), 2);
        level.m_7731_(origin.m_7918_(1, baseY, 1), Blocks.f_50618_.m_49966_(), 2);
        level.m_7731_(origin.m_7918_(5, baseY, 1), Blocks.f_50091_.m_49966_(), 2);

        placeChest(level, origin.m_7918_(5, baseY, 5), random);
        placeChest(level, origin.m_7918_(1, baseY, 5), random);
    }

    private void placeChest(WorldGenLevel level, BlockPos pos, RandomSource random) {
        // The block is set before the lookup so the entity check below sees the new chest; if the
        // lookup yields anything other than a ChestBlockEntity, the chest stays empty and no error
        // is raised.
        level.m_7731_(pos, Blocks.f_50087_.m_49966_(), 2);
        if (level.m_7702_(pos) instanceof ChestBlockEntity chest) {
            // Slots 0 to 2 and 5 are always written with a randomly sized stack; slots 3 and 4 are
            // written only when separate m_188501_() draws fall below 0.3f and 0.5f, and otherwise
            // keep whatever they held.
            chest.m_6836_(0, new ItemStack(Items.f_42416_, 3 + random.m_188503_(5)));
            chest.m_6836_(1, new ItemStack(Items.f_42406_, 4 + random.m_188503_(6)));
            chest.m_6836_(2, new ItemStack(Items.f_42436_, random.m_188503_(2)));
            if (random.m_188501_() < 0.3f) {
                chest.m_6836_(3, new ItemStack(Items.f_42415_, 1));
            }
            if (random.m_188501_() < 0.5f) {
                chest.m_6836_(4, new ItemStack(Items.f_42383_));
            }
            chest.m_6836_(5, new ItemStack(Items.f_42412_, 5 + random.m_188503_(10)));
        }
    }
}
