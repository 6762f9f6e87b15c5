/*
 * Follows a corpse from a player kill through its fling and fall animation to three knife cuts.
 * killedByPlayer places a mob, deals it 1000 player damage and returns the first corpse in the
 * level, and lying ticks until the animation ends. take gathers and removes ground loot of one
 * item, and cut waits out the knife cooldown before each click. Each test starts its own server,
 * player and knife. The same knife stack is reused, so its damage adds up across cuts.
 */
package com.rallerix.event;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.rallerix.ModItems;
import com.rallerix.entity.BanditEntity;
import com.rallerix.entity.CorpseEntity;
import com.rallerix.entity.ModEntities;

import java.util.List;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import org.junit.jupiter.api.Test;
import standin.ModLoader;

/** J14: a corpse from an uninfected death, flung, falling over, lying, butchered with the knife. */
class CorpseTest {
    private final MinecraftServer server = ModLoader.startServer();
    private final ServerLevel level = server.m_129783_();
    private final ServerPlayer player = server.addPlayer("Steve");
    private final ItemStack knife = new ItemStack(ModItems.BUTCHER_KNIFE.get());

    /**
     * 1000 damage is far above every max health checked in ModLoadTest, the highest being 60. The
     * corpse is found by scanning, which assumes it is the only one in the level.
     */
    private CorpseEntity killedByPlayer(LivingEntity victim) {
        victim.m_7678_(3.5, 1, 0.5, 0, 0);
        level.m_7967_(victim);
        victim.m_6469_(level.damageSources().playerAttack(player), 1000);
        assertTrue(victim.isRemoved());
        // orElseThrow fails the test right here if the death left no corpse.
        return (CorpseEntity) level.entities().stream().filter(e -> e instanceof CorpseEntity).findFirst().orElseThrow();
    }

    private CorpseEntity lying(LivingEntity victim) {
        CorpseEntity corpse = killedByPlayer(victim);
        // Ticks at most 60 times and stops as soon as the animation is done, so later ticks are
        // left to the test.
        for (int t = 0; t < 60 && !corpse.isAnimDone(); t++) server.tick();
        return corpse;
    }

    /** The loot on the ground, counted by item, then taken away. */
    private int take(Item item) {
        // Counts across all matching stacks are summed, so loot split over several entities is
        // checked as one total.
        List<ItemEntity> loot = level.entities().stream().filter(e -> e instanceof ItemEntity i && i.getItem().m_41720_() == item)
            .map(e -> (ItemEntity) e).toList();
        // Removed so the next take of the same item sees only newer drops.
        loot.forEach(ItemEntity::m_146870_);
        return loot.stream().mapToInt(i -> i.getItem().m_41613_()).sum();
    }

    /** One cut, once the knife's cooldown from the last one has run out. */
    private InteractionResult cut(CorpseEntity corpse) {
        // Runs exactly the remaining cooldown, zero when there is none, so the click lands on the
        // first tick it is allowed.
        server.runTicks(player.m_36335_().getRemaining(knife.m_41720_()));
        return player.interactOn(corpse, InteractionHand.MAIN_HAND);
    }

    @Test
    void banditCorpseIsFlungFromTheKillerLandsFallsOverAndLies() {
        BanditEntity bandit = ModEntities.BANDIT.get().m_20615_(level);
        bandit.setSkinType(4);
        CorpseEntity corpse = killedByPlayer(bandit);
        // The corpse copies origin 1 and the bandit's skin type 4, which lets it draw with the
        // living skin.
        assertEquals(1, corpse.getOriginType());
        assertEquals(4, corpse.getSkinType());
        // Ticks until the phase leaves 0, at most 40 times.
        for (int t = 0; t < 40 && corpse.getAnimPhase() == 0; t++) server.tick();
        assertEquals(1, corpse.getAnimPhase());
        assertEquals(1.0, corpse.m_20186_());
        // The corpse has moved along +x from its start at 3.5 to beyond 5, while y and z stay
        // unchanged.
        assertTrue(corpse.m_20185_() > 5.0);
        assertEquals(0.5, corpse.m_20189_());
        // Phase 1 still holds after 12 more ticks and ends on the 13th, which matches the 12-tick
        // fall used in the render test.
        server.runTicks(12);
        assertEquals(1, corpse.getAnimPhase());
        server.tick();
        assertTrue(corpse.isAnimDone());
        // Once lying, the corpse stays in place for another 20 ticks.
        double x = corpse.m_20185_();
        server.runTicks(20);
        assertEquals(x, corpse.m_20185_());
        assertEquals(1.0, corpse.m_20186_());
    }

    @Test
    void knifeCutsAHumanCorpseThreeTimesForStageLoot() {
        CorpseEntity corpse = lying(ModEntities.BANDIT.get().m_20615_(level));
        player.setItemInHand(InteractionHand.MAIN_HAND, knife);
        // The first cut returns CONSUME, drops 1 to 3 meat, costs 1 durability and sets a 10-tick
        // cooldown.
        assertEquals(InteractionResult.CONSUME, cut(corpse));
        int meat = take(ModItems.HUMAN_MEAT.get());
        assertTrue(meat >= 1 && meat <= 3, "meat " + meat);
        assertEquals(1, knife.getDamageValue());
        assertEquals(10, player.m_36335_().getRemaining(knife.m_41720_()));

        // The second cut drops one brain, one small intestine and one stomach and leaves the
        // corpse in place.
        cut(corpse);
        assertEquals(1, take(ModItems.BRAIN.get()));
        assertEquals(1, take(ModItems.SMALL_INTESTINE.get()));
        assertEquals(1, take(ModItems.STOMACH.get()));
        assertFalse(corpse.isRemoved());

        // The third cut drops 1 to 6 bones and removes the corpse; knife damage is then 3, one per
        // cut.
        cut(corpse);
        int bones = take(Items.f_42500_);
        assertTrue(bones >= 1 && bones <= 6, "bones " + bones);
        assertTrue(corpse.isRemoved());
        assertEquals(3, knife.getDamageValue());
    }

    @Test
    void zombieCorpseGivesRottenFleshTwiceThenBones() {
        CorpseEntity corpse = lying(EntityType.f_20501_.m_20615_(level));
        // A vanilla zombie's corpse has origin 0.
        assertEquals(0, corpse.getOriginType());
        player.setItemInHand(InteractionHand.MAIN_HAND, knife);
        // For a zombie the first cut drops 1 to 5 flesh, the second exactly 1, and the third
        // bones.
        cut(corpse);
        int flesh = take(Items.f_42583_);
        assertTrue(flesh >= 1 && flesh <= 5, "flesh " + flesh);
        cut(corpse);
        assertEquals(1, take(Items.f_42583_));
        cut(corpse);
        assertTrue(take(Items.f_42500_) >= 1);
        assertTrue(corpse.isRemoved());
    }

    @Test
    void nothingBeforeItLiesStillOrWithAnotherItem() {
        CorpseEntity corpse = killedByPlayer(ModEntities.BANDIT.get().m_20615_(level));
        player.setItemInHand(InteractionHand.MAIN_HAND, knife);
        // The knife gets PASS while the corpse is still animating.
        assertEquals(InteractionResult.PASS, cut(corpse));
        for (int t = 0; t < 60 && !corpse.isAnimDone(); t++) server.tick();
        assertTrue(corpse.isAnimDone());
        // With another item in hand a still corpse also gives PASS, and its stage, the loot and
        // the knife damage all stay unchanged.
        player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(ModItems.GUN.get()));
        assertEquals(InteractionResult.PASS, cut(corpse));
        assertEquals(0, corpse.getCorpseStage());
        assertEquals(0, take(ModItems.HUMAN_MEAT.get()));
        assertEquals(0, knife.getDamageValue());
    }
}
