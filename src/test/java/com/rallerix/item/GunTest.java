/*
 * Drives GunItem and MachineGunItem through the player's useItem and server ticks, then reads
 * ammo, bullets, cooldown and tooltip to confirm single shots, cooldown, empty guns, the ammo bar
 * and automatic fire. hold() writes the loaded count under the "Ammo" key before putting the stack
 * in the main hand, so each test starts with an exact magazine. bullets() lists every BulletEntity
 * in the server's level, which is how shots are counted.
 */
package com.rallerix.item;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.rallerix.ModItems;
import com.rallerix.entity.BulletEntity;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import org.junit.jupiter.api.Test;
import standin.ModLoader;

/** J8 gun and J9 machine gun: right-click as the game does. */
class GunTest {
    private final MinecraftServer server = ModLoader.startServer();
    private final ServerPlayer player = server.addPlayer("Steve");

    private ItemStack hold(Item item, int ammo) {
        ItemStack stack = new ItemStack(item);
        stack.m_41784_().m_128405_("Ammo", ammo);
        player.setItemInHand(InteractionHand.MAIN_HAND, stack);
        return stack;
    }

    private List<BulletEntity> bullets() {
        return server.m_129783_().entities().stream().filter(e -> e instanceof BulletEntity).map(e -> (BulletEntity) e).toList();
    }

    @Test
    void gunFiresOneRoundAlongTheLookThenCoolsDown() {
        ItemStack gun = hold(ModItems.GUN.get(), 30);
        // A shot returns CONSUME, and the new bullet's two readings must be 2.52 and 5.0.
        assertEquals(InteractionResult.CONSUME, player.useItem(InteractionHand.MAIN_HAND));
        BulletEntity bullet = bullets().get(0);
        assertEquals(2.52, bullet.m_20186_(), 1e-6);
        assertEquals(5.0, bullet.m_20184_().f_82481_, 1e-6);
        assertEquals(29, GunItem.getAmmo(gun));
        // One round is spent and a 4-tick cooldown is set on the gun's item.
        assertEquals(4, player.m_36335_().getRemaining(gun.m_41720_()));

        // Used again at once, the gun is still cooling, so no second bullet appears; after 4 ticks
        // it fires and ammo drops to 28.
        player.useItem(InteractionHand.MAIN_HAND);
        assertEquals(1, bullets().size());
        server.runTicks(4);
        player.useItem(InteractionHand.MAIN_HAND);
        assertEquals(28, GunItem.getAmmo(gun));
    }

    @Test
    void emptyGunFiresNothing() {
        ItemStack gun = hold(ModItems.GUN.get(), 0);
        // An empty gun returns FAIL and neither fires, spends nor starts a cooldown.
        assertEquals(InteractionResult.FAIL, player.useItem(InteractionHand.MAIN_HAND));
        assertTrue(bullets().isEmpty());
        assertSame(gun, player.m_21205_());
        assertEquals(0, GunItem.getAmmo(gun));
        assertEquals(0, player.m_36335_().getRemaining(gun.m_41720_()));
    }

    @Test
    void tooltipAndAmmoBar() {
        ItemStack gun = hold(ModItems.GUN.get(), 29);
        Item item = gun.m_41720_();
        List<Component> tooltip = new ArrayList<>();
        item.m_7373_(gun, server.m_129783_(), tooltip, TooltipFlag.NORMAL);
        assertEquals(List.of("Ammo: 29/30", "Press R to reload"), tooltip.stream().map(Component::getString).toList());
        assertTrue(item.m_142522_(gun));
        // Widths of 13 at 29 rounds and 7 at 15 both fit round(13 × ammo / 30); the colour is
        // green at 29, yellow at 15 and red at 10.
        assertEquals(13, item.m_142158_(gun));
        assertEquals(0x00FF00, item.m_142159_(gun));
        GunItem.setAmmo(gun, 15);
        assertEquals(7, item.m_142158_(gun));
        assertEquals(0xFFFF00, item.m_142159_(gun));
        GunItem.setAmmo(gun, 10);
        assertEquals(0xFF0000, item.m_142159_(gun));
        // Ammo set above the 30-round magazine is capped at 30.
        GunItem.setAmmo(gun, 35);
        assertEquals(30, GunItem.getAmmo(gun));
    }

    @Test
    void machineGunFiresEveryFifthUseTick() {
        ItemStack gun = hold(ModItems.MACHINE_GUN.get(), 120);
        // Firing starts on the sixth tick of use and repeats every fifth: ticks 6, 11 and 16 take
        // 120 to 119 to 117, and each shot adds one to the damage value. After release no more
        // rounds go.
        player.useItem(InteractionHand.MAIN_HAND);
        server.runTicks(5);
        assertEquals(120, MachineGunItem.getAmmo(gun));
        server.runTicks(1);
        assertEquals(119, MachineGunItem.getAmmo(gun));
        assertEquals(1, bullets().size());
        server.runTicks(10);
        assertEquals(117, MachineGunItem.getAmmo(gun));
        assertEquals(3, gun.getDamageValue());
        player.releaseUsingItem();
        server.runTicks(10);
        assertEquals(117, MachineGunItem.getAmmo(gun));
    }

    @Test
    void machineGunStopsWhenEmpty() {
        // With 2 rounds, shots at ticks 6 and 11 empty it; by tick 12 use has stopped and the
        // damage value is 2, one per round.
        ItemStack gun = hold(ModItems.MACHINE_GUN.get(), 2);
        player.useItem(InteractionHand.MAIN_HAND);
        server.runTicks(12);
        assertEquals(0, MachineGunItem.getAmmo(gun));
        assertEquals(2, gun.getDamageValue());
        assertFalse(player.isUsingItem());
    }
}
