// Stand-in for Minecraft's server: its overworld, game rules and players, ticked and saved.
package net.minecraft.server;

import com.mojang.authlib.GameProfile;
import java.util.List;
import java.util.UUID;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.players.PlayerList;
import net.minecraft.world.level.GameRules;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;

public class MinecraftServer {
    private final GameRules gameRules = new GameRules();
    private final PlayerList playerList = new PlayerList();
    private final ServerLevel overworld;
    private int tickCount;

    /** save is what a previous save() returned, or an empty tag for a new world. */
    public MinecraftServer(CompoundTag save) {
        this.overworld = new ServerLevel(this, save.getCompound("data"));
    }

    public ServerLevel m_129783_() { return overworld; }

    public Iterable<ServerLevel> m_129785_() { return List.of(overworld); }

    public GameRules m_129900_() { return gameRules; }

    public PlayerList m_6846_() { return playerList; }

    public int getTickCount() { return tickCount; }

    /** A player joins and stands at (0.5, 1, 0.5). */
    public ServerPlayer addPlayer(String name) {
        ServerPlayer player = new ServerPlayer(this, overworld, new GameProfile(UUID.nameUUIDFromBytes(name.getBytes()), name));
        player.m_7678_(0.5, 1, 0.5, 0, 0);
        playerList.m_11314_().add(player);
        overworld.m_7967_(player);
        return player;
    }

    /** One server tick: START on the Forge bus, every level ticks, then END. */
    public void tick() {
        MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.START, this));
        for (ServerLevel level : m_129785_()) level.tick();
        tickCount++;
        MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.END, this));
    }

    public void runTicks(int ticks) {
        for (int i = 0; i < ticks; i++) tick();
    }

    /** Saves the world's saved data; a server made from the result loads it back. */
    public CompoundTag save() {
        CompoundTag save = new CompoundTag();
        save.put("data", overworld.m_8895_().save());
        return save;
    }
}
