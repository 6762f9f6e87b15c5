// Stand-in for Minecraft's ServerLevel: a server's level, which ticks its entities and keeps its day time.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.storage.DimensionDataStorage;

public class ServerLevel extends Level implements WorldGenLevel {
    private static final int MAX_BUILD_HEIGHT = 320;
    private final MinecraftServer server;
    private final DimensionDataStorage dataStorage;
    private long dayTime;

    public ServerLevel(MinecraftServer server, CompoundTag savedData) {
        super(false);
        this.server = server;
        this.dataStorage = new DimensionDataStorage(savedData);
    }

    @Override
    public ServerLevel m_6018_() { return this; }

    public MinecraftServer m_7654_() { return server; }

    public DimensionDataStorage m_8895_() { return dataStorage; }

    public long m_46468_() { return dayTime; }

    /** As /time set does. */
    public void setDayTime(long dayTime) { this.dayTime = dayTime; }

    public int m_141937_() { return -64; }

    public DifficultyInstance m_6436_(BlockPos pos) { return new DifficultyInstance(); }

    public List<ServerPlayer> m_6907_() {
        return entities().stream().filter(e -> e instanceof ServerPlayer).map(e -> (ServerPlayer) e).toList();
    }

    /** The y just above the highest non-air block of the column. */
    @Override
    public int m_6924_(Heightmap.Types type, int x, int z) {
        for (int y = MAX_BUILD_HEIGHT - 1; y >= m_141937_(); y--) {
            if (!m_8055_(new BlockPos(x, y, z)).m_60795_()) return y + 1;
        }
        return m_141937_();
    }

    /** One tick: the day advances, and each entity in the level ticks; removed ones leave it. */
    public void tick() {
        dayTime++;
        for (Entity entity : new ArrayList<>(entities)) {
            if (!entity.isRemoved()) entity.m_8119_();
        }
        entities.removeIf(Entity::isRemoved);
    }
}
