// Stand-in for Minecraft's client: its local player, open screen and key input.
package net.minecraft.client;

import javax.annotation.Nullable;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.common.MinecraftForge;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();
    @Nullable public LocalPlayer f_91074_;
    @Nullable public Screen f_91080_;

    public static Minecraft m_91087_() { return INSTANCE; }

    /** Joins as the given server player; null leaves the world. */
    public void join(@Nullable ServerPlayer player) { f_91074_ = player == null ? null : new LocalPlayer(player); }

    /** The server player the client plays as, or null when not in a world. */
    @Nullable
    public ServerPlayer connection() { return f_91074_ == null ? null : f_91074_.getServerPlayer(); }

    /** A key event from the keyboard (GLFW key and action codes). */
    public void keyPress(int key, int action) { MinecraftForge.EVENT_BUS.post(new InputEvent.Key(key, action)); }
}
