/*
 * Places one of three randomly chosen bandit hideouts during world generation: a walled castle, a
 * fortified village of small houses, or a ruined city of crumbling buildings. The placement method
 * re-bases the origin to a surface height sampled inside the footprint and gives up if the block
 * below is not solid. It then fills a foundation under the chosen footprint, calls the matching
 * builder, and scatters bandit spawners inside that footprint. The builders share helpers for
 * houses, ruins and loot chests. Every structure is written cell by cell and later writes replace
 * earlier ones, so the order of steps decides the final shape.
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
 * Holds no fields; the level, origin and random source are passed down through every call, so one
 * instance can serve any number of placements.
 */
public class BanditLargeHideoutFeature extends Feature<NoneFeatureConfiguration> {

    public BanditLargeHideoutFeature() {
        // The no-configuration codec f_67815_ is handed to the base class unchanged, matching the
        // NoneFeatureConfiguration type parameter.
        super(NoneFeatureConfiguration.f_67815_);
    }

    /**
     * Reads the WORLD_SURFACE_WG heightmap for a single column; callers decide which column stands
     * for the whole base.
     */
    private int getGroundY(WorldGenLevel level, int x, int z) {
        return level.m_6924_(Heightmap.Types.WORLD_SURFACE_WG, x, z);
    }

    /** Preenche o terreno embaixo da base até a superfície, evitando buracos. */
    private void fillFoundation(WorldGenLevel level, BlockPos origin, int sizeX, int sizeZ) {
        // The footprint runs from the origin toward positive x and z, so origin is a corner, not a
        // centre; each column is handled independently with the same baseY.
        for (int x = 0; x < sizeX; x++) {
            for (int z = 0; z < sizeZ; z++) {
                int worldX = origin.m_123341_() + x;
                int worldZ = origin.m_123343_() + z;
                int baseY = origin.m_123342_();
                // Preenche de cima pra baixo até encontrar terreno sólido (no máximo 10 blocos)
                for (int y = baseY; y >= baseY - 10; y--) {
                    BlockPos pos = new BlockPos(worldX, y, worldZ);
                    if (level.m_8055_(pos).m_60804_(level, pos)) break;
                    level.m_7731_(pos, Blocks.f_50652_.m_49966_(), 2);
                }
                // Remove blocos sólidos logo acima da base
                for (int y = baseY + 1; y <= baseY + 2; y++) {
                    BlockPos pos = new BlockPos(worldX, y, worldZ);
                    if (level.m_8055_(pos).m_60804_(level, pos)) {
                        level.m_7731_(pos, Blocks.f_50016_.m_49966_(), 2);
                    }
                }
            }
        }
    }

    /**
     * Returns false without writing anything when the ground check fails, and true once a hideout
     * and its spawners have been written.
     */
    @Override
    public boolean m_142674_(FeaturePlaceContext<NoneFeatureConfiguration> context) {
        WorldGenLevel level = context.m_159774_();
        BlockPos origin     = context.m_159777_();
        RandomSource random = context.m_225041_();

        // Altura do terreno amostrada a 10 blocos do canto da base
        int groundY = getGroundY(level, origin.m_123341_() + 10, origin.m_123343_() + 10);
        // The height is sampled at (+10, +10), one column inside the footprint, and only the Y of
        // origin changes; x and z stay as given.
        origin = new BlockPos(origin.m_123341_(), groundY, origin.m_123343_());

        // Só gera sobre terreno sólido
        if (!level.m_8055_(origin.m_7495_()).m_60804_(level, origin.m_7495_()))
            return false;

        // A draw of 0 builds the castle, 1 the village, and anything else the ruined city. Each
        // branch fills a foundation of exactly the builder's footprint and records that size for
        // the spawner scatter below.
        int type = random.m_188503_(3);
        int spawnAreaW, spawnAreaD;
        switch (type) {
            case 0:
                fillFoundation(level, origin, 19, 19);
                buildCastle(level, origin, random);
                spawnAreaW = 19; spawnAreaD = 19;
                break;
            case 1:
                fillFoundation(level, origin, 25, 25);
                buildFortVillage(level, origin, random);
                spawnAreaW = 25; spawnAreaD = 25;
                break;
            default:
                fillFoundation(level, origin, 30, 30);
                buildRuinedCity(level, origin, random);
                spawnAreaW = 30; spawnAreaD = 30;
                break;
        }

        // Spawners dentro da área da base
        int spawnerCount = 5 + random.m_188503_(3);
        // spawnerCount is 5 plus a draw below 3, giving 5 to 7 spawners; positions may repeat, so
        // two spawners can land in the same cell.
        for (int i = 0; i < spawnerCount; i++) {
            // Offsets keep spawners two cells in from the edges. For the 19-wide castle the bound
            // is 15, so sx is 2 to 16; for the 30-wide city it is 2 to 27. Math.max keeps the
            // bound at least 1 for footprints narrower than 5.
            int sx = 2 + random.m_188503_(Math.max(spawnAreaW - 4, 1));
            int sz = 2 + random.m_188503_(Math.max(spawnAreaD - 4, 1));
            // Written after the builder at y=1, so a spawner replaces whatever the builder left in
            // that cell, be it air, wall or chest.
            level.m_7731_(origin.m_7918_(sx, 1, sz), ModBlocks.BANDIT_SPAWNER.get().m_49966_(), 2);
        }

        return true;
    }

    // ─── CASTELO (19×19) ─────────────────────────────────────────────────────

    private void buildCastle(WorldGenLevel level, BlockPos origin, RandomSource random) {
        // The footprint is 19 by 19 with walls from y=1 to y=wallH; the floor sits at y=0, the
        // origin's own layer.
        int w = 19, d = 19, wallH = 6;

        // Piso base
        for (int x = 0; x < w; x++) {
            for (int z = 0; z < d; z++) {
                level.m_7731_(origin.m_7918_(x, 0, z), Blocks.f_50222_.m_49966_(), 2);
            }
        }
        // Muros externos e interior vazio
        for (int y = 1; y <= wallH; y++) {
            for (int x = 0; x < w; x++) {
                for (int z = 0; z < d; z++) {
                    // Only the outer ring counts as wall; every interior cell up to wallH is set
                    // to air, clearing terrain inside.
                    boolean isWall = x == 0 || x == w-1 || z == 0 || z == d-1;
                    if (isWall) {
                        // Paredes com variação ocasional de bloco (20%)
                        level.m_7731_(origin.m_7918_(x, y, z),
                            random.m_188501_() < 0.2f ? Blocks.f_50224_.m_49966_() : Blocks.f_50222_.m_49966_(), 2);
                    } else {
                        // Interior oco
                        level.m_7731_(origin.m_7918_(x, y, z), Blocks.f_50016_.m_49966_(), 2);
                    }
                }
            }
        }
        // Ameias no topo do muro
        for (int x = 0; x < w; x++) {
            for (int z = 0; z < d; z++) {
                boolean isWall = x == 0 || x == w-1 || z == 0 || z == d-1;
                // Battlements go one layer above the wall, at y=7, on perimeter cells where x+z is
                // even; along the front wall that is x = 0, 2, 4 … 18.
                if (isWall && (x+z)%2 == 0) {
                    level.m_7731_(origin.m_7918_(x, wallH+1, z), Blocks.f_50222_.m_49966_(), 2);
                }
            }
        }
        // Portão frontal (2 de largura, 3 de altura)
        for (int y = 1; y <= 3; y++) {
            // Cuts the gate through the front wall (z=0) after the walls exist; x=9 and 10
            // straddle the middle of a 19-wide wall.
            level.m_7731_(origin.m_7918_(9, y, 0), Blocks.f_50016_.m_49966_(), 2);
            level.m_7731_(origin.m_7918_(10, y, 0), Blocks.f_50016_.m_49966_(), 2);
        }
        // 4 torres nas quinas
        int[][] corners = {{0,0},{w-3,0},{0,d-3},{w-3,d-3}};
        // Tower corners sit at 0 and w-3=16, so every 3×3 tower lies flush inside the footprint,
        // the far ones spanning 16 to 18.
        for (int[] c : corners) {
            // Tower rings rise to wallH+3=9 while the centre is cleared only up to 8; the loop
            // after this one then overwrites the whole 3×3 at y=9 with f_50411_, capping the
            // tower.
            for (int y = 1; y <= wallH+3; y++) {
                for (int tx = 0; tx < 3; tx++) {
                    for (int tz = 0; tz < 3; tz++) {
                        boolean isEdge = tx==0||tx==2||tz==0||tz==2;
                        if (isEdge) level.m_7731_(origin.m_7918_(c[0]+tx, y, c[1]+tz), Blocks.f_50222_.m_49966_(), 2);
                        else if (y <= wallH+2) level.m_7731_(origin.m_7918_(c[0]+tx, y, c[1]+tz), Blocks.f_50016_.m_49966_(), 2);
                    }
                }
            }
            // Topo da torre
            for (int tx = 0; tx < 3; tx++)
                for (int tz = 0; tz < 3; tz++)
                    level.m_7731_(origin.m_7918_(c[0]+tx, wallH+3, c[1]+tz), Blocks.f_50411_.m_49966_(), 2);
        }
        // Sala de guarda
        for (int x = 3; x <= 7; x++) {
            // The guard room spans x and z 3 to 7: walls at y 1 to 3, centre cleared to air, and a
            // full f_50705_ roof at y=4.
            for (int z = 3; z <= 7; z++) {
                boolean edge = x==3||x==7||z==3||z==7;
                for (int y = 1; y <= 3; y++) {
                    level.m_7731_(origin.m_7918_(x, y, z),
                        edge ? Blocks.f_50705_.m_49966_() : Blocks.f_50016_.m_49966_(), 2);
                }
                level.m_7731_(origin.m_7918_(x, 4, z), Blocks.f_50705_.m_49966_(), 2);
            }
        }
        // Opens a two-high doorway in the middle of the guard room's z=3 wall; it must follow the
        // room loop or the wall would refill it.
        level.m_7731_(origin.m_7918_(5, 1, 3), Blocks.f_50016_.m_49966_(), 2);
        level.m_7731_(origin.m_7918_(5, 2, 3), Blocks.f_50016_.m_49966_(), 2);
        // Both chests sit on the interior row z=5, one cell inside the side walls at x=3 and x=7.
        placeChest(level, origin.m_7918_(4, 1, 5), random);
        placeChest(level, origin.m_7918_(6, 1, 5), random);

        // Sala do trono
        for (int x = 11; x <= 16; x++) {
            // The throne room spans 11 to 16, leaving a 4×4 interior from 12 to 15, with an
            // f_50741_ roof at y=4.
            for (int z = 11; z <= 16; z++) {
                boolean edge = x==11||x==16||z==11||z==16;
                for (int y = 1; y <= 3; y++) {
                    level.m_7731_(origin.m_7918_(x, y, z),
                        edge ? Blocks.f_50741_.m_49966_() : Blocks.f_50016_.m_49966_(), 2);
                }
                level.m_7731_(origin.m_7918_(x, 4, z), Blocks.f_50741_.m_49966_(), 2);
            }
        }
        // Entrada da sala do trono
        level.m_7731_(origin.m_7918_(13, 1, 11), Blocks.f_50016_.m_49966_(), 2);
        // Together with the previous line this opens a two-high doorway at x=13 in the throne
        // room's z=11 wall.
        level.m_7731_(origin.m_7918_(13, 2, 11), Blocks.f_50016_.m_49966_(), 2);
        // Centro do pátio
        level.m_7731_(origin.m_7918_(9, 1, 9), Blocks.f_50683_.m_49966_(), 2);
        // Decoração acima do portão
        level.m_7731_(origin.m_7918_(8, 4, 0), Blocks.f_50428_.m_49966_(), 2);
        // With the previous line, x=8 and x=11 flank the gate columns 9 and 10 at y=4 on the front
        // wall.
        level.m_7731_(origin.m_7918_(11, 4, 0), Blocks.f_50428_.m_49966_(), 2);
    }

    // ─── VILA FORTIFICADA (25×25) ────────────────────────────────────────────

    private void buildFortVillage(WorldGenLevel level, BlockPos origin, RandomSource random) {
        // Lays no floor of its own and relies on the foundation. Each perimeter cell gets f_49999_
        // at y 1 and 2 with an 85% chance per cell and f_50132_ at y=3 with 70%, so the wall has
        // random gaps.
        int w = 25, d = 25;
        // Muralha com falhas aleatórias
        for (int x = 0; x < w; x++) {
            for (int z = 0; z < d; z++) {
                boolean isEdge = x==0||x==w-1||z==0||z==d-1;
                if (isEdge) {
                    for (int y = 1; y <= 2; y++) {
                        if (random.m_188501_() < 0.85f)
                            level.m_7731_(origin.m_7918_(x, y, z), Blocks.f_49999_.m_49966_(), 2);
                    }
                    if (random.m_188501_() < 0.7f)
                        level.m_7731_(origin.m_7918_(x, 3, z), Blocks.f_50132_.m_49966_(), 2);
                }
            }
        }
        // Portão principal (abertura na muralha)
        for (int y = 1; y <= 3; y++) {
            // The gate at x=12 and 13 is cleared after the wall, so it stays open whatever the
            // random gaps were.
            level.m_7731_(origin.m_7918_(12, y, 0), Blocks.f_50016_.m_49966_(), 2);
            level.m_7731_(origin.m_7918_(13, y, 0), Blocks.f_50016_.m_49966_(), 2);
        }
        // Casas de bandidos (5×5 cada)
        int[][] houses = {{2,2},{14,2},{2,14},{14,14},{8,8}};
        // Each corner is a house's origin, and houses extend 5 cells in +x and +z. {14,2} spans 14
        // to 18, and {8,8} spans 8 to 12, so the campfire and paths written later overwrite some
        // of that house's cells.
        for (int[] h : houses) {
            buildSmallHouse(level, origin.m_7918_(h[0], 0, h[1]), random);
        }
        // Fogueira central
        level.m_7731_(origin.m_7918_(12, 1, 12), Blocks.f_50683_.m_49966_(), 2);
        // Caminhos
        for (int x = 4; x < 22; x++) level.m_7731_(origin.m_7918_(x, 0, 12), Blocks.f_49994_.m_49966_(), 2);
        // Together with the previous line this replaces y=0 with f_49994_ along row z=12 and
        // column x=12, from 4 to 21, crossing at the centre.
        for (int z = 4; z < 22; z++) level.m_7731_(origin.m_7918_(12, 0, z), Blocks.f_49994_.m_49966_(), 2);
    }

    /**
     * Floor at y=0, walls from y 1 to 3, and a roof at y=4. The ground-level wall layer is always
     * full, so holes appear only from y=2 up.
     */
    private void buildSmallHouse(WorldGenLevel level, BlockPos pos, RandomSource random) {
        int w = 5, d = 5, h = 3;
        for (int x = 0; x < w; x++)
            for (int z = 0; z < d; z++)
                level.m_7731_(pos.m_7918_(x, 0, z), Blocks.f_50705_.m_49966_(), 2);
        for (int y = 1; y <= h; y++)
            for (int x = 0; x < w; x++)
                for (int z = 0; z < d; z++) {
                    // Every wall cell draws a random value even at y=1, where the y>1 test then
                    // discards it, so changing that order shifts all later draws.
                    boolean isWall = x==0||x==w-1||z==0||z==d-1;
                    if (isWall) {
                        // Buracos ocasionais nas paredes acima do chão
                        level.m_7731_(pos.m_7918_(x, y, z),
                            random.m_188501_() < 0.15f && y>1 ? Blocks.f_50016_.m_49966_() : Blocks.f_50705_.m_49966_(), 2);
                    } else {
                        level.m_7731_(pos.m_7918_(x, y, z), Blocks.f_50016_.m_49966_(), 2);
                    }
                }
        // Telhado com falhas
        for (int x = 0; x < w; x++)
            for (int z = 0; z < d; z++)
                level.m_7731_(pos.m_7918_(x, h+1, z),
                    random.m_188501_() < 0.3f ? Blocks.f_50016_.m_49966_() : Blocks.f_50741_.m_49966_(), 2);
        // Porta
        level.m_7731_(pos.m_7918_(2, 1, 0), Blocks.f_50016_.m_49966_(), 2);
        level.m_7731_(pos.m_7918_(2, 2, 0), Blocks.f_50016_.m_49966_(), 2);
        // z=3 is the last interior row, since walls sit at z 0 and 4, so the chest stands against
        // the back wall opposite the door at (2, 0).
        placeChest(level, pos.m_7918_(1, 1, 3), random);
    }

    // ─── CIDADE EM RUÍNAS (30×30) ──────────────────────────────────────────

    private void buildRuinedCity(WorldGenLevel level, BlockPos origin, RandomSource random) {
        // Both roads are four cells wide (13 to 16), centred on the 30-cell footprint, and cover
        // only y=0.
        int w = 30, d = 30;
        // Estradas em cruz
        for (int x = 0; x < w; x++) {
            for (int z = 0; z < d; z++) {
                boolean isRoad = (x >= 13 && x <= 16) || (z >= 13 && z <= 16);
                if (isRoad) level.m_7731_(origin.m_7918_(x, 0, z), Blocks.f_49994_.m_49966_(), 2);
            }
        }
        // Ruínas em cada quadrante e no centro
        buildRuin(level, origin.m_7918_(1, 0, 1),  10, 10, random);
        // The quadrant ruins start at 1 and 19, so they span 1 to 10 and 19 to 28 and stay clear
        // of the roads. The 8×8 centre ruin spans 11 to 18 and, built after the roads, replaces
        // the crossing's floor with its own.
        buildRuin(level, origin.m_7918_(19, 0, 1),  10, 10, random);
        buildRuin(level, origin.m_7918_(1, 0, 19),  10, 10, random);
        buildRuin(level, origin.m_7918_(19, 0, 19), 10, 10, random);
        buildRuin(level, origin.m_7918_(11, 0, 11),  8,  8, random);
        // Camada de destroços aleatórios pelo chão
        for (int i = 0; i < 40; i++) {
            // Forty rubble blocks land at y=1 anywhere in the footprint, even inside ruins or
            // walls; the thresholds give f_50652_ 30%, f_49994_ 20%, f_50222_ 20% and f_50224_
            // 30%. The following loop adds 15 f_50033_ blocks at y 1 to 3.
            BlockState rubble;
            float r = random.m_188501_();
            if (r < 0.3f) rubble = Blocks.f_50652_.m_49966_();
            else if (r < 0.5f) rubble = Blocks.f_49994_.m_49966_();
            else if (r < 0.7f) rubble = Blocks.f_50222_.m_49966_();
            else rubble = Blocks.f_50224_.m_49966_();
            level.m_7731_(origin.m_7918_(random.m_188503_(w), 1, random.m_188503_(d)), rubble, 2);
        }
        // Blocos espalhados em alturas aleatórias
        for (int i = 0; i < 15; i++)
            level.m_7731_(origin.m_7918_(random.m_188503_(w), 1+random.m_188503_(3), random.m_188503_(d)),
                Blocks.f_50033_.m_49966_(), 2);
    }

    /**
     * Height is 3 plus a draw below 3, so 3 to 5 layers. Each floor cell is f_50079_ with 30%
     * chance, else f_50652_, and interior cells are set to air on every layer.
     */
    private void buildRuin(WorldGenLevel level, BlockPos pos, int w, int d, RandomSource random) {
        int h = 3 + random.m_188503_(3);
        for (int x = 0; x < w; x++)
            for (int z = 0; z < d; z++)
                level.m_7731_(pos.m_7918_(x, 0, z), random.m_188501_() < 0.3f ? Blocks.f_50079_.m_49966_() : Blocks.f_50652_.m_49966_(), 2);
        for (int y = 1; y <= h; y++)
            for (int x = 0; x < w; x++)
                for (int z = 0; z < d; z++) {
                    boolean isWall = x==0||x==w-1||z==0||z==d-1;
                    if (!isWall) {
                        // Interior oco
                        level.m_7731_(pos.m_7918_(x, y, z), Blocks.f_50016_.m_49966_(), 2);
                    } else {
                        // The chance of a missing wall cell grows with height. With h=4, y=1 gives
                        // 0.1+0.125=0.225 and y=4 gives 0.6; the top layer is always at 0.6
                        // whatever h is.
                        float dmg = 0.1f + (float)y/h * 0.5f; // mais destruído no topo
                        if (random.m_188501_() < dmg) {
                            level.m_7731_(pos.m_7918_(x, y, z), Blocks.f_50016_.m_49966_(), 2);
                        } else {
                            BlockState wall;
                            // A second draw picks the material: f_50222_ 30%, f_50224_ 20%,
                            // f_50223_ 20%, f_50652_ 30%.
                            float r = random.m_188501_();
                            if (r < 0.3f) wall = Blocks.f_50222_.m_49966_();
                            else if (r < 0.5f) wall = Blocks.f_50224_.m_49966_();
                            else if (r < 0.7f) wall = Blocks.f_50223_.m_49966_();
                            else wall = Blocks.f_50652_.m_49966_();
                            level.m_7731_(pos.m_7918_(x, y, z), wall, 2);
                        }
                    }
                }
        // Porta
        level.m_7731_(pos.m_7918_(w/2, 1, 0), Blocks.f_50016_.m_49966_(), 2);
        // With the previous line this opens a two-high door at w/2 in the z=0 wall: x=5 for the
        // 10-wide ruins and x=4 for the 8-wide one.
        level.m_7731_(pos.m_7918_(w/2, 2, 0), Blocks.f_50016_.m_49966_(), 2);
        // d-2 is the last interior row, z=8 for a 10-deep ruin, one cell in from the side wall.
        placeChest(level, pos.m_7918_(1, 1, d-2), random);
    }

    // ─── BAÚ DE LOOT ─────────────────────────────────────────────────────────

    private void placeChest(WorldGenLevel level, BlockPos pos, RandomSource random) {
        // Items are inserted only if the block entity at pos turns out to be a ChestBlockEntity;
        // otherwise the chest block stays empty.
        level.m_7731_(pos, Blocks.f_50087_.m_49966_(), 2);
        if (level.m_7702_(pos) instanceof ChestBlockEntity chest) {
            // Counts, each a draw below the bound plus an offset: slot 0 holds 5 to 12, slot 1 6
            // to 13, slot 2 1 to 3. Slot 3, when the 50% roll passes, holds 1 to 3.
            chest.m_6836_(0, new ItemStack(Items.f_42416_, 5 + random.m_188503_(8)));
            chest.m_6836_(1, new ItemStack(Items.f_42406_, 6 + random.m_188503_(8)));
            chest.m_6836_(2, new ItemStack(Items.f_42436_, 1 + random.m_188503_(3)));
            // Slot 3: 50% de chance
            if (random.m_188501_() < 0.5f) chest.m_6836_(3, new ItemStack(Items.f_42415_, 1 + random.m_188503_(3)));
            // Slot 4 always receives a single item; slots 3 and 6 are left empty when their rolls
            // fail.
            chest.m_6836_(4, new ItemStack(Items.f_42383_));
            // Slot 5 holds 10 to 29, the widest range in the chest.
            chest.m_6836_(5, new ItemStack(Items.f_42412_, 10 + random.m_188503_(20)));
            // Slot 6: 30% de chance
            if (random.m_188501_() < 0.3f) chest.m_6836_(6, new ItemStack(Items.f_42473_));
            // Slot 7 holds 2 to 6 items; slot 6, when present, holds exactly one.
            chest.m_6836_(7, new ItemStack(Items.f_42616_, 2 + random.m_188503_(5)));
        }
    }
}
