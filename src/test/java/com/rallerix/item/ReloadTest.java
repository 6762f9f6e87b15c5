/*
 * Presses keys on the client and reads the gun's ammo, the inventory ammo stacks and the player's
 * action-bar messages to check reloading. setUp loads the gun, puts it in the main hand, adds each
 * ammo stack to the inventory and joins the client to this player. leave() clears the client's
 * screen and player after every test so the next one does not start with this one's state.
 */
package com.rallerix.item;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.rallerix.ModItems;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;
import standin.ModLoader;

/** J10: R on the client sends ReloadPacket; the server reloads the held gun from inventory ammo. */
class ReloadTest {
    private final MinecraftServer server = ModLoader.startServer();
    private final ServerPlayer player = server.addPlayer("Steve");
    private final Minecraft mc = Minecraft.m_91087_();

    private ItemStack setUp(ItemStack gun, int loaded, int... ammoStacks) {
        gun.m_41784_().m_128405_("Ammo", loaded);
        player.setItemInHand(InteractionHand.MAIN_HAND, gun);
        for (int count : ammoStacks) player.m_150109_().add(new ItemStack(ModItems.AMMO.get(), count));
        mc.join(player);
        return gun;
    }

    private void pressR() { mc.keyPress(GLFW.GLFW_KEY_R, GLFW.GLFW_PRESS); }

    /**
     * Only the newest action-bar message is compared.
     */
    private String lastMessage() { return player.actionBar.get(player.actionBar.size() - 1).getString(); }

    @AfterEach
    void leave() {
        mc.f_91080_ = null;
        mc.join(null);
    }

    @Test
    void rFillsTheMagazineFromSeveralStacks() {
        // 12 loaded needs 18 more: all 10 of the first stack, which empties slot 1, then 8 of the
        // 64, which leaves 56.
        ItemStack gun = setUp(new ItemStack(ModItems.GUN.get()), 12, 10, 64);
        pressR();
        assertEquals(30, GunItem.getAmmo(gun));
        assertTrue(player.m_150109_().m_8020_(1).m_41619_());
        assertEquals(56, player.m_150109_().m_8020_(2).m_41613_());
        assertEquals("Reloaded! [30/30]", lastMessage());

        // A full magazine takes nothing from the inventory and says so.
        pressR();
        assertEquals("Magazine full! [30/30]", lastMessage());
        assertEquals(56, player.m_150109_().m_8020_(2).m_41613_());
    }

    @Test
    void machineGunWithoutAmmoSaysSo() {
        // No ammo stacks are given, so the 5 rounds stay and "No ammo!" is sent.
        ItemStack gun = setUp(new ItemStack(ModItems.MACHINE_GUN.get()), 5);
        pressR();
        assertEquals(5, MachineGunItem.getAmmo(gun));
        assertEquals("No ammo!", lastMessage());
    }

    @Test
    void otherKeysReleaseScreensAndEmptyHandsDoNothing() {
        ItemStack gun = setUp(new ItemStack(ModItems.GUN.get()), 12, 64);
        // Four presses that must change nothing: R released, E pressed, R with a screen open, and
        // R with an empty hand while the gun sits in slot 5.
        mc.keyPress(GLFW.GLFW_KEY_R, GLFW.GLFW_RELEASE);
        mc.keyPress(GLFW.GLFW_KEY_E, GLFW.GLFW_PRESS);
        mc.f_91080_ = new Screen();
        pressR();
        mc.f_91080_ = null;
        player.setItemInHand(InteractionHand.MAIN_HAND, ItemStack.f_41583_);
        player.m_150109_().items[5] = gun;
        pressR();
        assertEquals(12, GunItem.getAmmo(gun));
        assertEquals(64, player.m_150109_().m_8020_(1).m_41613_());
        assertTrue(player.actionBar.isEmpty());
    }
}
