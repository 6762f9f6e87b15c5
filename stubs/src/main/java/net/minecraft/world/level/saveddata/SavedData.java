// Stand-in for Minecraft's SavedData: data a level keeps across saves.
package net.minecraft.world.level.saveddata;

import net.minecraft.nbt.CompoundTag;

public abstract class SavedData {
    public abstract CompoundTag m_7176_(CompoundTag tag);

    /** The stand-in's save writes every data, changed or not. */
    public void m_77762_() {
    }
}
