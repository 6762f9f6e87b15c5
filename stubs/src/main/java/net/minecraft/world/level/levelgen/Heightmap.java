// Stand-in for Minecraft's Heightmap.
package net.minecraft.world.level.levelgen;

public class Heightmap {
    /** The stand-in level counts every non-air block for each type. */
    public enum Types {
        WORLD_SURFACE_WG,
        MOTION_BLOCKING_NO_LEAVES
    }
}
