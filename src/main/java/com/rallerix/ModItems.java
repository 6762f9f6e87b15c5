/*
 * Declares the mod's items on a deferred register, where each entry is a supplier, so no item
 * object is built until ITEMS is attached to the mod event bus and the registry event runs. The
 * spawn eggs point at entity types through RegistryObject suppliers from ModEntities, and the
 * weapons and the knife come from constructors in the item package. The four meat entries share
 * one pattern: a food builder given an int, a float and one effect supplier with its own chance,
 * then finished by two more builder calls.
 */
package com.rallerix;

import com.rallerix.entity.ModEntities;
import com.rallerix.item.ButcherKnifeItem;
import com.rallerix.item.GunItem;
import com.rallerix.item.MachineGunItem;

import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.Item;
import net.minecraftforge.common.ForgeSpawnEggItem;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModItems {

    /**
     * The namespace literal repeats RalleRix.MOD_ID instead of referencing it; if the two ever
     * differ, these items register under a namespace the rest of the mod does not use.
     */
    public static final DeferredRegister<Item> ITEMS =
            DeferredRegister.create(ForgeRegistries.ITEMS, "zombie_of_the_final");

    // Mob spawn eggs
    public static final RegistryObject<Item> BANDIT_SPAWN_EGG =
            ITEMS.register("bandit_spawn_egg", () ->
                    new ForgeSpawnEggItem(ModEntities.BANDIT, 0x8B6914, 0xC0C0C0, new Item.Properties()));

    /**
     * ForgeSpawnEggItem takes the entity type as a supplier, so ModEntities.FUGITIVE is not read
     * while this item is constructed, which lets items and entity types register in either order;
     * the two hex ints are the egg's two colours.
     */
    public static final RegistryObject<Item> FUGITIVE_SPAWN_EGG =
            ITEMS.register("fugitive_spawn_egg", () ->
                    new ForgeSpawnEggItem(ModEntities.FUGITIVE, 0x3CB371, 0xF5DEB3, new Item.Properties()));

    public static final RegistryObject<Item> INFECTED_ZOMBIE_SPAWN_EGG =
            ITEMS.register("infected_zombie_spawn_egg", () ->
                    new ForgeSpawnEggItem(ModEntities.INFECTED_ZOMBIE, 0x00AA00, 0x799C65, new Item.Properties()));

    public static final RegistryObject<Item> VETERAN_BANDIT_SPAWN_EGG =
            ITEMS.register("veteran_bandit_spawn_egg", () ->
                    new ForgeSpawnEggItem(ModEntities.VETERAN_BANDIT, 0x8B0000, 0xFFD700, new Item.Properties()));

    public static final RegistryObject<Item> SPECIAL_FORCES_SPAWN_EGG =
            ITEMS.register("special_forces_spawn_egg", () ->
                    new ForgeSpawnEggItem(ModEntities.SPECIAL_FORCES, 0x2F4F2F, 0x556B2F, new Item.Properties()));

    // Ammo
    public static final RegistryObject<Item> AMMO =
            ITEMS.register("ammo", () -> new Item(new Item.Properties().m_41487_(64)));

    // Weapons
    public static final RegistryObject<Item> GUN =
            ITEMS.register("gun", GunItem::new);

    /**
     * GUN and MACHINE_GUN pass no properties here, so their settings live entirely in GunItem and
     * MachineGunItem.
     */
    public static final RegistryObject<Item> MACHINE_GUN =
            ITEMS.register("machine_gun", MachineGunItem::new);

    // Tools
    public static final RegistryObject<Item> BUTCHER_KNIFE =
            ITEMS.register("butcher_knife", ButcherKnifeItem::new);

    // Human meat items
    public static final RegistryObject<Item> HUMAN_MEAT =
            ITEMS.register("human_meat", () -> new Item(new Item.Properties().m_41489_(
                    new FoodProperties.Builder().m_38760_(4).m_38758_(0.1f)
                            .effect(() -> new MobEffectInstance(MobEffects.f_19612_, 600, 0), 0.8f)
                            .m_38757_().m_38767_())));

    /**
     * The effect is given as a supplier, so a new MobEffectInstance is built each time it is
     * applied; its arguments are duration in ticks and amplifier, so 400 with amplifier 0 lasts 20
     * seconds at 20 ticks per second, and 0.6f is the chance eating applies it.
     */
    public static final RegistryObject<Item> BRAIN =
            ITEMS.register("brain", () -> new Item(new Item.Properties().m_41489_(
                    new FoodProperties.Builder().m_38760_(3).m_38758_(0.2f)
                            .effect(() -> new MobEffectInstance(MobEffects.f_19604_, 400, 0), 0.6f)
                            .m_38757_().m_38767_())));

    /**
     * Same effect as HUMAN_MEAT but shorter: 400 ticks instead of 600, with a 0.7f chance instead
     * of 0.8f.
     */
    public static final RegistryObject<Item> SMALL_INTESTINE =
            ITEMS.register("small_intestine", () -> new Item(new Item.Properties().m_41489_(
                    new FoodProperties.Builder().m_38760_(2).m_38758_(0.1f)
                            .effect(() -> new MobEffectInstance(MobEffects.f_19612_, 400, 0), 0.7f)
                            .m_38757_().m_38767_())));

    /**
     * The shortest effect in this group: 300 ticks, so 15 seconds, applied with a 0.5f chance,
     * about half the times it is eaten.
     */
    public static final RegistryObject<Item> STOMACH =
            ITEMS.register("stomach", () -> new Item(new Item.Properties().m_41489_(
                    new FoodProperties.Builder().m_38760_(2).m_38758_(0.1f)
                            .effect(() -> new MobEffectInstance(MobEffects.f_19614_, 300, 0), 0.5f)
                            .m_38757_().m_38767_())));
}
