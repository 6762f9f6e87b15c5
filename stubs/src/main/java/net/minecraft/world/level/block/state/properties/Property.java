// Stand-in for Minecraft's Property.
package net.minecraft.world.level.block.state.properties;

/** A block state property; compared by identity. */
public abstract class Property<T extends Comparable<T>> {
}
