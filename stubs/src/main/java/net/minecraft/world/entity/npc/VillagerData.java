// Stand-in for Minecraft's VillagerData.
package net.minecraft.world.entity.npc;

public record VillagerData(VillagerType type) {
    public VillagerType m_35560_() { return type; }
}
