/*
 * Kills mobs through the game's damage path and reads PhaseManager and the players' chat to check
 * how kills are counted, announced, saved and gated. Each tenth counted kill is announced as "Kill
 * Count: N", also to players who did not make it, and crossing a phase threshold adds a phase
 * message. The count and phase sit in saved data under "zombie_of_the_final_phase", which a server
 * restarted from the save reads back.
 */
package com.rallerix.server;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.rallerix.entity.ModEntities;
import com.rallerix.phase.PhaseManager;
import com.rallerix.world.ModGameRules;
import java.util.List;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.network.chat.Component;
import org.junit.jupiter.api.Test;

/** J4: deaths reach PhaseManager through the game's hurt and death path. */
class PhaseTest {
    private final MinecraftServer server = standin.ModLoader.startServer();
    private final ServerLevel level = server.m_129783_();
    private final ServerPlayer steve = server.addPlayer("Steve");
    private final DamageSource bySteve = level.damageSources().playerAttack(steve);

    private Zombie zombie() { return EntityType.f_20501_.spawn(level, new BlockPos(2, 1, 2), MobSpawnType.COMMAND); }

    /**
     * 1000 damage is well past these mobs' health, so each call ends in a death.
     */
    private static void kill(LivingEntity victim, DamageSource source) { victim.m_6469_(source, 1000f); }

    private static List<String> told(ServerPlayer player) { return player.messages.stream().map(Component::getString).toList(); }

    @Test
    void playerKillsCountAnnounceAndSurviveReload() {
        ServerPlayer alex = server.addPlayer("Alex");
        // The bandit counts as the first of ten, so the ninth zombie makes 10, and Alex, who
        // killed nothing, is told as well.
        kill(ModEntities.BANDIT.get().spawn(level, new BlockPos(2, 1, 2), MobSpawnType.COMMAND), bySteve);
        for (int i = 1; i < 10; i++) kill(zombie(), bySteve);
        assertEquals(List.of("Kill Count: 10"), told(alex));
        for (int i = 10; i < 50; i++) kill(zombie(), bySteve);
        assertEquals(List.of("Kill Count: 10", "Kill Count: 20", "Kill Count: 30", "Kill Count: 40", "Kill Count: 50",
                "Zombie Phase One"), told(steve));

        // Restarting from the save must keep both the count and the phase.
        PhaseManager reloaded = PhaseManager.get(standin.ModLoader.startServer(server.save()).m_129783_());
        assertEquals(50, reloaded.getKillCount());
        assertEquals(1, reloaded.getCurrentPhase());
    }

    @Test
    void countPastSeveralThresholdsJumpsToTheHighest() {
        // get is called before saving so that the data compound edited below is present in the
        // save.
        PhaseManager.get(level);
        CompoundTag save = server.save();
        CompoundTag data = save.getCompound("data").getCompound("zombie_of_the_final_phase");
        // With 299 kills at phase one, one more kill reaches 300, which jumps straight to phase
        // three and announces only that phase.
        data.m_128405_("killCount", 299);
        data.m_128405_("currentPhase", 1);
        MinecraftServer again = standin.ModLoader.startServer(save);
        ServerPlayer alex = again.addPlayer("Alex");
        ServerLevel world = again.m_129783_();
        kill(EntityType.f_20501_.spawn(world, new BlockPos(2, 1, 2), MobSpawnType.COMMAND), world.damageSources().playerAttack(alex));
        assertEquals(3, PhaseManager.get(world).getCurrentPhase());
        assertEquals(List.of("Kill Count: 300", "Zombie Phase Three"), told(alex));
    }

    @Test
    void onlyKillsByPlayersOrByZombiesOfNonZombiesCount() {
        // The attacker in byZombie is itself a spawned zombie. Zombie-on-zombie and generic deaths
        // count nothing, but the same attacker killing a fugitive counts.
        DamageSource byZombie = level.damageSources().mobAttack(zombie());
        kill(zombie(), byZombie);
        kill(zombie(), level.damageSources().generic());
        assertEquals(0, PhaseManager.get(level).getKillCount());
        kill(ModEntities.FUGITIVE.get().spawn(level, new BlockPos(2, 1, 2), MobSpawnType.COMMAND), byZombie);
        assertEquals(1, PhaseManager.get(level).getKillCount());
    }

    @Test
    void nothingCountsInChaosMode() {
        // With CHAOS_MODE on, ten kills that would otherwise reach the first announcement leave
        // the count at 0 and send nothing.
        server.m_129900_().getRule(ModGameRules.CHAOS_MODE).set(true);
        for (int i = 0; i < 10; i++) kill(zombie(), bySteve);
        assertEquals(0, PhaseManager.get(level).getKillCount());
        assertEquals(List.of(), told(steve));
    }
}
