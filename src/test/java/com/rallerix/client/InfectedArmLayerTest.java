package com.rallerix.client;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import com.mojang.authlib.GameProfile;
import com.mojang.blaze3d.vertex.PoseStack;
import com.rallerix.effect.ModEffects;

import net.minecraft.client.model.PlayerModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.player.PlayerRenderer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.effect.MobEffectInstance;
import standin.ClientRenderers;
import standin.ModLoader;

/** J20: an infected player is drawn with zombie arms in place of its own. */
class InfectedArmLayerTest {
    static ServerLevel level;

    @BeforeAll
    static void boot() {
        ModLoader.load();
        level = ModLoader.startServer().m_129783_();
    }

    static boolean[] armsShown(PlayerModel<?> model) {
        return new boolean[] {model.f_102812_.f_104207_, model.f_102811_.f_104207_, model.f_103374_.f_104207_, model.f_103375_.f_104207_};
    }

    @Test
    void infectedPlayerShowsZombieArmsPosedLikeItsOwn() {
        AbstractClientPlayer player = new AbstractClientPlayer(level, new GameProfile(UUID.randomUUID(), "Alex"));
        player.m_7292_(new MobEffectInstance(ModEffects.VIRUS.get(), 200, 0));
        player.walkPos = 1F;
        player.walkSpeed = 0.8F;
        PlayerRenderer renderer = ClientRenderers.player("slim");
        PlayerModel<AbstractClientPlayer> model = renderer.getModel();
        List<String> textures = new ArrayList<>();
        List<boolean[]> shownWhileDrawing = new ArrayList<>();
        List<ModelPart> drawn = new ArrayList<>();
        MultiBufferSource buffer = type -> {
            textures.add(type.texture().toString());
            shownWhileDrawing.add(armsShown(model));
            return drawn::add;
        };

        renderer.m_7392_(player, 0F, 0F, new PoseStack(), buffer, 0);

        assertEquals(List.of("minecraft:textures/entity/zombie/zombie.png"), textures);
        assertArrayEquals(new boolean[4], shownWhileDrawing.get(0));
        assertEquals(2, drawn.size());
        assertNotEquals(0F, model.f_102812_.f_104203_);
        assertEquals(model.f_102811_.f_104203_, drawn.get(0).f_104203_);
        assertEquals(model.f_102812_.f_104203_, drawn.get(1).f_104203_);
        assertArrayEquals(new boolean[] {true, true, true, true}, armsShown(model));
    }

    @Test
    void uninfectedPlayerIsLeftAlone() {
        AbstractClientPlayer player = new AbstractClientPlayer(level, new GameProfile(UUID.randomUUID(), "Steve"));
        PlayerRenderer renderer = ClientRenderers.player("default");
        renderer.m_7392_(player, 0F, 0F, new PoseStack(), type -> fail("nothing is drawn"), 0);
        assertArrayEquals(new boolean[] {true, true, true, true}, armsShown(renderer.getModel()));
    }
}
