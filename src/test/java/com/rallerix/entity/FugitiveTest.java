package com.rallerix.entity;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

/**
 * Drives a fugitive with simulated player clicks. It reads back the last chat line plus any newly
 * dropped stacks, encoded as one string, so a single comparison checks both. The first test
 * samples 2000 fresh fugitives to check how first clicks are spread over the outcomes and that
 * every second click gets only the dots line. The second test checks that the traded state is
 * written by save and restored by load. Field initialisers give each test its own server, level
 * and player.
 */
class FugitiveTest {
    /**
     * Compared verbatim with the chat text: GIFT goes with drops and SORRY with none.
     */
    private static final String GIFT = "こんにちは！道中これを見つけたからもらってくれ！";
    private static final String SORRY = "こんにちは！ごめん、今は何も持ってないんだ...";

    private final ServerLevel level = standin.ModLoader.startServer().m_129783_();
    private final ServerPlayer player = level.m_7654_().addPlayer("Steve");

    private FugitiveEntity fugitive() {
        FugitiveEntity f = ModEntities.FUGITIVE.get().m_20615_(level);
        f.m_7678_(3.5, 1, 0.5, 0, 0);
        level.m_7967_(f);
        return f;
    }

    /** Clicks and returns the chat line it said and the stacks it dropped, as "item x count". */
    private String click(Entity f) {
        // The snapshot taken before the click makes sure only stacks dropped by this click are
        // reported.
        List<Entity> before = level.entities();
        player.interactOn(f, InteractionHand.MAIN_HAND);
        StringBuilder out = new StringBuilder(player.messages.get(player.messages.size() - 1).getString());
        for (Entity e : level.entities()) {
            if (e instanceof ItemEntity item && !before.contains(e)) {
                ItemStack s = item.getItem();
                // Each drop is coded as one, a, b or ? followed by its count, so a gift of ten and
                // three reads as |a10|b3.
                out.append('|').append(s.m_41720_() == Items.f_42415_ ? "one" : s.m_41720_() == Items.f_42403_ ? "a" : s.m_41720_() == Items.f_42454_ ? "b" : "?")
                   .append(s.m_41613_());
                // Each recorded stack is removed, so drops do not pile up in the level over 2000
                // rounds.
                item.m_146870_();
            }
        }
        return out.toString();
    }

    @Test
    void firstClickRollsOnceThenDots() {
        int one = 0, two = 0, sorry = 0, n = 2000;
        for (int i = 0; i < n; i++) {
            FugitiveEntity f = fugitive();
            String first = click(f);
            if (first.equals(GIFT + "|one1")) one++;
            else if (first.equals(GIFT + "|a10|b3")) two++;
            else if (first.equals(SORRY)) sorry++;
            // Any first outcome, SORRY included, counts as the trade: the second click always
            // gives the dots line.
            assertEquals("...", click(f));
            f.m_146870_();
        }
        assertEquals(n, one + two + sorry);
        // The expected shares are 10%, 50% and 40% of 2000, with tolerances of 60, 100 and 100
        // clicks.
        assertTrue(Math.abs(one - n * 0.10) < n * 0.03, "one item: " + one);
        assertTrue(Math.abs(two - n * 0.50) < n * 0.05, "two stacks: " + two);
        assertTrue(Math.abs(sorry - n * 0.40) < n * 0.05, "sorry: " + sorry);
    }

    @Test
    void tradedFlagSurvivesSaveAndLoad() {
        FugitiveEntity f = fugitive();
        click(f);
        CompoundTag tag = f.save(new CompoundTag());
        f.m_146870_();
        FugitiveEntity loaded = fugitive();
        loaded.load(tag);
        assertEquals("...", click(loaded));
        FugitiveEntity fresh = fugitive();
        // A fugitive that was never clicked must load as untraded, so the default value also
        // survives the round trip.
        fresh.load(fugitive().save(new CompoundTag()));
        assertTrue(!click(fresh).equals("..."));
    }
}
