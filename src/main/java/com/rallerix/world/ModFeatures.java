/*
 * Registers five generation features under the "zombie_of_the_final" namespace through one
 * deferred register, each keyed by name with a constructor reference.
 */
package com.rallerix.world;

import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.configurations.NoneFeatureConfiguration;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModFeatures {
    /**
     * Entries are created only once this register is attached to the mod event bus, and until then
     * the RegistryObject fields cannot be resolved.
     */
    public static final DeferredRegister<Feature<?>> FEATURES =
            DeferredRegister.create(ForgeRegistries.FEATURES, "zombie_of_the_final");

    /**
     * The constructor reference runs at registration, giving one instance per feature that every
     * placement reuses.
     */
    public static final RegistryObject<Feature<NoneFeatureConfiguration>> BANDIT_HIDEOUT =
            FEATURES.register("bandit_hideout", BanditHideoutFeature::new);

    public static final RegistryObject<Feature<NoneFeatureConfiguration>> BANDIT_LARGE_HIDEOUT =
            FEATURES.register("bandit_large_hideout", BanditLargeHideoutFeature::new);

    public static final RegistryObject<Feature<NoneFeatureConfiguration>> ZOMBIE_HIDEOUT =
            FEATURES.register("zombie_hideout", ZombieHideoutFeature::new);

    public static final RegistryObject<Feature<NoneFeatureConfiguration>> ZOMBIE_LARGE_HIDEOUT =
            FEATURES.register("zombie_large_hideout", ZombieLargeHideoutFeature::new);

    public static final RegistryObject<Feature<NoneFeatureConfiguration>> MEGA_HIDEOUT =
            FEATURES.register("mega_hideout", MegaHideoutFeature::new);
}
