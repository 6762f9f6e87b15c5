/*
 * Item subclass whose constructor only passes fixed Properties values 1 and 256.
 */
package com.rallerix.item;

import net.minecraft.world.item.Item;

public class ButcherKnifeItem extends Item {

    public ButcherKnifeItem() {
        super(new Properties()
            .m_41487_(1)
            .m_41503_(256));
    }
}
