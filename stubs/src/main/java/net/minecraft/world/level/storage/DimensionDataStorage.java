// Stand-in for Minecraft's DimensionDataStorage: one SavedData per name, loaded from the save when there.
package net.minecraft.world.level.storage;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Supplier;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.saveddata.SavedData;

public class DimensionDataStorage {
    private final Map<String, SavedData> cache = new HashMap<>();
    private final CompoundTag saved;

    /** saved holds each data's tag by name, as a previous save wrote it. */
    public DimensionDataStorage(CompoundTag saved) { this.saved = saved; }

    @SuppressWarnings("unchecked")
    public <T extends SavedData> T m_164861_(Function<CompoundTag, T> load, Supplier<T> create, String name) {
        return (T) cache.computeIfAbsent(name, n -> saved.m_128441_(n) ? load.apply(saved.getCompound(n)) : create.get());
    }

    /** Writes every data's tag by name. */
    public CompoundTag save() {
        CompoundTag tag = new CompoundTag();
        cache.forEach((name, data) -> tag.put(name, data.m_7176_(new CompoundTag())));
        return tag;
    }
}
