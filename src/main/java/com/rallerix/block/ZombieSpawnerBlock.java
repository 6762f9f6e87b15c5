/*
 * Works like BanditSpawnerBlock: an invisible block type plus a static helper that places a group
 * of Zombie mobs, built from an EntityType constant, near a position in a server level, reading
 * nothing from the block itself.
 */
package com.rallerix.block;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.MapColor;

public class ZombieSpawnerBlock extends Block {

    public ZombieSpawnerBlock() {
        super(BlockBehaviour.Properties.m_284310_()
                .m_284180_(MapColor.f_283947_)
                .m_60913_(-1.0F, 3600000.0F)
                .m_60955_()
                .m_222994_());
    }

    @Override
    public RenderShape m_7514_(BlockState state) {
        return RenderShape.INVISIBLE;
    }

    /**
     * Spawns 5-8 zombies around the given position in a 9x9 area.
     */
    public static void spawnMobs(ServerLevel level, BlockPos pos) {
        RandomSource random = level.m_213780_();
        int count = 5 + random.m_188503_(4); // 5-8 mobs

        for (int i = 0; i < count; i++) {
            // -4 plus a draw of m_188503_(9) gives offsets from -4 to +4 for draws 0 to 8, a 9x9
            // square around pos.
            int dx = -4 + random.m_188503_(9);
            int dz = -4 + random.m_188503_(9);
            BlockPos spawnPos = pos.m_7918_(dx, 0, dz);

            // Descent also stops once y is no longer above m_141937_; there is no upward search.
            while (level.m_8055_(spawnPos).m_60795_() && spawnPos.m_123342_() > level.m_141937_()) {
                spawnPos = spawnPos.m_7495_();
            }
            spawnPos = spawnPos.m_7494_();

            Zombie zombie = EntityType.f_20501_.m_20615_(level);
            // A null entity is skipped without retrying, so fewer than count zombies may spawn.
            if (zombie != null) {
                zombie.m_7678_(
                        spawnPos.m_123341_() + 0.5,
                        spawnPos.m_123342_(),
                        spawnPos.m_123343_() + 0.5,
                        random.m_188501_() * 360F,
                        0
                );
                zombie.m_6518_(level, level.m_6436_(spawnPos), MobSpawnType.STRUCTURE, null, null);
                zombie.m_21530_();
                // Added last, after position and setup.
                level.m_7967_(zombie);
            }
        }
    }
}
