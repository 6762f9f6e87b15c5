/*
 * Registers two things on the mod event bus: attribute sets for six mod entity types, built from
 * each type's builder, and natural spawn placement for three of them. Bandit, Fugitive and
 * VeteranBandit are placed on the ground using the MOTION_BLOCKING_NO_LEAVES heightmap, and each
 * type's own predicate makes the actual spawn decision.
 */
package com.rallerix.event;

import com.rallerix.entity.BanditEntity;
import com.rallerix.entity.CorpseEntity;
import com.rallerix.entity.FugitiveEntity;
import com.rallerix.entity.InfectedZombieEntity;
import com.rallerix.entity.ModEntities;
import com.rallerix.entity.SpecialForcesEntity;
import com.rallerix.entity.VeteranBanditEntity;

import net.minecraft.world.entity.SpawnPlacements;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.event.entity.SpawnPlacementRegisterEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * 엔티티 속성 등록 및 자연 스폰 배치 규칙 등록
 * - Bandit / Fugitive / VeteranBandit: 지상 스폰, 조건은 각 엔티티의 스폰 검사 메서드에서 처리
 */
@Mod.EventBusSubscriber(modid = "zombie_of_the_final", bus = Mod.EventBusSubscriber.Bus.MOD)
public class ModEventHandler {

    @SubscribeEvent
    public static void onAttributeCreate(EntityAttributeCreationEvent event) {
        // Each type gets its attribute set once here; InfectedZombieEntity uses m_34328_ instead
        // of a createAttributes of its own.
        event.put(ModEntities.BANDIT.get(),          BanditEntity.createAttributes().m_22265_());
        event.put(ModEntities.FUGITIVE.get(),        FugitiveEntity.createAttributes().m_22265_());
        event.put(ModEntities.INFECTED_ZOMBIE.get(), InfectedZombieEntity.m_34328_().m_22265_());
        event.put(ModEntities.VETERAN_BANDIT.get(),  VeteranBanditEntity.createAttributes().m_22265_());
        event.put(ModEntities.CORPSE.get(),          CorpseEntity.createAttributes().m_22265_());
        event.put(ModEntities.SPECIAL_FORCES.get(),  SpecialForcesEntity.createAttributes().m_22265_());
    }

    /**
     * REPLACE overrides any placement already registered for the type. CORPSE, INFECTED_ZOMBIE and
     * SPECIAL_FORCES get no placement here, so this class gives them no natural spawn rule.
     */
    @SubscribeEvent
    public static void onSpawnPlacementRegister(SpawnPlacementRegisterEvent event) {
        // Bandit: 조건은 BanditEntity.canBanditSpawn 내부에서 처리
        event.register(
            ModEntities.BANDIT.get(),
            SpawnPlacements.Type.ON_GROUND,
            Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
            BanditEntity::canBanditSpawn,
            SpawnPlacementRegisterEvent.Operation.REPLACE
        );

        // Fugitive: 조건은 FugitiveEntity.canFugitiveSpawn 내부에서 처리
        event.register(
            ModEntities.FUGITIVE.get(),
            SpawnPlacements.Type.ON_GROUND,
            Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
            FugitiveEntity::canFugitiveSpawn,
            SpawnPlacementRegisterEvent.Operation.REPLACE
        );

        // VeteranBandit: 조건은 VeteranBanditEntity.canVeteranBanditSpawn 내부에서 처리
        event.register(
            ModEntities.VETERAN_BANDIT.get(),
            SpawnPlacements.Type.ON_GROUND,
            Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
            VeteranBanditEntity::canVeteranBanditSpawn,
            SpawnPlacementRegisterEvent.Operation.REPLACE
        );
    }
}
