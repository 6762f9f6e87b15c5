/*
 * Scales each zombie that finishes spawning by the current phase of its server level.
 * onZombieSpawn reads the phase from PhaseManager and turns it into a fraction. addBonus then
 * attaches one MULTIPLY_BASE modifier per attribute, each under its own fixed UUID, and only after
 * that is health refilled.
 */
package com.rallerix.event;

import com.rallerix.phase.PhaseManager;

import java.util.UUID;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraftforge.event.entity.living.MobSpawnEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

/**
 * Zombies grow with the zombie phase: each spawning zombie, InfectedZombieEntity included, gets
 * +10% of its base max health and attack damage per phase, and starts at full health.
 */
public class ZombieModifierEvent {

    /**
     * Both IDs are fixed constants, so each bonus always carries the same identity on every zombie
     * and the two never share one.
     */
    private static final UUID HEALTH_MODIFIER = UUID.fromString("6c1f3f2e-58a4-4c3e-9a57-1d0f6a7b2c01");
    private static final UUID DAMAGE_MODIFIER = UUID.fromString("6c1f3f2e-58a4-4c3e-9a57-1d0f6a7b2c02");
    private static final double BONUS_PER_PHASE = 0.1;

    @SubscribeEvent
    public static void onZombieSpawn(MobSpawnEvent.FinalizeSpawn event) {
        if (!(event.getEntity() instanceof Zombie zombie)) return;
        ServerLevel serverLevel = event.getLevel().m_6018_();
        if (serverLevel == null) return;

        int phase = PhaseManager.get(serverLevel).getCurrentPhase();
        // Phase 0 leaves the zombie unchanged.
        if (phase <= 0) return;

        // MULTIPLY_BASE adds base × amount to the value, so phase 3 gives a bonus of about 0.3 and
        // a 20-health base rises to 26.
        double bonus = BONUS_PER_PHASE * phase;
        addBonus(zombie.m_21051_(Attributes.f_22276_), HEALTH_MODIFIER, "Zombie phase health", bonus);
        addBonus(zombie.m_21051_(Attributes.f_22281_), DAMAGE_MODIFIER, "Zombie phase damage", bonus);
        // This runs after both modifiers so the refill uses the raised maximum; done earlier, the
        // zombie would start below its new cap.
        zombie.m_21153_(zombie.m_21233_());
    }

    private static void addBonus(AttributeInstance attribute, UUID id, String name, double bonus) {
        // A mob that lacks the attribute is skipped instead of failing the whole spawn.
        if (attribute == null) return;
        attribute.m_22125_(new AttributeModifier(id, name, bonus, AttributeModifier.Operation.MULTIPLY_BASE));
    }
}
