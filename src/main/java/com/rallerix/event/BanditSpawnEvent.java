package com.rallerix.event;

import com.rallerix.entity.BanditEntity;
import com.rallerix.entity.VeteranBanditEntity;
import com.rallerix.phase.PhaseManager;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraftforge.event.entity.living.MobSpawnEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

/**
 * 난입 스폰 필터 이벤트
 * 낮에 자연 스폰되는 Bandit/VeteranBandit 스폰을 90% 확률로 취소
 * Phase 4 이상에서는 BanditEntity 스폰 완전 차단 (VeteranBandit으로 대체)
 */
public class BanditSpawnEvent {

    /**
     * Phase gates keep the two types apart: BanditEntity may spawn only in phases 1-3 and
     * VeteranBanditEntity only from phase 4. Within its own range, each type still loses about 90%
     * of its daytime spawns.
     */
    @SubscribeEvent
    public static void onMobSpawn(MobSpawnEvent.FinalizeSpawn event) {
        // 자연 스폰만 필터 — 스폰 알, 명령어, 이벤트, 구조물 스폰은 허용
        MobSpawnType spawnType = event.getSpawnType();
        // Any spawn type not listed here goes through the phase and daytime checks, not only
        // natural spawns.
        if (spawnType == MobSpawnType.SPAWN_EGG ||
            spawnType == MobSpawnType.COMMAND    ||
            spawnType == MobSpawnType.EVENT      ||
            spawnType == MobSpawnType.STRUCTURE) return;

        ServerLevel serverLevel = event.getLevel().m_6018_();
        if (serverLevel == null) return;

        int phase = PhaseManager.get(serverLevel).getCurrentPhase();

        // BanditEntity 필터
        if (event.getEntity() instanceof BanditEntity) {
            // Phase 4 이상: BanditEntity 스폰 완전 차단 (VeteranBandit으로 대체)
            if (phase >= 4) {
                event.setSpawnCancelled(true);
                return;
            }
            // Phase 1 미만: 스폰 차단
            if (phase < 1) { event.setSpawnCancelled(true); return; }
            // Phase 1~3: 낮에는 90% 확률로 스폰 취소
            long dayTime = serverLevel.m_46468_() % 24000L;
            // Ticks 0-12999 of each 24000-tick day count as daytime; e.g. 37000 % 24000 = 13000,
            // which is night. A negative remainder fails the first test and counts as night.
            boolean isDaytime = (dayTime >= 0 && dayTime < 13000L);
            // Cancels when the roll is above 0.1, so about one daytime spawn in ten survives.
            // Night spawns are never cancelled here.
            if (isDaytime && event.getEntity().m_217043_().m_188501_() > 0.1f) {
                event.setSpawnCancelled(true);
            }
        }

        // VeteranBanditEntity 필터
        if (event.getEntity() instanceof VeteranBanditEntity) {
            // Phase 4 미만: 스폰 차단
            if (phase < 4) { event.setSpawnCancelled(true); return; }
            // Phase 4 이상: 낮에는 90% 확률로 스폰 취소
            long dayTime = serverLevel.m_46468_() % 24000L;
            boolean isDaytime = (dayTime >= 0 && dayTime < 13000L);
            if (isDaytime && event.getEntity().m_217043_().m_188501_() > 0.1f) {
                event.setSpawnCancelled(true);
            }
        }
    }
}
