/*
 * Entry point the mod loader constructs through the @Mod id, and the constructor does all wiring
 * before any game event fires. It attaches each deferred register to the mod event bus, calls the
 * network and game-rule setup, adds the creative-tab listener, and subscribes the phase and event
 * handler classes to the Forge bus. addCreative then runs for each tab being built and adds item
 * suppliers only to the tabs whose keys it matches.
 */
package com.rallerix;

import com.rallerix.effect.ModEffects;
import com.rallerix.entity.ModEntities;
import com.rallerix.event.BanditSpawnEvent;
import com.rallerix.event.BanditSpawnerEvent;
import com.rallerix.event.CorpseEvent;
import com.rallerix.event.InfectionEvent;
import com.rallerix.event.ZombieModifierEvent;
import com.rallerix.network.ModNetwork;
import com.rallerix.phase.PhaseManager;
import com.rallerix.world.ModFeatures;
import com.rallerix.world.ModGameRules;

import net.minecraft.world.item.CreativeModeTabs;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.BuildCreativeModeTabContentsEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

@Mod(RalleRix.MOD_ID)
public class RalleRix {

    /**
     * The deferred registers in ModItems and ModBlocks repeat this literal, so changing it here
     * alone splits the namespaces.
     */
    public static final String MOD_ID = "zombie_of_the_final";

    public RalleRix() {
        // The mod bus carries loading and registration events, while the Forge bus below carries
        // in-game events, so registers and runtime handlers go to different buses.
        IEventBus modBus = FMLJavaModLoadingContext.get().getModEventBus();

        // Register deferred registers
        ModEntities.ENTITY_TYPES.register(modBus);
        // Each call only adds the register's listener to the mod bus; the entries are created
        // later when the registry events fire, so the order of these lines does not set
        // registration order.
        ModItems.ITEMS.register(modBus);
        ModBlocks.BLOCKS.register(modBus);
        ModFeatures.FEATURES.register(modBus);
        ModEffects.MOB_EFFECTS.register(modBus);

        // Register network, game rules
        ModNetwork.register();
        ModGameRules.register();

        // Mod event bus listeners
        modBus.addListener(this::addCreative);

        // Forge event bus
        IEventBus forgeBus = MinecraftForge.EVENT_BUS;
        // Passing a Class subscribes its static @SubscribeEvent methods, so none of these handler
        // classes needs an instance.
        forgeBus.register(PhaseManager.class);
        forgeBus.register(ZombieModifierEvent.class);
        forgeBus.register(BanditSpawnEvent.class);
        forgeBus.register(BanditSpawnerEvent.class);
        forgeBus.register(InfectionEvent.class);
        forgeBus.register(CorpseEvent.class);
    }

    private void addCreative(BuildCreativeModeTabContentsEvent event) {
        // The checks are separate ifs, so one item can land in several tabs: the four weapon items
        // go into two tabs and HUMAN_MEAT into the last two.
        if (event.getTabKey() == CreativeModeTabs.f_256731_) {
            event.accept(ModItems.BANDIT_SPAWN_EGG);
            event.accept(ModItems.FUGITIVE_SPAWN_EGG);
            event.accept(ModItems.INFECTED_ZOMBIE_SPAWN_EGG);
            event.accept(ModItems.VETERAN_BANDIT_SPAWN_EGG);
            event.accept(ModItems.SPECIAL_FORCES_SPAWN_EGG);
        }
        if (event.getTabKey() == CreativeModeTabs.f_256797_) {
            event.accept(ModItems.BUTCHER_KNIFE);
            event.accept(ModItems.GUN);
            event.accept(ModItems.MACHINE_GUN);
            event.accept(ModItems.AMMO);
        }
        if (event.getTabKey() == CreativeModeTabs.f_256869_) {
            event.accept(ModItems.BUTCHER_KNIFE);
            event.accept(ModItems.GUN);
            event.accept(ModItems.MACHINE_GUN);
            event.accept(ModItems.AMMO);
        }
        if (event.getTabKey() == CreativeModeTabs.f_256839_) {
            event.accept(ModItems.HUMAN_MEAT);
        }
        if (event.getTabKey() == CreativeModeTabs.f_256968_) {
            event.accept(ModItems.HUMAN_MEAT);
            event.accept(ModItems.BRAIN);
            event.accept(ModItems.SMALL_INTESTINE);
            event.accept(ModItems.STOMACH);
        }
    }
}
