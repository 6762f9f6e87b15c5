/*
 * Checks the virus effect in two stages: a zombie's doHurtTarget gives the effect to human kinds,
 * and a victim that dies while carrying it is replaced by an InfectedZombieEntity. JUnit builds a
 * new test instance per test, so the server, level, player, biting zombie and virus in the fields
 * are set up again for each one. The helpers are the shared path. put places a victim, dieInfected
 * gives it the virus and then a heavy generic hit, and risen collects whatever
 * InfectedZombieEntity stands in the level afterwards.
 */
package com.rallerix.event;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.rallerix.effect.ModEffects;
import com.rallerix.entity.BanditEntity;
import com.rallerix.entity.CorpseEntity;
import com.rallerix.entity.FugitiveEntity;
import com.rallerix.entity.InfectedZombieEntity;
import com.rallerix.entity.ModEntities;
import com.rallerix.entity.VeteranBanditEntity;

import java.util.List;
import java.util.Map;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import org.junit.jupiter.api.Test;
import standin.ModLoader;

/** J12 infection by a zombie's hit, and J13 the infected zombie that rises from an infected death. */
class InfectionTest {
    private final MinecraftServer server = ModLoader.startServer();
    private final ServerLevel level = server.m_129783_();
    private final ServerPlayer player = server.addPlayer("Notch");
    private final Zombie biter = EntityType.f_20501_.m_20615_(level);
    private final MobEffect virus = ModEffects.VIRUS.get();

    /**
     * Every victim placed here gets the same arguments, which is why the risen zombie's first
     * coordinate is later checked against 4.5.
     */
    private <T extends LivingEntity> T put(EntityType<T> type) {
        T entity = type.m_20615_(level);
        entity.m_7678_(4.5, 1, 2.5, 90, 0);
        level.m_7967_(entity);
        return entity;
    }

    /**
     * Filters every entity in the level by class, so the result also holds zombies risen in
     * earlier steps of the same test.
     */
    private List<InfectedZombieEntity> risen() {
        return level.entities().stream().filter(e -> e instanceof InfectedZombieEntity).map(e -> (InfectedZombieEntity) e).toList();
    }

    /**
     * The effect given here matches what a bite gives (2400, amplifier 0), as the first test
     * checks, and 1000 damage is far past these victims' health, so the death follows at once.
     */
    private void dieInfected(LivingEntity victim) {
        victim.m_7292_(new MobEffectInstance(virus, 2400, 0));
        victim.m_6469_(level.damageSources().generic(), 1000);
    }

    @Test
    void zombieHitInfectsForTwoMinutesWithoutRenewal() {
        // 2400 ticks is two minutes at the game's 20 ticks per second.
        biter.doHurtTarget(player);
        assertEquals(2400, player.getEffect(virus).getDuration());
        assertEquals(0, player.getEffect(virus).getAmplifier());
        // After 10 ticks the effect reads 2390, and the second bite must leave it there instead of
        // resetting it to 2400.
        server.runTicks(10);
        biter.doHurtTarget(player);
        assertEquals(2390, player.getEffect(virus).getDuration());
    }

    @Test
    void zombieHitInfectsEachHumanKind() {
        // Three mod kinds and three vanilla kinds; the description id in the failure message names
        // the kind that was not infected.
        for (EntityType<? extends LivingEntity> type : List.of(ModEntities.BANDIT.get(), ModEntities.VETERAN_BANDIT.get(),
                ModEntities.FUGITIVE.get(), EntityType.VILLAGER, EntityType.VINDICATOR, EntityType.EVOKER)) {
            LivingEntity target = type.m_20615_(level);
            biter.doHurtTarget(target);
            assertTrue(target.m_21023_(virus), type.getDescriptionId());
        }
    }

    @Test
    void otherSourcesAndTargetsAreNotInfected() {
        // Two negative cases: a player's hit on a bandit, and one zombie biting another.
        BanditEntity bandit = ModEntities.BANDIT.get().m_20615_(level);
        bandit.m_6469_(level.damageSources().playerAttack(player), 1);
        Zombie zombie = EntityType.f_20501_.m_20615_(level);
        biter.doHurtTarget(zombie);
        assertFalse(bandit.m_21023_(virus));
        assertFalse(zombie.m_21023_(virus));
    }

    @Test
    void infectedHumanMobOrZombieRisesWithGearOriginAndSkin() {
        // Expected origin per victim kind. Map.of has no fixed iteration order, so each pass must
        // hold on its own whichever kinds ran before it.
        Map<EntityType<? extends LivingEntity>, Integer> origins = Map.of(ModEntities.BANDIT.get(), 1,
            ModEntities.VETERAN_BANDIT.get(), 6, ModEntities.FUGITIVE.get(), 2, EntityType.f_20501_, 0);
        origins.forEach((type, origin) -> {
            LivingEntity victim = put(type);
            // A zombie victim keeps this derived skin, while the three mod kinds below set a fixed
            // skin, and each assignment also records the value the risen zombie must show.
            int skin = victim.m_19879_() % 9;
            if (victim instanceof BanditEntity b) b.setSkinType(skin = 3);
            if (victim instanceof VeteranBanditEntity v) v.setSkinType(skin = 4);
            if (victim instanceof FugitiveEntity f) f.setSkinType(skin = 5);
            ItemStack sword = new ItemStack(Items.f_42383_);
            victim.m_8061_(EquipmentSlot.MAINHAND, sword);
            dieInfected(victim);

            // Exactly one risen zombie per pass and no CorpseEntity afterwards means an infected
            // death yields a zombie in place of a corpse.
            List<InfectedZombieEntity> risen = risen();
            assertEquals(1, risen.size(), type.getDescriptionId());
            InfectedZombieEntity zombie = risen.get(0);
            assertEquals(origin, zombie.getOriginType());
            assertEquals(skin, zombie.getSkinType());
            assertEquals(4.5, zombie.m_20185_());
            assertSame(sword.m_41720_(), zombie.m_21205_().m_41720_());
            assertTrue(victim.isRemoved());
            assertTrue(level.entities().stream().noneMatch(e -> e instanceof CorpseEntity));
            zombie.m_146870_();
        });
    }

    @Test
    void infectedPlayerAndVillagerRiseWithTheirLooks() {
        // The player's name and its slim skin path carry over to the risen zombie; a villager gets
        // origin 3 and the plains villager texture.
        dieInfected(player);
        InfectedZombieEntity fromPlayer = risen().get(0);
        assertEquals("Notch", fromPlayer.getCustomName().getString());
        assertEquals("textures/entity/player/slim/kai.png", fromPlayer.getPlayerSkin());
        fromPlayer.m_146870_();

        dieInfected(put(EntityType.VILLAGER));
        List<InfectedZombieEntity> risen = risen();
        assertEquals(1, risen.size());
        assertEquals(3, risen.get(0).getOriginType());
        assertEquals("textures/entity/villager/type/plains.png", risen.get(0).getPlayerSkin());
    }
}
