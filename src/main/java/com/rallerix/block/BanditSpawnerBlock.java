/*
 * Defines an invisible block type and a static helper that places a group of bandits near a
 * position. The helper reads nothing from the block and needs only a server level and a position,
 * so callers elsewhere decide when it runs. For each bandit it picks a column offset, searches
 * downward for height, sets position and yaw, runs m_6518_ and m_21530_, and only then adds the
 * mob to the level.
 */
package com.rallerix.block;

import com.rallerix.entity.BanditEntity;
import com.rallerix.entity.ModEntities;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.MapColor;

public class BanditSpawnerBlock extends Block {

    public BanditSpawnerBlock() {
        super(BlockBehaviour.Properties.m_284310_()
                .m_284180_(MapColor.f_283947_)
                .m_60913_(-1.0F, 3600000.0F)
                .m_60955_()
                .m_222994_());
    }

    @Override
    public RenderShape m_7514_(BlockState state) {
        // No block model is drawn for this block in any state.
        return RenderShape.INVISIBLE;
    }

    /**
     * Spawns 5-8 bandits around the given position in a 9x9 area.
     */
    public static void spawnMobs(ServerLevel level, BlockPos pos) {
        RandomSource random = level.m_213780_();
        int count = 5 + random.m_188503_(4); // 5-8 mobs

        for (int i = 0; i < count; i++) {
            // Random offset within 9x9 area
            int dx = -4 + random.m_188503_(9);
            // The offset is -4 plus a draw of m_188503_(9): draw 0 gives -4 and draw 8 gives +4,
            // keeping each spot in the 9x9 square centred on pos at pos's height.
            int dz = -4 + random.m_188503_(9);
            BlockPos spawnPos = pos.m_7918_(dx, 0, dz);

            // Find a valid spawn position on ground
            // Move downward to find solid ground
            while (level.m_8055_(spawnPos).m_60795_() && spawnPos.m_123342_() > level.m_141937_()) {
                spawnPos = spawnPos.m_7495_();
            }
            // Spawn one block above the ground
            spawnPos = spawnPos.m_7494_();

            BanditEntity bandit = ModEntities.BANDIT.get().m_20615_(level);
            // A null result skips that bandit without retrying, so fewer than count may appear.
            if (bandit != null) {
                bandit.m_7678_(
                        spawnPos.m_123341_() + 0.5,
                        spawnPos.m_123342_(),
                        spawnPos.m_123343_() + 0.5,
                        random.m_188501_() * 360F,
                        0
                );
                bandit.m_6518_(level, level.m_6436_(spawnPos), MobSpawnType.STRUCTURE, null, null);
                bandit.m_21530_();
                // Adding comes last so the bandit enters the world already placed and set up.
                level.m_7967_(bandit);
            }
        }
    }
}
