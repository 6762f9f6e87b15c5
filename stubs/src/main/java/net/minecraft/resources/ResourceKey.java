// Stand-in for Minecraft's ResourceKey: an id inside a named registry.
package net.minecraft.resources;

public class ResourceKey<T> {
    private final String registry;
    private final ResourceLocation location;

    private ResourceKey(String registry, ResourceLocation location) {
        this.registry = registry;
        this.location = location;
    }

    public static <T> ResourceKey<T> create(String registry, ResourceLocation location) {
        // Unlike the game, equal arguments give distinct, unequal keys.
        return new ResourceKey<>(registry, location);
    }

    public ResourceLocation location() { return location; }

    @Override
    public String toString() { return "ResourceKey[" + registry + " / " + location + "]"; }
}
