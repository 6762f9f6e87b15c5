// Stand-in for Minecraft's BlockHitResult: a solid block was hit.
package net.minecraft.world.phys;

public class BlockHitResult extends HitResult {
}
