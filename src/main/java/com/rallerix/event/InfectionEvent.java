/*
 * Spreads VIRUS and turns infected victims into zombies. onZombieAttack gives VIRUS to a player,
 * villager, vindicator, evoker or one of the three mod humans when a Zombie hurts them, unless
 * they already have it. When one of the same seven kinds dies with VIRUS, onInfectedDeath spawns
 * an InfectedZombieEntity at its spot with copied equipment, plus an origin code and a skin or
 * texture chosen per kind. The death event is not cancelled, so the victim's normal death goes on
 * beside the new zombie.
 */
package com.rallerix.event;

import com.rallerix.effect.ModEffects;
import com.rallerix.entity.BanditEntity;
import com.rallerix.entity.FugitiveEntity;
import com.rallerix.entity.InfectedZombieEntity;
import com.rallerix.entity.ModEntities;
import com.rallerix.entity.VeteranBanditEntity;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.monster.Evoker;
import net.minecraft.world.entity.monster.Vindicator;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

/**
 * 좀비 공격 → VIRUS 감염 처리 + 감염된 플레이어/몹 사망 시 InfectedZombie 스폰
 * 대상: 플레이어, Bandit, VeteranBandit, Fugitive, 주민, 변명자, 소환사
 */
public class InfectionEvent {

    @SubscribeEvent
    public static void onZombieAttack(LivingHurtEvent event) {
        // Only damage whose source entity is a Zombie, or a subclass of it, can infect.
        if (!(event.getSource().m_7639_() instanceof Zombie)) return;
        LivingEntity target = event.getEntity();
        if (target.m_9236_().m_5776_()) return;
        boolean isValid = target instanceof Player
                || target instanceof BanditEntity
                || target instanceof VeteranBanditEntity
                || target instanceof FugitiveEntity
                || target instanceof Villager
                || target instanceof Vindicator
                || target instanceof Evoker;
        if (!isValid) return;
        // An existing infection is left as it is, so repeated hits never restart its timer.
        if (target.m_21023_(ModEffects.VIRUS.get())) return;
        // 2400 ticks is two minutes at 20 ticks per second, with amplifier 0; the flags are
        // ambient false, particles visible and icon shown.
        target.m_7292_(new MobEffectInstance(ModEffects.VIRUS.get(), 2400, 0, false, true, true));
    }

    @SubscribeEvent
    public static void onInfectedDeath(LivingDeathEvent event) {
        LivingEntity victim = event.getEntity();
        if (victim.m_9236_().m_5776_()) return;
        if (!(victim.m_9236_() instanceof ServerLevel serverLevel)) return;
        if (!victim.m_21023_(ModEffects.VIRUS.get())) return;

        boolean isVictimValid = victim instanceof Player
                || victim instanceof BanditEntity
                || victim instanceof VeteranBanditEntity
                || victim instanceof FugitiveEntity
                || victim instanceof Villager
                || victim instanceof Vindicator
                || victim instanceof Evoker;
        if (!isVictimValid) return;

        // If no instance is created, the victim simply dies with no zombie.
        InfectedZombieEntity zombie = ModEntities.INFECTED_ZOMBIE.get().m_20615_(serverLevel);
        if (zombie == null) return;

        zombie.m_7678_(victim.m_20185_(), victim.m_20186_(), victim.m_20189_(),
                       victim.m_146908_(), victim.m_146909_());
        copyEquipment(victim, zombie);
        zombie.m_21530_();

        // A player victim gets origin 0, its display name with m_20340_(true), and a default skin
        // picked from the name. Villagers get a texture path from their type, while vindicators
        // and evokers get only an origin code.
        if (victim instanceof Player player) {
            zombie.setOriginType(0);
            zombie.m_6593_(player.m_5446_());
            zombie.m_20340_(true);
            zombie.setPlayerSkin(getPlayerSkinResource(player));
        } else if (victim instanceof BanditEntity bandit) {
            zombie.setOriginType(1);
            zombie.setSkinType(bandit.getSkinType());
        } else if (victim instanceof FugitiveEntity fugitive) {
            zombie.setOriginType(2);
            zombie.setSkinType(fugitive.getSkinType());
        } else if (victim instanceof Villager villager) {
            zombie.setOriginType(3); // type 3 = villager
            zombie.setPlayerSkin(getVillagerTexture(villager));
        } else if (victim instanceof Vindicator) {
            zombie.setOriginType(4); // type 4 = vindicator
        } else if (victim instanceof Evoker) {
            zombie.setOriginType(5); // type 5 = evoker
        } else if (victim instanceof VeteranBanditEntity veteranBandit) {
            zombie.setOriginType(6); // type 6 = veteran bandit
            zombie.setSkinType(veteranBandit.getSkinType());
        }

        serverLevel.m_7967_(zombie);
    }

    /**
     * Takes the text after the first colon of the villager type's string form, so
     * "minecraft:plains" becomes textures/entity/villager/type/plains.png; without a colon, the
     * whole string is used.
     */
    private static String getVillagerTexture(Villager villager) {
        String biome = villager.m_7141_().m_35560_().toString();
        String biomeName = biome.contains(":") ? biome.split(":")[1] : biome;
        return "textures/entity/villager/type/" + biomeName + ".png";
    }

    /**
     * The same name always maps to the same one of the nine default skins, because the index comes
     * from String.hashCode of the name.
     */
    private static String getPlayerSkinResource(Player player) {
        String playerName = player.m_36316_().getName();
        int hash = Math.abs(playerName.hashCode());
        // 9개 기본 스킨 (슬림 4 + 와이드 5), 플레이어 이름 해시로 선택
        String[] allSkins = {
            "textures/entity/player/wide/steve.png",
            "textures/entity/player/slim/alex.png",
            "textures/entity/player/wide/noor.png",
            "textures/entity/player/slim/sunny.png",
            "textures/entity/player/slim/ari.png",
            "textures/entity/player/wide/zuri.png",
            "textures/entity/player/wide/makena.png",
            "textures/entity/player/slim/kai.png",
            "textures/entity/player/wide/efe.png"
        };
        // Index is |hash % 9| (hash itself stays negative for Integer.MIN_VALUE); e.g. 20 % 9 = 2
        // selects the third entry.
        return allSkins[Math.abs(hash % allSkins.length)];
    }

    /**
     * Each non-empty slot is copied across with m_41777_ and has m_21409_ set to 0.0f; an empty
     * slot leaves the zombie's own item in place.
     */
    private static void copyEquipment(LivingEntity from, InfectedZombieEntity to) {
        for (EquipmentSlot slot : EquipmentSlot.values()) {
            ItemStack stack = from.m_6844_(slot);
            if (!stack.m_41619_()) {
                to.m_8061_(slot, stack.m_41777_());
                to.m_21409_(slot, 0.0f);
            }
        }
    }
}
