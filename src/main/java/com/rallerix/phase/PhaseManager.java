/*
 * Counts kills across the server and raises a zombie phase from 0 up to 7 as the total passes
 * fixed thresholds, keeping both numbers in a SavedData instance that is written to and read back
 * from a CompoundTag. onMobKilled filters each death event, fetches the shared instance through
 * get and calls addKill. addKill raises the count, announces every tenth kill and then runs
 * checkPhaseAdvance, which calls notifyPlayers only when the phase actually changes. While the
 * CHAOS_MODE game rule is true, no death is counted.
 */
package com.rallerix.phase;

import com.rallerix.world.ModGameRules;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.saveddata.SavedData;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class PhaseManager extends SavedData {

    /**
     * Key under which get stores and looks up the instance; data saved under a different name is
     * not found by that lookup.
     */
    private static final String DATA_NAME = "zombie_of_the_final_phase";
    private int killCount = 0;
    private int currentPhase = 0;

    /**
     * Kill totals at which phases 1 to 7 begin; checkPhaseAdvance compares against them with >=,
     * so phase 1 starts on exactly the 50th kill.
     */
    private static final int PHASE_1_THRESHOLD = 50;
    private static final int PHASE_2_THRESHOLD = 100;
    private static final int PHASE_3_THRESHOLD = 300;
    private static final int PHASE_4_THRESHOLD = 500;
    private static final int PHASE_5_THRESHOLD = 1000;
    private static final int PHASE_6_THRESHOLD = 2000;
    private static final int PHASE_7_THRESHOLD = 3000;

    public PhaseManager() {
    }

    /**
     * Restores state from the same two keys m_7176_ writes, so the key strings must stay identical
     * in both places or a reload reads different values.
     */
    public PhaseManager(CompoundTag tag) {
        this.killCount = tag.m_128451_("killCount");
        this.currentPhase = tag.m_128451_("currentPhase");
    }

    @Override
    public CompoundTag m_7176_(CompoundTag tag) {
        tag.m_128405_("killCount", this.killCount);
        tag.m_128405_("currentPhase", this.currentPhase);
        return tag;
    }

    // Data is always kept in the overworld's storage so all dimensions share one counter.
    public static PhaseManager get(ServerLevel level) {
        return level.m_7654_().m_129783_().m_8895_()
                .m_164861_(PhaseManager::new, PhaseManager::new, DATA_NAME);
    }

    public int getCurrentPhase() {
        return this.currentPhase;
    }

    public static boolean isChaosMode(ServerLevel level) {
        return level.m_7654_().m_129900_().m_46207_(ModGameRules.CHAOS_MODE);
    }

    public int getKillCount() {
        return this.killCount;
    }

    public void addKill(ServerLevel level) {
        this.killCount++;
        this.m_77762_();

        // Broadcasts on kills 10, 20, 30 and so on; because this runs before checkPhaseAdvance,
        // the 50th kill shows "Kill Count: 50" before "Zombie Phase One".
        if (this.killCount % 10 == 0) {
            for (ServerPlayer player : level.m_7654_().m_6846_().m_11314_()) {
                player.m_213846_(Component.m_237113_("Kill Count: " + this.killCount));
            }
        }

        checkPhaseAdvance(level);
    }

    private void checkPhaseAdvance(ServerLevel level) {
        // The chain tests the highest threshold first and stops at the first match, so the phase
        // jumps straight to the highest one reached: a count of 300 with phase 1 gives phase 3 and
        // one announcement, not two. Each branch also requires the current phase to be lower, so
        // the phase never goes down and stays at 7 once there.
        int newPhase = this.currentPhase;

        if (this.killCount >= PHASE_7_THRESHOLD && this.currentPhase < 7) {
            newPhase = 7;
        } else if (this.killCount >= PHASE_6_THRESHOLD && this.currentPhase < 6) {
            newPhase = 6;
        } else if (this.killCount >= PHASE_5_THRESHOLD && this.currentPhase < 5) {
            newPhase = 5;
        } else if (this.killCount >= PHASE_4_THRESHOLD && this.currentPhase < 4) {
            newPhase = 4;
        } else if (this.killCount >= PHASE_3_THRESHOLD && this.currentPhase < 3) {
            newPhase = 3;
        } else if (this.killCount >= PHASE_2_THRESHOLD && this.currentPhase < 2) {
            newPhase = 2;
        } else if (this.killCount >= PHASE_1_THRESHOLD && this.currentPhase < 1) {
            newPhase = 1;
        }

        // Saving and announcing happen only on an actual change, so most kills leave the phase and
        // players' chat untouched.
        if (newPhase != this.currentPhase) {
            this.currentPhase = newPhase;
            this.m_77762_();
            notifyPlayers(level);
        }
    }

    /**
     * Indexed by phase number; entries 0 to 7 cover every value checkPhaseAdvance can set.
     */
    private static final String[] PHASE_NAMES = {
        "Zero", "One", "Two", "Three", "Four", "Five", "Six", "Seven"
    };

    private void notifyPlayers(ServerLevel level) {
        // A phase above 7, which only loaded data could hold, is shown as its plain number
        // instead.
        String phaseName = this.currentPhase < PHASE_NAMES.length ? PHASE_NAMES[this.currentPhase] : String.valueOf(this.currentPhase);
        for (ServerPlayer player : level.m_7654_().m_6846_().m_11314_()) {
            player.m_213846_(Component.m_237113_("Zombie Phase " + phaseName));
        }
    }

    /**
     * receiveCanceled = true makes the handler run even for death events another listener has
     * canceled, so those deaths are counted as well.
     */
    @SubscribeEvent(receiveCanceled = true)
    public static void onMobKilled(LivingDeathEvent event) {
        LivingEntity victim = event.getEntity();
        DamageSource source = event.getSource();

        if (source == null) return;

        Entity attacker = source.m_7639_();
        ServerLevel serverLevel = null;

        // Only two attacker kinds count: a player, or a zombie (including any Zombie subclass)
        // killing a victim that is not a Zombie or subclass; in both branches the attacker's level
        // must be a ServerLevel, and every other case leaves serverLevel null and returns at the
        // next check.
        if (attacker instanceof Player player && player.m_9236_() instanceof ServerLevel sl) {
            serverLevel = sl;
        } else if (attacker instanceof Zombie zombie && zombie.m_9236_() instanceof ServerLevel sl) {
            // Zombies killing other zombies do not count.
            if (victim instanceof Zombie) return;
            serverLevel = sl;
        }

        if (serverLevel == null) return;

        // The rule is read on every death, so changing it takes effect from the next kill.
        if (PhaseManager.isChaosMode(serverLevel)) {
            return;
        }

        PhaseManager.get(serverLevel).addKill(serverLevel);
    }
}
