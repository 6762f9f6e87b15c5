// Stand-in for Minecraft's Inventory: 36 slots, the 4 armour slots and the offhand.
package net.minecraft.world.entity.player;

import java.util.Arrays;
import net.minecraft.world.item.ItemStack;

public class Inventory {
    public final ItemStack[] items = new ItemStack[36];
    public final ItemStack[] armor = new ItemStack[4];
    public final ItemStack[] offhand = new ItemStack[1];
    /** The hotbar slot held in the main hand. */
    public int selected;

    public Inventory() {
        Arrays.fill(items, ItemStack.f_41583_);
        Arrays.fill(armor, ItemStack.f_41583_);
        offhand[0] = ItemStack.f_41583_;
    }

    public int m_6643_() { return items.length + armor.length + offhand.length; }

    public ItemStack m_8020_(int slot) {
        if (slot < items.length) return items[slot];
        slot -= items.length;
        return slot < armor.length ? armor[slot] : offhand[slot - armor.length];
    }

    public ItemStack getSelected() { return items[selected]; }

    /** Puts the stack into the first empty main slot; false when there is none. */
    public boolean add(ItemStack stack) {
        for (int i = 0; i < items.length; i++) {
            if (items[i].m_41619_()) {
                items[i] = stack;
                return true;
            }
        }
        return false;
    }
}
