// Stand-in for Minecraft's BlockEntity.
package net.minecraft.world.level.block.entity;

/** Extra data a level keeps beside a block at one position. */
public abstract class BlockEntity {
}
