/*
 * Declares each of the mod's entity types in one deferred register under the "zombie_of_the_final"
 * namespace, so the types are built later, when the register runs its suppliers, and not when the
 * class loads. Each entry pairs a registry path with a builder chain that gives the entity's
 * constructor, its spawn category and its numeric settings. The fields hand out lazy references
 * that the entity classes and other code use to reach the built types.
 */
package com.rallerix.entity;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModEntities {

    /**
     * Every entry below must use this register and its namespace; the string passed at the end of
     * each builder chain repeats the same namespace and path, so renaming an entry means changing
     * both spots.
     */
    public static final DeferredRegister<EntityType<?>> ENTITY_TYPES =
            DeferredRegister.create(ForgeRegistries.ENTITY_TYPES, "zombie_of_the_final");

    // Hostile spawned entities
    public static final RegistryObject<EntityType<BanditEntity>> BANDIT =
            ENTITY_TYPES.register("bandit", () -> EntityType.Builder.m_20704_(BanditEntity::new, MobCategory.MONSTER)
                    .m_20699_(0.6f, 1.8f)
                    .m_20702_(8)
                    .m_20712_(new ResourceLocation("zombie_of_the_final", "bandit").toString()));

    /**
     * CREATURE rather than MONSTER, like the special forces entry: only three of the seven entries
     * use MONSTER.
     */
    public static final RegistryObject<EntityType<FugitiveEntity>> FUGITIVE =
            ENTITY_TYPES.register("fugitive", () -> EntityType.Builder.m_20704_(FugitiveEntity::new, MobCategory.CREATURE)
                    .m_20699_(0.6f, 1.8f)
                    .m_20702_(8)
                    .m_20712_(new ResourceLocation("zombie_of_the_final", "fugitive").toString()));

    /**
     * The only living entry whose second size value is 1.95 rather than 1.8.
     */
    public static final RegistryObject<EntityType<InfectedZombieEntity>> INFECTED_ZOMBIE =
            ENTITY_TYPES.register("infected_zombie", () -> EntityType.Builder.m_20704_(InfectedZombieEntity::new, MobCategory.MONSTER)
                    .m_20699_(0.6f, 1.95f)
                    .m_20702_(8)
                    .m_20712_(new ResourceLocation("zombie_of_the_final", "infected_zombie").toString()));

    public static final RegistryObject<EntityType<VeteranBanditEntity>> VETERAN_BANDIT =
            ENTITY_TYPES.register("veteran_bandit", () -> EntityType.Builder.m_20704_(VeteranBanditEntity::new, MobCategory.MONSTER)
                    .m_20699_(0.6f, 1.8f)
                    .m_20702_(8)
                    .m_20712_(new ResourceLocation("zombie_of_the_final", "veteran_bandit").toString()));

    /**
     * Built with SpecialForcesEntity::new, whose constructor takes the type and the level, as the
     * builder's factory needs.
     */
    public static final RegistryObject<EntityType<SpecialForcesEntity>> SPECIAL_FORCES =
            ENTITY_TYPES.register("special_forces", () -> EntityType.Builder.m_20704_(SpecialForcesEntity::new, MobCategory.CREATURE)
                    .m_20699_(0.6f, 1.8f)
                    .m_20702_(8)
                    .m_20712_(new ResourceLocation("zombie_of_the_final", "special_forces").toString()));

    // Projectile
    public static final RegistryObject<EntityType<BulletEntity>> BULLET =
            ENTITY_TYPES.register("bullet", () -> EntityType.Builder.<BulletEntity>m_20704_(BulletEntity::new, MobCategory.MISC)
                    .m_20699_(0.25f, 0.25f)
                    .m_20702_(4)
                    .m_20717_(1)
                    .m_20712_(new ResourceLocation("zombie_of_the_final", "bullet").toString()));

    // Corpse entity
    public static final RegistryObject<EntityType<CorpseEntity>> CORPSE =
            ENTITY_TYPES.register("corpse", () -> EntityType.Builder.m_20704_(CorpseEntity::new, MobCategory.MISC)
                    .m_20699_(0.6f, 0.3f)
                    .m_20702_(8)
                    .m_20712_(new ResourceLocation("zombie_of_the_final", "corpse").toString()));
}
