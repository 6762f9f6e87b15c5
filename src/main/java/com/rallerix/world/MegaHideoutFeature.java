/*
 * Builds a 50 by 50 walled compound during generation, picking at random between a decayed variant
 * and an intact one, then seeds spawner blocks inside. Placement moves the origin to the surface
 * height at the footprint centre and gives up if the state at origin.m_7495_() fails m_60804_.
 * Otherwise it fills gaps beneath the footprint and hands off to one builder. Each builder lays
 * floor, walls, crenellations, six towers, a gate, inner buildings, decoration and chests through
 * shared helpers. Every write uses flag 2 and the context's single RandomSource, and later writes
 * replace earlier ones at shared cells, so call order shapes the result.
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

/**
 * Has no fields; everything a placement needs comes from the context and is passed down as
 * arguments.
 */
public class MegaHideoutFeature extends Feature<NoneFeatureConfiguration> {

    public MegaHideoutFeature() {
        super(NoneFeatureConfiguration.f_67815_);
    }

    /**
     * Reads the WORLD_SURFACE_WG heightmap, the surface heightmap kept during generation, and is
     * sampled only once per placement.
     */
    private int getGroundY(WorldGenLevel level, int x, int z) {
        return level.m_6924_(Heightmap.Types.WORLD_SURFACE_WG, x, z);
    }

    // Fills non-solid blocks below the footprint, down to at most 12 blocks, until solid ground is hit.
    private void fillFoundation(WorldGenLevel level, BlockPos origin, int sizeX, int sizeZ) {
        // Columns are filled independently. Each tests origin y down through origin y minus 12,
        // which is 13 layers, and its break ends only that column, so sloping ground gets a
        // foundation of varying depth.
        for (int x = 0; x < sizeX; x++) {
            for (int z = 0; z < sizeZ; z++) {
                for (int y = origin.m_123342_(); y >= origin.m_123342_() - 12; y--) {
                    BlockPos pos = new BlockPos(origin.m_123341_() + x, y, origin.m_123343_() + z);
                    if (level.m_8055_(pos).m_60804_(level, pos)) break;
                    level.m_7731_(pos, Blocks.f_50222_.m_49966_(), 2);
                }
            }
        }
    }

    /**
     * Picks one of six states by cumulative bands of one float r, with cut-offs at 0.2, 0.4, 0.6,
     * 0.75 and 0.85. The band widths are 0.2, 0.2, 0.2, 0.15, 0.1 and the rest; for example, r =
     * 0.7 passes 0.6 and lands on Blocks.f_50134_.
     */
    private BlockState rottenBlock(RandomSource random) {
        float r = random.m_188501_();
        if (r < 0.2f) return Blocks.f_50079_.m_49966_();
        if (r < 0.4f) return Blocks.f_50224_.m_49966_();
        if (r < 0.6f) return Blocks.f_50223_.m_49966_();
        if (r < 0.75f) return Blocks.f_50134_.m_49966_();
        if (r < 0.85f) return Blocks.f_50135_.m_49966_();
        return Blocks.f_50730_.m_49966_();
    }

    /**
     * Uses the same banding over five states, with widths 0.3, 0.2, 0.2, 0.15 and the rest; r =
     * 0.45 gives Blocks.f_152555_.
     */
    private BlockState fortBlock(RandomSource random) {
        float r = random.m_188501_();
        if (r < 0.3f) return Blocks.f_50222_.m_49966_();
        if (r < 0.5f) return Blocks.f_152555_.m_49966_();
        if (r < 0.7f) return Blocks.f_152589_.m_49966_();
        if (r < 0.85f) return Blocks.f_50745_.m_49966_();
        return Blocks.f_50652_.m_49966_();
    }

    /**
     * Returns false without writing anything when the ground check fails; otherwise it builds,
     * places spawners and returns true. The footprint covers origin x and z plus 0 to 49.
     */
    @Override
    public boolean m_142674_(FeaturePlaceContext<NoneFeatureConfiguration> context) {
        WorldGenLevel level = context.m_159774_();
        BlockPos origin = context.m_159777_();
        RandomSource random = context.m_225041_();

        // Offset 25 puts the height probe at the footprint centre, and the whole structure then
        // sits at that single y regardless of the slope at its edges.
        int groundY = getGroundY(level, origin.m_123341_() + 25, origin.m_123343_() + 25);
        origin = new BlockPos(origin.m_123341_(), groundY, origin.m_123343_());

        // This is the only test on placement, and it runs before any foundation or wall is
        // written.
        if (!level.m_8055_(origin.m_7495_()).m_60804_(level, origin.m_7495_())) {
            return false;
        }

        // The boolean is kept because it also picks the spawner type below.
        boolean isZombieType = random.m_188499_();

        if (isZombieType) {
            fillFoundation(level, origin, 50, 50);
            buildMegaZombieFortress(level, origin, random);
        } else {
            fillFoundation(level, origin, 50, 50);
            buildMegaBanditCitadel(level, origin, random);
        }

        // Spawners are placed after the build, so each replaces whatever stood at its cell at y 1,
        // chests and inner walls included. Two draws can land on the same cell, leaving fewer
        // distinct spawners than spawnerCount.
        int spawnerCount = 15 + random.m_188503_(6);
        for (int i = 0; i < spawnerCount; i++) {
            int sx = 3 + random.m_188503_(44);
            int sz = 3 + random.m_188503_(44);
            if (isZombieType) {
                level.m_7731_(origin.m_7918_(sx, 1, sz), ModBlocks.ZOMBIE_SPAWNER.get().m_49966_(), 2);
            } else {
                level.m_7731_(origin.m_7918_(sx, 1, sz), ModBlocks.BANDIT_SPAWNER.get().m_49966_(), 2);
            }
        }

        return true;
    }

    private void buildMegaZombieFortress(WorldGenLevel level, BlockPos origin, RandomSource random) {
        // The placement method and cutGate hard-code positions such as 25 and 24 to 26 that assume
        // this 50 by 50 footprint with walls 8 high.
        int w = 50, d = 50, wallH = 8;

        for (int x = 0; x < w; x++) {
            for (int z = 0; z < d; z++) {
                level.m_7731_(origin.m_7918_(x, 0, z), rottenBlock(random), 2);
            }
        }

        // Interior cells from y 1 to 8 are set to Blocks.f_50016_ across the whole 48 by 48
        // inside, replacing whatever the terrain left there.
        for (int y = 1; y <= wallH; y++) {
            for (int x = 0; x < w; x++) {
                for (int z = 0; z < d; z++) {
                    boolean isWall = x == 0 || x == w - 1 || z == 0 || z == d - 1;
                    if (isWall) {
                        // The float is drawn before the y test, so one is consumed for every wall
                        // cell, even at y 1 to 3 where no gap can be made; gaps appear only in
                        // layers 4 to 8.
                        if (random.m_188501_() < 0.15f && y > 3) {
                            level.m_7731_(origin.m_7918_(x, y, z), Blocks.f_50016_.m_49966_(), 2);
                        } else {
                            level.m_7731_(origin.m_7918_(x, y, z), rottenBlock(random), 2);
                        }
                    } else {
                        level.m_7731_(origin.m_7918_(x, y, z), Blocks.f_50016_.m_49966_(), 2);
                    }
                }
            }
        }

        // Perimeter cells with even x + z get a block at y 9: for example, (0, 0) and (2, 0) get
        // one while (1, 0) does not.
        for (int x = 0; x < w; x++) {
            for (int z = 0; z < d; z++) {
                boolean isWall = x == 0 || x == w - 1 || z == 0 || z == d - 1;
                if (isWall && (x + z) % 2 == 0) {
                    level.m_7731_(origin.m_7918_(x, wallH + 1, z), rottenBlock(random), 2);
                }
            }
        }

        // Four corner towers, plus two centred on the front and back walls. Since w / 2 - 2 = 23,
        // the middle towers span x 23 to 26, so the front one stands across the gate columns 24 to
        // 26.
        int[][] towers = {{0, 0}, {w - 4, 0}, {0, d - 4}, {w - 4, d - 4}, {w / 2 - 2, 0}, {w / 2 - 2, d - 4}};
        for (int[] t : towers) {
            // Height wallH + 4 = 12 puts the tower roofs at y 13 and their top block at y 14.
            buildTower(level, origin, t[0], t[1], 4, wallH + 4, random, true);
        }

        // The gate comes after the towers, which would otherwise fill it back in.
        cutGate(level, origin);

        // Corner ruins span 5 to 16 or 33 to 44 on each axis, one cell clear of the 4-wide corner
        // towers.
        buildInnerRuin(level, origin.m_7918_(5, 0, 5), 12, 12, 5, random, true);
        buildInnerRuin(level, origin.m_7918_(33, 0, 5), 12, 12, 5, random, true);
        buildInnerRuin(level, origin.m_7918_(5, 0, 33), 12, 12, 5, random, true);
        buildInnerRuin(level, origin.m_7918_(33, 0, 33), 12, 12, 5, random, true);

        // The centre ruin spans 18 to 31, with walls 8 high. Its interior is cleared before the
        // column below is placed, which is why the column survives.
        buildInnerRuin(level, origin.m_7918_(18, 0, 18), 14, 14, 8, random, true);

        // The column at x 25, z 25 runs from y 1 to 12 inside the centre ruin and is capped at y
        // 13.
        for (int y = 1; y <= 12; y++) {
            level.m_7731_(origin.m_7918_(25, y, 25), Blocks.f_50134_.m_49966_(), 2);
        }
        level.m_7731_(origin.m_7918_(25, 13, 25), Blocks.f_50684_.m_49966_(), 2);

        // 80 Blocks.f_50033_ are scattered from x and z 2 inward, at y 1 and up; they replace ruin
        // walls, chests or the column wherever they land.
        for (int i = 0; i < 80; i++) {
            level.m_7731_(origin.m_7918_(2 + random.m_188503_(w - 4), 1 + random.m_188503_(wallH), 2 + random.m_188503_(d - 4)), Blocks.f_50033_.m_49966_(), 2);
        }

        for (int i = 0; i < 12; i++) {
            level.m_7731_(origin.m_7918_(3 + random.m_188503_(w - 6), 1, 3 + random.m_188503_(d - 6)), Blocks.f_50684_.m_49966_(), 2);
        }

        // These ten loose chests come on top of the one in each ruin, and a later spawner at the
        // same cell replaces them.
        for (int i = 0; i < 10; i++) {
            placeZombieChest(level, origin.m_7918_(3 + random.m_188503_(w - 6), 1, 3 + random.m_188503_(d - 6)), random);
        }
    }

    private void buildMegaBanditCitadel(WorldGenLevel level, BlockPos origin, RandomSource random) {
        // Follows the fortress layout with intact materials: there are no random gaps in the walls
        // or towers, and houses take the place of ruins.
        int w = 50, d = 50, wallH = 8;

        for (int x = 0; x < w; x++) {
            for (int z = 0; z < d; z++) {
                level.m_7731_(origin.m_7918_(x, 0, z), Blocks.f_50222_.m_49966_(), 2);
            }
        }

        for (int y = 1; y <= wallH; y++) {
            for (int x = 0; x < w; x++) {
                for (int z = 0; z < d; z++) {
                    boolean isWall = x == 0 || x == w - 1 || z == 0 || z == d - 1;
                    if (isWall) {
                        level.m_7731_(origin.m_7918_(x, y, z), fortBlock(random), 2);
                    } else {
                        level.m_7731_(origin.m_7918_(x, y, z), Blocks.f_50016_.m_49966_(), 2);
                    }
                }
            }
        }

        // Even x + z cells get a fortBlock at y 9 and odd cells get Blocks.f_50132_, so every
        // perimeter cell at that height is filled.
        for (int x = 0; x < w; x++) {
            for (int z = 0; z < d; z++) {
                boolean isWall = x == 0 || x == w - 1 || z == 0 || z == d - 1;
                if (isWall) {
                    if ((x + z) % 2 == 0) {
                        level.m_7731_(origin.m_7918_(x, wallH + 1, z), fortBlock(random), 2);
                    } else {
                        level.m_7731_(origin.m_7918_(x, wallH + 1, z), Blocks.f_50132_.m_49966_(), 2);
                    }
                }
            }
        }

        int[][] towers = {{0, 0}, {w - 4, 0}, {0, d - 4}, {w - 4, d - 4}, {w / 2 - 2, 0}, {w / 2 - 2, d - 4}};
        for (int[] t : towers) {
            // Height wallH + 5 = 13 makes these towers one layer taller than the fortress ones,
            // and rotten = false means they have no gaps.
            buildTower(level, origin, t[0], t[1], 4, wallH + 5, random, false);
        }

        // The gate comes after the towers, as in the fortress, and so do the banners.
        cutGate(level, origin);
        // These sit at y 8 on the front wall, at x 23 and 27, either side of the 24 to 26 gate. x
        // 23 is an edge of the middle tower, so that tower block is replaced.
        level.m_7731_(origin.m_7918_(23, wallH, 0), Blocks.f_50428_.m_49966_(), 2);
        level.m_7731_(origin.m_7918_(27, wallH, 0), Blocks.f_50428_.m_49966_(), 2);

        // Corner houses span 4 to 13 or 36 to 45 on each axis, and the type string selects the
        // furnishing inside buildHouse.
        buildHouse(level, origin.m_7918_(4, 0, 4), 10, 10, 4, "Barracks", random);
        buildHouse(level, origin.m_7918_(36, 0, 4), 10, 10, 4, "Armory", random);
        buildHouse(level, origin.m_7918_(4, 0, 36), 10, 10, 4, "Tavern", random);
        buildHouse(level, origin.m_7918_(36, 0, 36), 10, 10, 4, "Storage", random);

        // The keep spans 17 to 32 with walls 7 high, so its centre cell is (25, 1, 25).
        buildHouse(level, origin.m_7918_(17, 0, 17), 16, 16, 7, "Keep", random);

        // sx takes the values 16, 22, 28 and 34. That gives four 2-wide stacks, three high, at z
        // 14, between the front houses (which end at z 13) and the keep (which starts at z 17).
        for (int sx = 16; sx <= 34; sx += 6) {
            level.m_7731_(origin.m_7918_(sx, 1, 14), Blocks.f_50132_.m_49966_(), 2);
            level.m_7731_(origin.m_7918_(sx + 1, 1, 14), Blocks.f_50132_.m_49966_(), 2);
            level.m_7731_(origin.m_7918_(sx, 2, 14), Blocks.f_50398_.m_49966_(), 2);
            level.m_7731_(origin.m_7918_(sx + 1, 2, 14), Blocks.f_50398_.m_49966_(), 2);
            level.m_7731_(origin.m_7918_(sx, 3, 14), Blocks.f_50108_.m_49966_(), 2);
            level.m_7731_(origin.m_7918_(sx + 1, 3, 14), Blocks.f_50108_.m_49966_(), 2);
        }

        // Two paths at y 0 cross at (25, 25) and run from 4 to 45. They replace floor cells,
        // including the keep floor, but miss every corner house.
        for (int x = 4; x < w - 4; x++) {
            level.m_7731_(origin.m_7918_(x, 0, 25), Blocks.f_49994_.m_49966_(), 2);
        }
        for (int z = 4; z < d - 4; z++) {
            level.m_7731_(origin.m_7918_(25, 0, z), Blocks.f_49994_.m_49966_(), 2);
        }

        // These 15 random cells at y 1 can fall inside the houses or the keep.
        for (int i = 0; i < 15; i++) {
            level.m_7731_(origin.m_7918_(3 + random.m_188503_(w - 6), 1, 3 + random.m_188503_(d - 6)), Blocks.f_50681_.m_49966_(), 2);
        }

        // (25, 1, 25) is the cell the Keep case already sets to this state. (15, 1, 15) and (35,
        // 1, 35) lie in the open yard between the houses and the keep.
        level.m_7731_(origin.m_7918_(25, 1, 25), Blocks.f_50683_.m_49966_(), 2);
        level.m_7731_(origin.m_7918_(15, 1, 15), Blocks.f_50683_.m_49966_(), 2);
        level.m_7731_(origin.m_7918_(35, 1, 35), Blocks.f_50683_.m_49966_(), 2);

        for (int i = 0; i < 12; i++) {
            placeBanditChest(level, origin.m_7918_(3 + random.m_188503_(w - 6), 1, 3 + random.m_188503_(d - 6)), random);
        }
    }

    /**
     * Cuts a 3 wide, 4 high opening at x 24 to 26, centred on x 25, through the z = 0 wall and the
     * middle front tower behind it (z 0 to 3).
     */
    private void cutGate(WorldGenLevel level, BlockPos origin) {
        // Clears 3 columns by 4 depths by 4 layers, 48 cells, leaving the floor at y 0 and
        // everything above y 4 in place.
        for (int y = 1; y <= 4; y++) {
            for (int z = 0; z <= 3; z++) {
                level.m_7731_(origin.m_7918_(24, y, z), Blocks.f_50016_.m_49966_(), 2);
                level.m_7731_(origin.m_7918_(25, y, z), Blocks.f_50016_.m_49966_(), 2);
                level.m_7731_(origin.m_7918_(26, y, z), Blocks.f_50016_.m_49966_(), 2);
            }
        }
    }

    /**
     * Draws a hollow square shaft of side size from y 1 up to height, with a full roof and one
     * block on top; rotten switches the materials and enables gaps. With size 4, only the inner 2
     * by 2 is cleared.
     */
    private void buildTower(WorldGenLevel level, BlockPos origin, int tx, int tz, int size, int height, RandomSource random, boolean rotten) {
        for (int y = 1; y <= height; y++) {
            for (int x = 0; x < size; x++) {
                for (int z = 0; z < size; z++) {
                    boolean isEdge = x == 0 || x == size - 1 || z == 0 || z == size - 1;
                    if (isEdge) {
                        // The block is chosen before the gap roll, so a rotten edge cell draws
                        // from the random twice even when it ends up as a gap.
                        BlockState block = rotten ? rottenBlock(random) : fortBlock(random);
                        // Gaps appear only in the upper half: for height 12, height / 2 = 6, so
                        // only y 7 to 12 can break.
                        if (rotten && random.m_188501_() < 0.1f && y > height / 2) {
                            level.m_7731_(origin.m_7918_(tx + x, y, tz + z), Blocks.f_50016_.m_49966_(), 2);
                        } else {
                            level.m_7731_(origin.m_7918_(tx + x, y, tz + z), block, 2);
                        }
                    } else {
                        level.m_7731_(origin.m_7918_(tx + x, y, tz + z), Blocks.f_50016_.m_49966_(), 2);
                    }
                }
            }
        }
        for (int x = 0; x < size; x++) {
            for (int z = 0; z < size; z++) {
                BlockState roof = rotten ? Blocks.f_50135_.m_49966_() : Blocks.f_50745_.m_49966_();
                level.m_7731_(origin.m_7918_(tx + x, height + 1, tz + z), roof, 2);
            }
        }
        // size / 2 = 2 on both axes puts this block over one of the middle cells, at height + 2,
        // just above the roof.
        if (rotten) {
            level.m_7731_(origin.m_7918_(tx + size / 2, height + 2, tz + size / 2), Blocks.f_50684_.m_49966_(), 2);
        } else {
            level.m_7731_(origin.m_7918_(tx + size / 2, height + 2, tz + size / 2), Blocks.f_50681_.m_49966_(), 2);
        }
    }

    /**
     * Builds a hollow room from rottenBlock whose walls lose more blocks the higher they go, with
     * a 2-high opening on the z = 0 side and one chest inside.
     */
    private void buildInnerRuin(WorldGenLevel level, BlockPos pos, int w, int d, int h, RandomSource random, boolean rotten) {
        for (int x = 0; x < w; x++) {
            for (int z = 0; z < d; z++) {
                level.m_7731_(pos.m_7918_(x, 0, z), rottenBlock(random), 2);
            }
        }
        for (int y = 1; y <= h; y++) {
            for (int x = 0; x < w; x++) {
                for (int z = 0; z < d; z++) {
                    boolean isWall = x == 0 || x == w - 1 || z == 0 || z == d - 1;
                    if (!isWall) {
                        level.m_7731_(pos.m_7918_(x, y, z), Blocks.f_50016_.m_49966_(), 2);
                    } else {
                        // The cast makes the division floating point. The chance rises linearly,
                        // so h = 5 gives 0.11 at y 1 and 0.35 at y 5.
                        float dmg = 0.05f + (float) y / h * 0.3f;
                        if (random.m_188501_() < dmg) {
                            level.m_7731_(pos.m_7918_(x, y, z), Blocks.f_50016_.m_49966_(), 2);
                        } else {
                            level.m_7731_(pos.m_7918_(x, y, z), rottenBlock(random), 2);
                        }
                    }
                }
            }
        }
        // The opening is at x = w / 2 (6 for the 12-wide ruins, 7 for the centre one) and is cut
        // after the walls, so damage rolls cannot leave it blocked.
        level.m_7731_(pos.m_7918_(w / 2, 1, 0), Blocks.f_50016_.m_49966_(), 2);
        level.m_7731_(pos.m_7918_(w / 2, 2, 0), Blocks.f_50016_.m_49966_(), 2);
        placeZombieChest(level, pos.m_7918_(1, 1, d - 2), random);
    }

    /**
     * Builds the same hollow room as buildInnerRuin, but with fortBlock walls, a flat roof at h +
     * 1, a 2-high opening, three wall blocks swapped out, two chests and furniture chosen by type.
     */
    private void buildHouse(WorldGenLevel level, BlockPos pos, int w, int d, int h, String type, RandomSource random) {
        for (int x = 0; x < w; x++) {
            for (int z = 0; z < d; z++) level.m_7731_(pos.m_7918_(x, 0, z), Blocks.f_50222_.m_49966_(), 2);
        }
        for (int y = 1; y <= h; y++) {
            for (int x = 0; x < w; x++) {
                for (int z = 0; z < d; z++) {
                    boolean isWall = x == 0 || x == w - 1 || z == 0 || z == d - 1;
                    if (isWall) level.m_7731_(pos.m_7918_(x, y, z), fortBlock(random), 2);
                    else level.m_7731_(pos.m_7918_(x, y, z), Blocks.f_50016_.m_49966_(), 2);
                }
            }
        }
        for (int x = 0; x < w; x++) {
            for (int z = 0; z < d; z++) level.m_7731_(pos.m_7918_(x, h + 1, z), Blocks.f_50745_.m_49966_(), 2);
        }

        level.m_7731_(pos.m_7918_(w / 2, 1, 0), Blocks.f_50016_.m_49966_(), 2);
        level.m_7731_(pos.m_7918_(w / 2, 2, 0), Blocks.f_50016_.m_49966_(), 2);
        // For a 10 by 10 house, these replace the wall cells at (5, 2, 9), (0, 2, 5) and (9, 2,
        // 5).
        level.m_7731_(pos.m_7918_(w / 2, 2, d - 1), Blocks.f_50185_.m_49966_(), 2);
        level.m_7731_(pos.m_7918_(0, 2, d / 2), Blocks.f_50185_.m_49966_(), 2);
        level.m_7731_(pos.m_7918_(w - 1, 2, d / 2), Blocks.f_50185_.m_49966_(), 2);

        // No type's furniture below reuses this cell or the two chest cells.
        level.m_7731_(pos.m_7918_(1, 1, 1), Blocks.f_50681_.m_49966_(), 2);
        placeBanditChest(level, pos.m_7918_(w - 2, 1, d - 2), random);
        placeBanditChest(level, pos.m_7918_(1, 1, d - 2), random);

        // The switch has no default, so an unmatched type string gets no furniture.
        switch (type) {
            case "Barracks" -> {
                // For w = 10, bx takes 2, 4 and 6, placing three blocks along z 2, one cell in
                // from the front wall.
                for (int bx = 2; bx < w - 2; bx += 2) {
                    level.m_7731_(pos.m_7918_(bx, 1, 2), Blocks.f_50028_.m_49966_(), 2);
                }
            }
            case "Armory" -> {
                // Fills x 2 and 3 along the back, next to the chest at x 1.
                level.m_7731_(pos.m_7918_(2, 1, d - 2), Blocks.f_50625_.m_49966_(), 2);
                level.m_7731_(pos.m_7918_(3, 1, d - 2), Blocks.f_50322_.m_49966_(), 2);
            }
            case "Tavern" -> {
                // For a 10 by 10 house, this places the centre block at (5, 1, 5) and a row at z 6
                // with x 2, 4 and 6.
                level.m_7731_(pos.m_7918_(w / 2, 1, d / 2), Blocks.f_50683_.m_49966_(), 2);
                for (int bx = 2; bx < w - 2; bx += 2) {
                    level.m_7731_(pos.m_7918_(bx, 1, d / 2 + 1), Blocks.f_50618_.m_49966_(), 2);
                }
            }
            case "Storage" -> {
                // Places two rows of three, at z 2 and z d - 3 = 7.
                for (int bx = 2; bx < w - 2; bx += 2) {
                    level.m_7731_(pos.m_7918_(bx, 1, 2), Blocks.f_50618_.m_49966_(), 2);
                }
                for (int bx = 2; bx < w - 2; bx += 2) {
                    level.m_7731_(pos.m_7918_(bx, 1, d - 3), Blocks.f_50618_.m_49966_(), 2);
                }
            }
            case "Keep" -> {
                // In the 16-wide keep the centre is (8, 1, 8), with the other two states either
                // side at x 7 and 9.
                level.m_7731_(pos.m_7918_(w / 2, 1, d / 2), Blocks.f_50683_.m_49966_(), 2);
                level.m_7731_(pos.m_7918_(w / 2 - 1, 1, d / 2), Blocks.f_50091_.m_49966_(), 2);
                level.m_7731_(pos.m_7918_(w / 2 + 1, 1, d / 2), Blocks.f_50621_.m_49966_(), 2);
            }
        }
    }

    /**
     * Places a chest, then fills slots 0 to 8. Slots 0 to 3 and 8 always get a base count plus a
     * random extra, while slots 4 to 7 are filled only when their own roll passes.
     */
    private void placeZombieChest(WorldGenLevel level, BlockPos pos, RandomSource random) {
        level.m_7731_(pos, Blocks.f_50087_.m_49966_(), 2);
        // If the entity at pos is null or not a ChestBlockEntity, the chest is left empty.
        if (level.m_7702_(pos) instanceof ChestBlockEntity chest) {
            chest.m_6836_(0, new ItemStack(Items.f_42583_, 10 + random.m_188503_(20)));
            chest.m_6836_(1, new ItemStack(Items.f_42500_, 5 + random.m_188503_(10)));
            chest.m_6836_(2, new ItemStack(Items.f_42416_, 3 + random.m_188503_(8)));
            chest.m_6836_(3, new ItemStack(Items.f_42436_, 1 + random.m_188503_(3)));
            if (random.m_188501_() < 0.5f) chest.m_6836_(4, new ItemStack(Items.f_42415_, 1 + random.m_188503_(3)));
            if (random.m_188501_() < 0.3f) chest.m_6836_(5, new ItemStack(Items.f_42437_, 1));
            if (random.m_188501_() < 0.4f) chest.m_6836_(6, new ItemStack(Items.f_42388_));
            if (random.m_188501_() < 0.3f) chest.m_6836_(7, new ItemStack(Items.f_42473_));
            chest.m_6836_(8, new ItemStack(Items.f_42612_, 5 + random.m_188503_(10)));
        }
    }

    /**
     * Same pattern: slots 0 to 4 and 8 are always filled, while slots 5 to 7 are rolled
     * independently at 0.4, 0.3 and 0.3.
     */
    private void placeBanditChest(WorldGenLevel level, BlockPos pos, RandomSource random) {
        level.m_7731_(pos, Blocks.f_50087_.m_49966_(), 2);
        if (level.m_7702_(pos) instanceof ChestBlockEntity chest) {
            chest.m_6836_(0, new ItemStack(Items.f_42416_, 8 + random.m_188503_(15)));
            chest.m_6836_(1, new ItemStack(Items.f_42406_, 10 + random.m_188503_(15)));
            chest.m_6836_(2, new ItemStack(Items.f_42436_, 2 + random.m_188503_(4)));
            chest.m_6836_(3, new ItemStack(Items.f_42415_, 2 + random.m_188503_(5)));
            chest.m_6836_(4, new ItemStack(Items.f_42616_, 5 + random.m_188503_(10)));
            if (random.m_188501_() < 0.4f) chest.m_6836_(5, new ItemStack(Items.f_42388_));
            if (random.m_188501_() < 0.3f) chest.m_6836_(6, new ItemStack(Items.f_42473_));
            if (random.m_188501_() < 0.3f) chest.m_6836_(7, new ItemStack(Items.f_42472_));
            chest.m_6836_(8, new ItemStack(Items.f_42612_, 8 + random.m_188503_(15)));
        }
    }
}
