// Stand-in for Minecraft's ChestBlockEntity.
package net.minecraft.world.level.block.entity;

import java.util.Arrays;

import net.minecraft.world.item.ItemStack;

public class ChestBlockEntity extends BlockEntity {
    private final ItemStack[] items = new ItemStack[27];

    public ChestBlockEntity() {
        Arrays.fill(items, ItemStack.f_41583_);
    }

    /**
     * Unlike the game, no stack-size clamp or setChanged.
     */
    public void m_6836_(int slot, ItemStack stack) {
        items[slot] = stack;
    }

    /** Host: the stack in a slot. */
    public ItemStack getItem(int slot) {
        return items[slot];
    }
}
