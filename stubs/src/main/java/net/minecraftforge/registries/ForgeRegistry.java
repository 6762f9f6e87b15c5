// Stand-in for Forge's ForgeRegistry: entries by id, each id and value once.
package net.minecraftforge.registries;

import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import net.minecraft.resources.ResourceLocation;

public class ForgeRegistry<V> implements IForgeRegistry<V> {
    private final String name;
    private final Map<ResourceLocation, V> byKey = new LinkedHashMap<>();
    private final Map<V, ResourceLocation> keys = new IdentityHashMap<>();

    public ForgeRegistry(String name) { this.name = name; }

    @Override
    public String getName() { return name; }

    @Override
    public synchronized void register(ResourceLocation key, V value) {
        // Only keys are checked: a value registered under two keys is kept under both, and getKey
        // gives the later one, whereas Forge throws for an object registered twice.
        if (byKey.containsKey(key)) throw new IllegalStateException("Duplicate registration " + key + " in " + name);
        byKey.put(key, value);
        keys.put(value, key);
    }

    @Override
    public boolean containsKey(ResourceLocation key) { return byKey.containsKey(key); }

    @Override
    public V getValue(ResourceLocation key) { return byKey.get(key); }

    @Override
    public ResourceLocation getKey(V value) { return keys.get(value); }

    @Override
    public Set<ResourceLocation> getKeys() { return byKey.keySet(); }
}
