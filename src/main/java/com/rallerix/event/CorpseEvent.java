/*
 * Replaces mob deaths on the server with either a zombie or a corpse. A dying Bandit,
 * VeteranBandit, Fugitive or Zombie carrying VIRUS has its death cancelled and is discarded, and
 * spawnInfectedZombie puts an InfectedZombieEntity in its place; any other VIRUS carrier dies
 * normally. A mob without VIRUS that matches one of five known types also has its death cancelled
 * and is swapped for a CorpseEntity, whose facing and knockback depend on where the killer stood.
 * Other types die normally.
 */
package com.rallerix.event;

import com.rallerix.effect.ModEffects;
import com.rallerix.entity.BanditEntity;
import com.rallerix.entity.CorpseEntity;
import com.rallerix.entity.FugitiveEntity;
import com.rallerix.entity.InfectedZombieEntity;
import com.rallerix.entity.ModEntities;
import com.rallerix.entity.VeteranBanditEntity;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;

/**
 * 몹 죽음 시 시체 처리
 *
 * 1. VIRUS 상태 감염 몹 → HIGHEST priority:
 *    - Bandit / VeteranBandit / Fugitive / Zombie → 즉시 InfectedZombieEntity 부활
 *    - 그 외 감염 몹 → 시체 생성 없음
 *
 * 2. VIRUS 없는 몹 → 시체 생성
 */
public class CorpseEvent {

    /**
     * Runs before any lower-priority listeners of the same event.
     */
    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public static void onEntityDeath(LivingDeathEvent event) {
        LivingEntity entity = event.getEntity();
        if (entity.m_9236_().m_5776_()) return; // 클라이언트 무시

        // ─── 1. 감염 몹 처리 (HIGHEST 우선) ───────────────────────────
        if (entity.m_21023_(ModEffects.VIRUS.get())) {
            // Bandit / VeteranBandit / Fugitive / 일반 Zombie → 즉시 InfectedZombie 부활
            boolean becomesInfectedZombie = (entity instanceof BanditEntity)
                                         || (entity instanceof VeteranBanditEntity)
                                         || (entity instanceof FugitiveEntity)
                                         || (entity instanceof Zombie);
            if (becomesInfectedZombie && entity.m_9236_() instanceof ServerLevel sl) {
                event.setCanceled(true);            // 사망 처리 취소 → 시체 없음
                spawnInfectedZombie(entity, sl);
                entity.m_146870_();                 // 원본 엔티티 제거
            }
            // Every VIRUS carrier returns here, so none of them ever leaves a corpse.
            return;
        }

        // ─── 2. 일반 시체 생성 ──────────────────────────────────────────
        int    originType = -1;
        int    skinType   = 0;

        // The first matching branch sets the code, so InfectedZombieEntity is tried before Zombie
        // and VeteranBanditEntity before BanditEntity; no match leaves -1.
        if (entity instanceof InfectedZombieEntity z) {
            originType = 4;
            skinType   = z.getSkinType();
        } else if (entity instanceof VeteranBanditEntity vb) {
            originType = 3;
            skinType   = vb.getSkinType();
        } else if (entity instanceof BanditEntity b) {
            originType = 1;
            skinType   = b.getSkinType();
        } else if (entity instanceof FugitiveEntity f) {
            originType = 2;
            skinType   = f.getSkinType();
        } else if (entity instanceof Zombie z) {
            originType = 0;
            // With no skin field, the id from m_19879_ picks one of nine skins; for example, 23
            // gives 23 % 9 = 5.
            skinType   = Math.abs(z.m_19879_()) % 9;
        }

        if (originType < 0) return;

        event.setCanceled(true);

        // Without a living killer, the corpse keeps the mob's own yaw, lies face-up and gets only
        // an upward push of 0.3.
        boolean fallingForward = false;
        Vec3    knockback      = new Vec3(0.0, 0.3, 0.0);
        float   deathYaw       = entity.m_146908_();

        if (event.getSource().m_7639_() instanceof LivingEntity killer) {
            // Example: a killer at the origin and a victim at z=2 looking toward -z give away
            // (0,0,1) and a horizontal dot of -1. The victim faced the killer, so it lies
            // face-down with knockback (0,0.35,0.45) and yaw 0; looking toward +z instead gives
            // face-up and yaw 180.
            Vec3 awayFromKiller = entity.m_20182_().m_82546_(killer.m_20182_()).m_82541_();
            Vec3 look           = entity.m_20154_();
            double dot          = look.f_82479_ * awayFromKiller.f_82479_ + look.f_82481_ * awayFromKiller.f_82481_;
            fallingForward      = dot < 0.0;
            knockback           = new Vec3(awayFromKiller.f_82479_ * 0.45, 0.35, awayFromKiller.f_82481_ * 0.45);
            float knockYaw = (float)(Math.atan2(-awayFromKiller.f_82479_, awayFromKiller.f_82481_) * (180.0 / Math.PI));
            deathYaw = fallingForward ? knockYaw : knockYaw + 180.0f;
        }

        CorpseEntity corpse = new CorpseEntity(ModEntities.CORPSE.get(), entity.m_9236_());
        corpse.m_7678_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), deathYaw, 0.0f);
        corpse.setOriginType(originType);
        corpse.setSkinType(skinType);
        corpse.setDeathYaw(deathYaw);
        corpse.setCorpseStage(0);
        corpse.setFaceDown(fallingForward);
        corpse.setAnimPhase(0);
        corpse.applyDeathKnockback(knockback);

        entity.m_9236_().m_7967_(corpse);
        // Discarded only after the corpse is added, so the corpse takes the mob's place within the
        // same call.
        entity.m_146870_();
    }

    // ─── 즉시 InfectedZombie 부활 ───────────────────────────────────────
    private static void spawnInfectedZombie(LivingEntity victim, ServerLevel level) {
        // On null the caller still discards the victim, so it vanishes with no zombie.
        InfectedZombieEntity zombie = ModEntities.INFECTED_ZOMBIE.get().m_20615_(level);
        if (zombie == null) return;

        zombie.m_7678_(victim.m_20185_(), victim.m_20186_(), victim.m_20189_(),
                       victim.m_146908_(), victim.m_146909_());

        // 소멸 방지 후 장비 복사 (장비는 드롭하지 않음)
        zombie.m_21530_();
        for (EquipmentSlot slot : EquipmentSlot.values()) {
            ItemStack stack = victim.m_6844_(slot);
            if (!stack.m_41619_()) {
                zombie.m_8061_(slot, stack.m_41777_());
                zombie.m_21409_(slot, 0.0f);
            }
        }

        // 원본 종류 태깅 + 스킨 복사
        if (victim instanceof BanditEntity b) {
            zombie.setOriginType(1);
            zombie.setSkinType(b.getSkinType());
        } else if (victim instanceof VeteranBanditEntity vb) {
            zombie.setOriginType(6);
            zombie.setSkinType(vb.getSkinType());
        } else if (victim instanceof FugitiveEntity f) {
            zombie.setOriginType(2);
            zombie.setSkinType(f.getSkinType());
        } else if (victim instanceof Zombie) {
            zombie.setOriginType(0);
            zombie.setSkinType(Math.abs(victim.m_19879_()) % 9);
        }

        level.m_7967_(zombie);
    }
}
