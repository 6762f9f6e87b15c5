// Stand-in for Minecraft's Screen: an open menu, which keeps keys from the game.
package net.minecraft.client.gui.screens;

public class Screen {
}
