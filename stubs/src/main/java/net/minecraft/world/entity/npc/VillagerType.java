// Stand-in for Minecraft's VillagerType: the biome a villager comes from.
package net.minecraft.world.entity.npc;

public record VillagerType(String name) {
    public static final VillagerType PLAINS = new VillagerType("plains");
    public static final VillagerType DESERT = new VillagerType("desert");

    @Override
    public String toString() { return "minecraft:" + name; }
}
