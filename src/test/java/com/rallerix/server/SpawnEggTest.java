/*
 * Uses each of five spawn eggs through its useOn with a fresh stack on the block at (3, 0, 3).
 * Each returned mob is cast to the expected class and then checked for presence, height, skin and
 * gear. One helper holds all the checks, and the test only names each egg with its class, skin
 * reader, skin count and gear slots.
 */
package com.rallerix.server;

import static net.minecraft.world.entity.EquipmentSlot.*;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.rallerix.ModItems;
import com.rallerix.entity.BanditEntity;
import com.rallerix.entity.FugitiveEntity;
import com.rallerix.entity.InfectedZombieEntity;
import com.rallerix.entity.SpecialForcesEntity;
import com.rallerix.entity.VeteranBanditEntity;
import java.util.HashSet;
import java.util.Set;
import java.util.function.ToIntFunction;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.ForgeSpawnEggItem;
import net.minecraftforge.registries.RegistryObject;
import org.junit.jupiter.api.Test;

/** J2: a player uses each of the mod's spawn eggs on the stone floor. */
class SpawnEggTest {
    private final ServerLevel level = standin.ModLoader.startServer().m_129783_();

    @Test
    void eachEggSpawnsItsMobWithSkinInRangeAndKeptGear() {
        // Skin counts are 9 for bandits and fugitives, 6 for veterans and 4 for special forces;
        // fugitives have no gear slots to check.
        use(ModItems.BANDIT_SPAWN_EGG, BanditEntity.class, BanditEntity::getSkinType, 9, HEAD, CHEST, MAINHAND);
        use(ModItems.FUGITIVE_SPAWN_EGG, FugitiveEntity.class, FugitiveEntity::getSkinType, 9);
        use(ModItems.VETERAN_BANDIT_SPAWN_EGG, VeteranBanditEntity.class, VeteranBanditEntity::getSkinType, 6, HEAD, CHEST, LEGS, FEET, MAINHAND);
        use(ModItems.SPECIAL_FORCES_SPAWN_EGG, SpecialForcesEntity.class, SpecialForcesEntity::getSkinType, 4, HEAD, CHEST, LEGS, FEET);
        // The infected zombie's skin is read as 0 every time, so its count of 1 only confirms that
        // spawning works.
        use(ModItems.INFECTED_ZOMBIE_SPAWN_EGG, InfectedZombieEntity.class, z -> 0, 1);
    }

    /** Uses the egg 200 times: every mob stands on the floor, every skin of 0..skins-1 turns up, gear never drops. */
    private <T extends Mob> void use(RegistryObject<Item> egg, Class<T> type, ToIntFunction<T> skin, int skins, EquipmentSlot... gear) {
        Set<Integer> seen = new HashSet<>();
        for (int i = 0; i < 200; i++) {
            // type.cast fails the test at once if the egg produced a different kind.
            T mob = type.cast(((ForgeSpawnEggItem) egg.get()).useOn(level, new ItemStack(egg.get()), new BlockPos(3, 0, 3)));
            assertTrue(level.entities().contains(mob));
            assertEquals(1.0, mob.m_20186_());
            seen.add(skin.applyAsInt(mob));
            for (EquipmentSlot slot : gear) {
                assertFalse(mob.m_6844_(slot).m_41619_(), slot + " of " + type.getSimpleName());
                assertEquals(0f, mob.getDropChance(slot));
            }
        }
        assertEquals(skins, seen.size(), type.getSimpleName() + " skins " + seen);
        // The range check catches a skin outside 0 to skins − 1 even when the count of distinct
        // skins happens to match, as with 1 to 9 for nine skins.
        assertTrue(seen.stream().allMatch(s -> s >= 0 && s < skins));
    }
}
