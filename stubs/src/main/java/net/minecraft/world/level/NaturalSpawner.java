// Stand-in for Minecraft's NaturalSpawner: the game's natural spawn of one mob at a position.
package net.minecraft.world.level;

import javax.annotation.Nullable;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.SpawnPlacements;

public class NaturalSpawner {
    /** The type's spawn rule is asked first; then it spawns as NATURAL, unless FinalizeSpawn cancels it. */
    @Nullable
    public static <T extends Mob> T spawn(ServerLevel level, EntityType<T> type, BlockPos pos) {
        if (!SpawnPlacements.checkSpawnRules(type, level, MobSpawnType.NATURAL, pos, level.m_213780_())) return null;
        return type.spawn(level, pos, MobSpawnType.NATURAL);
    }
}
