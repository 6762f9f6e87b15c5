/*
 * Checks that zombies spawned in a phase-three world have attributes f_22276_ and f_22281_ at 1.3
 * times their m_22115_ value, and in a phase-zero world at 1.0 times. Phase three is checked both
 * for the mod's infected zombie spawn egg and for natural spawning; phase zero only for natural
 * spawning. NaturalSpawnTest.world(300) is expected to give phase three and world(0) phase zero.
 */
package com.rallerix.server;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.rallerix.ModItems;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.NaturalSpawner;
import net.minecraftforge.common.ForgeSpawnEggItem;
import org.junit.jupiter.api.Test;

/** J5: ZombieModifierEvent strengthens spawning zombies by 10 % of base per phase. */
class ZombiePhaseTest {
    private static void assertScaled(Zombie zombie, double factor) {
        // The expected value is factor times the attribute's m_22115_. For example, 20 × 1.3 gives
        // 26 at phase three.
        assertEquals(factor * zombie.m_21051_(Attributes.f_22276_).m_22115_(), zombie.m_21233_(), 1e-4);
        assertEquals(factor * zombie.m_21051_(Attributes.f_22281_).m_22115_(), zombie.m_21133_(Attributes.f_22281_), 1e-9);
        // m_21223_ must match the scaled m_21233_, so scaling has to raise both, not the cap
        // alone.
        assertEquals(zombie.m_21233_(), zombie.m_21223_(), 1e-4);
    }

    @Test
    void phaseThreeZombiesFromEggsAndNatureAreThirtyPercentStronger() {
        ServerLevel level = NaturalSpawnTest.world(300);
        ForgeSpawnEggItem egg = (ForgeSpawnEggItem) ModItems.INFECTED_ZOMBIE_SPAWN_EGG.get();
        // The egg's useOn result is taken as the spawned entity and cast to Zombie.
        assertScaled((Zombie) egg.useOn(level, new ItemStack(egg), new BlockPos(4, 0, 4)), 1.3);
        assertScaled(NaturalSpawner.spawn(level, EntityType.f_20501_, new BlockPos(6, 1, 6)), 1.3);
    }

    @Test
    void phaseZeroLeavesZombiesUnchanged() {
        Zombie zombie = NaturalSpawner.spawn(NaturalSpawnTest.world(0), EntityType.f_20501_, new BlockPos(6, 1, 6));
        assertScaled(zombie, 1.0);
        // Phase zero must leave the unscaled value of 20.
        assertEquals(20f, zombie.m_21233_());
    }
}
