/*
 * Once every 20 server ticks, scans a grid around each player in each ServerLevel for
 * BANDIT_SPAWNER and ZOMBIE_SPAWNER blocks. For a hit, it calls the matching block class's
 * spawnMobs and then m_7471_ on that position with false.
 */
package com.rallerix.event;

import com.rallerix.ModBlocks;
import com.rallerix.block.BanditSpawnerBlock;
import com.rallerix.block.ZombieSpawnerBlock;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

/**
 * 좀비/난입 스포너 감지
 * 20틱마다 플레이어 근처 32블록 내 스포너 블록이 있으면 몹을 스폰하고 스포너를 제거
 */
public class BanditSpawnerEvent {

    private static final int CHECK_INTERVAL = 20;
    private static final int TRIGGER_RANGE = 32;
    private static final int SCAN_STEP = 2;

    /**
     * Shared by all levels and reset at each check, so the checks run at one global rate rather
     * than one per level.
     */
    private static int tickCount = 0;

    @SubscribeEvent
    public static void onServerTick(TickEvent.ServerTickEvent event) {
        // Only the END phase is counted, so each server tick adds exactly one.
        if (event.phase != TickEvent.Phase.END) return;

        tickCount++;
        if (tickCount < CHECK_INTERVAL) return;
        tickCount = 0;

        for (ServerLevel level : event.getServer().m_129785_()) {
            // 스캔 중 블록 변경에 대비해 플레이어 목록 복사
            List<ServerPlayer> players = new ArrayList<>(level.m_6907_());

            for (ServerPlayer player : players) {
                BlockPos playerPos = player.m_20183_();

                // Steps of 2 test 33 x, 16 y and 33 z offsets, which is 17,424 positions per
                // player per check. Only even horizontal and odd vertical offsets from the player
                // are tested, so a block between grid points is reached only after the player
                // moves.
                for (int dx = -TRIGGER_RANGE; dx <= TRIGGER_RANGE; dx += SCAN_STEP) {
                    for (int dy = -15; dy <= 15; dy += SCAN_STEP) {
                        for (int dz = -TRIGGER_RANGE; dz <= TRIGGER_RANGE; dz += SCAN_STEP) {
                            BlockPos checkPos = playerPos.m_7918_(dx, dy, dz);

                            if (level.m_8055_(checkPos).m_60713_(ModBlocks.BANDIT_SPAWNER.get())) {
                                BanditSpawnerBlock.spawnMobs(level, checkPos);
                                level.m_7471_(checkPos, false);
                            } else if (level.m_8055_(checkPos).m_60713_(ModBlocks.ZOMBIE_SPAWNER.get())) {
                                ZombieSpawnerBlock.spawnMobs(level, checkPos);
                                level.m_7471_(checkPos, false);
                            }
                        }
                    }
                }
            }
        }
    }
}
