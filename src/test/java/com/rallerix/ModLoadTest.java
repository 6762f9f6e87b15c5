/*
 * Starts a server with the mod loaded and checks the whole startup result in one pass. It checks
 * the number of registry entries in the mod's namespace and the order of items in the creative
 * tabs. It also checks the default max health of each living type, which types have spawn
 * placement rules, a game rule default and the network channel. count and tab reduce registries
 * and tabs to numbers and ordered path lists so the asserts compare plain values. Every later read
 * depends on startServer having run first.
 */
package com.rallerix;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.rallerix.entity.ModEntities;
import com.rallerix.network.ModNetwork;
import com.rallerix.network.ReloadPacket;
import com.rallerix.world.ModGameRules;

import java.util.List;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.SpawnPlacements;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.IForgeRegistry;
import org.junit.jupiter.api.Test;
import standin.ModLoader;

/** J1: Forge constructs the mod, fills its registers and posts the setup events. */
class ModLoadTest {

    /**
     * Only keys in the mod's namespace are counted, so vanilla entries in the same registry never
     * change the expected totals, such as 7 entity types.
     */
    private static long count(IForgeRegistry<?> registry) {
        return registry.getKeys().stream().filter(k -> k.getNamespace().equals(RalleRix.MOD_ID)).count();
    }

    /**
     * Each stack is mapped to its item's registry path in tab order, so the list comparisons below
     * check order as well as membership.
     */
    private static List<String> tab(net.minecraft.resources.ResourceKey<net.minecraft.world.item.CreativeModeTab> key) {
        return ModLoader.tabContents(key).stream().map(ItemStack::m_41720_)
            .map(item -> ForgeRegistries.ITEMS.getKey(item).getPath()).toList();
    }

    @Test
    void modLoadsItsEntriesAndSetup() {
        MinecraftServer server = ModLoader.startServer();

        assertEquals(RalleRix.MOD_ID, ModLoader.modId());
        assertEquals(7, count(ForgeRegistries.ENTITY_TYPES));
        assertEquals(13, count(ForgeRegistries.ITEMS));
        assertEquals(2, count(ForgeRegistries.BLOCKS));
        assertEquals(5, count(ForgeRegistries.FEATURES));
        assertEquals(1, count(ForgeRegistries.MOB_EFFECTS));
        assertTrue(ForgeRegistries.MOB_EFFECTS.containsKey(new ResourceLocation(RalleRix.MOD_ID, "virus")));

        // The five spawn eggs must appear in exactly this order, not just be present.
        assertEquals(List.of("bandit_spawn_egg", "fugitive_spawn_egg", "infected_zombie_spawn_egg",
            "veteran_bandit_spawn_egg", "special_forces_spawn_egg"), tab(CreativeModeTabs.f_256731_));
        List<String> weapons = List.of("butcher_knife", "gun", "machine_gun", "ammo");
        // The same four weapon entries, in the same order, are expected in two different tabs.
        assertEquals(weapons, tab(CreativeModeTabs.f_256797_));
        assertEquals(weapons, tab(CreativeModeTabs.f_256869_));
        assertEquals(List.of("human_meat"), tab(CreativeModeTabs.f_256839_));
        // human_meat stands alone in one tab and comes first in another, followed by the three
        // organ items.
        assertEquals(List.of("human_meat", "brain", "small_intestine", "stomach"), tab(CreativeModeTabs.f_256968_));

        Map<EntityType<? extends LivingEntity>, Double> maxHealth = Map.of(
            ModEntities.BANDIT.get(), 20.0, ModEntities.FUGITIVE.get(), 20.0, ModEntities.INFECTED_ZOMBIE.get(), 20.0,
            ModEntities.VETERAN_BANDIT.get(), 60.0, ModEntities.CORPSE.get(), 1.0, ModEntities.SPECIAL_FORCES.get(), 40.0);
        // Each type is created fresh in the server's level and compared within 1e-9; the
        // description ID labels whichever type fails.
        maxHealth.forEach((type, health) ->
            assertEquals(health, type.m_20615_(server.m_129783_()).m_21233_(), 1e-9, type.getDescriptionId()));

        assertTrue(SpawnPlacements.hasRule(ModEntities.BANDIT.get()));
        assertTrue(SpawnPlacements.hasRule(ModEntities.FUGITIVE.get()));
        assertTrue(SpawnPlacements.hasRule(ModEntities.VETERAN_BANDIT.get()));
        // Special forces have no spawn placement rule, unlike the three other human mobs checked
        // above.
        assertFalse(SpawnPlacements.hasRule(ModEntities.SPECIAL_FORCES.get()));

        assertFalse(server.m_129900_().m_46207_(ModGameRules.CHAOS_MODE));
        assertEquals(new ResourceLocation(RalleRix.MOD_ID, "main"), ModNetwork.CHANNEL.getName());
        // ReloadPacket must be the first message registered on the channel, so it takes
        // discriminator 0.
        assertEquals(0, ModNetwork.CHANNEL.idOf(ReloadPacket.class));
    }
}
