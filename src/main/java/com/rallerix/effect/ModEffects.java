/*
 * Declares the mod's deferred mob effect register and its single entry, the virus effect.
 */
package com.rallerix.effect;

import net.minecraft.world.effect.MobEffect;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModEffects {
    public static final DeferredRegister<MobEffect> MOB_EFFECTS = DeferredRegister.create(ForgeRegistries.MOB_EFFECTS, "zombie_of_the_final");

    /**
     * The entry exists only once MOB_EFFECTS is registered to the mod event bus.
     */
    public static final RegistryObject<MobEffect> VIRUS = MOB_EFFECTS.register("virus", VirusEffect::new);
}
