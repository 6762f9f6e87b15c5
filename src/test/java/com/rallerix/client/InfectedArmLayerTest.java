/*
 * Draws a player through the client player renderer and records which model parts are drawn under
 * which texture. One test infects a walking player. It expects the skin pass to leave out the four
 * arm parts and a second pass under the zombie texture to draw two arms that copy the player's arm
 * rotations. The other test expects an uninfected player to draw only its own skin. Both also
 * require every arm visibility flag to be true once rendering ends.
 */
package com.rallerix.client;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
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
    /**
     * Set once in boot and shared by both tests.
     */
    static ServerLevel level;

    @BeforeAll
    static void boot() {
        ModLoader.load();
        level = ModLoader.startServer().m_129783_();
    }

    /**
     * Reads four arm visibility flags in a fixed order. Both tests expect all of them true
     * afterwards, so any hiding done for the skin pass must be undone by the end of rendering.
     */
    static boolean[] armsShown(PlayerModel<?> model) {
        return new boolean[] {model.f_102812_.f_104207_, model.f_102811_.f_104207_, model.f_103374_.f_104207_, model.f_103375_.f_104207_};
    }

    @Test
    void infectedPlayerShowsZombieArmsPosedLikeItsOwn() {
        AbstractClientPlayer player = new AbstractClientPlayer(level, new GameProfile(UUID.randomUUID(), "Alex"));
        // The effect lasts 200 ticks at amplifier 0; it only needs to be active during the single
        // render below.
        player.m_7292_(new MobEffectInstance(ModEffects.VIRUS.get(), 200, 0));
        // Non-zero walk values make the arms swing. That makes the rotation copied to the zombie
        // arms non-zero, which the check below relies on for the equality checks to mean anything.
        player.walkPos = 1F;
        player.walkSpeed = 0.8F;
        PlayerRenderer renderer = ClientRenderers.player("slim");
        PlayerModel<AbstractClientPlayer> model = renderer.m_7200_();
        Map<String, List<ModelPart>> drawn = new LinkedHashMap<>();
        // Each render type's texture string keys a list of drawn parts. LinkedHashMap keeps
        // first-use order, so the key list also shows which texture was drawn first.
        MultiBufferSource buffer = type -> drawn.computeIfAbsent(type.texture().toString(), t -> new ArrayList<>())::add;

        renderer.m_7392_(player, 0F, 0F, new PoseStack(), buffer, 0);

        String skin = "minecraft:textures/entity/player/slim/alex.png", zombie = "minecraft:textures/entity/zombie/zombie.png";
        assertEquals(List.of(skin, zombie), List.copyOf(drawn.keySet()));
        assertEquals(5, drawn.get(skin).size(), "the body is drawn without its arms and sleeves");
        for (ModelPart arm : List.of(model.f_102812_, model.f_102811_, model.f_103374_, model.f_103375_)) assertFalse(drawn.get(skin).contains(arm));
        List<ModelPart> zombieArms = drawn.get(zombie);
        assertEquals(2, zombieArms.size());
        assertNotEquals(0F, model.f_102812_.f_104203_);
        // The pairing is crossed: the first zombie arm takes f_102811_'s rotation and the second
        // takes f_102812_'s, so the order in which the layer draws its arms matters.
        assertEquals(model.f_102811_.f_104203_, zombieArms.get(0).f_104203_);
        assertEquals(model.f_102812_.f_104203_, zombieArms.get(1).f_104203_);
        assertArrayEquals(new boolean[] {true, true, true, true}, armsShown(model));
    }

    @Test
    void uninfectedPlayerIsLeftAlone() {
        AbstractClientPlayer player = new AbstractClientPlayer(level, new GameProfile(UUID.randomUUID(), "Steve"));
        PlayerRenderer renderer = ClientRenderers.player("default");
        List<String> textures = new ArrayList<>();
        // This buffer records only textures and discards the parts, so an extra arm pass would
        // show up as a second entry.
        renderer.m_7392_(player, 0F, 0F, new PoseStack(), type -> { textures.add(type.texture().toString()); return part -> { }; }, 0);
        assertEquals(List.of("minecraft:textures/entity/player/wide/steve.png"), textures);
        assertArrayEquals(new boolean[] {true, true, true, true}, armsShown(renderer.m_7200_()));
    }
}
