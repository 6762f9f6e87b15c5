/*
 * Checks the client renderers of the mod's mobs and of the vanilla zombie. texture creates a fresh
 * entity of a type, lets a lambda set its data and asks the type's registered renderer for its
 * texture, while mod and player build the expected paths. The texture tests trace each mob's index
 * rules. The corpse test captures the matrix a layer sees and checks that the pose stack ends
 * balanced. The last test checks that the zombie renderer's pose depends on the entity and not on
 * the order of rendering. All tests share the level set in boot.
 */
package com.rallerix.client;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Arrays;
import java.util.function.Consumer;

import org.joml.Matrix4f;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import com.mojang.blaze3d.vertex.PoseStack;
import com.rallerix.entity.*;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.NoopRenderer;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.monster.Zombie;
import standin.ClientRenderers;
import standin.ModLoader;

/** J19: every mod mob and the vanilla zombie have a renderer, a skin texture and a pose. */
class MobRenderersTest {
    static ServerLevel level;

    @BeforeAll
    static void boot() {
        ModLoader.load();
        MinecraftServer server = ModLoader.startServer();
        level = server.m_129783_();
    }

    /**
     * Each call creates a new entity, so data set for one assertion never carries over into the
     * next.
     */
    static <T extends Entity> String texture(EntityType<T> type, Consumer<T> setup) {
        T entity = type.m_20615_(level);
        setup.accept(entity);
        return ClientRenderers.renderer(type).m_5478_(entity).toString();
    }

    static String mod(String path) { return "zombie_of_the_final:textures/entity/" + path + ".png"; }

    static String player(String path) { return "minecraft:textures/entity/player/" + path + ".png"; }

    @Test
    void eachMobGivesItsSkin() {
        assertEquals(player("wide/noor"), texture(ModEntities.BANDIT.get(), e -> e.setSkinType(2)));
        // A negative skin type is first made positive and then reduced modulo the table length, so
        // -10 is treated as 10.
        assertEquals(player("slim/alex"), texture(ModEntities.FUGITIVE.get(), e -> e.setSkinType(-10)));
        // Special forces index only the first four bandit skins, so type 5 wraps to 5 % 4 = 1.
        assertEquals(player("slim/alex"), texture(ModEntities.SPECIAL_FORCES.get(), e -> e.setSkinType(5)));
        assertEquals(mod("veteran_bandit/veteran_4"), texture(ModEntities.VETERAN_BANDIT.get(), e -> e.setSkinType(4)));
        // Type 4 stays at index 4 while type 6 wraps to 0, so the veteran table is expected to
        // wrap after index 5.
        assertEquals(mod("veteran_bandit/veteran_0"), texture(ModEntities.VETERAN_BANDIT.get(), e -> e.setSkinType(6)));
        assertInstanceOf(NoopRenderer.class, ClientRenderers.renderer(ModEntities.BULLET.get()));

        Zombie zombie = EntityType.f_20501_.m_20615_(level);
        // The vanilla zombie picks from nine textures by m_19879_() modulo 9, so the expected path
        // is computed rather than fixed.
        assertEquals(mod("zombie/zombie_" + zombie.m_19879_() % 9), ClientRenderers.renderer(EntityType.f_20501_).m_5478_(zombie).toString());
    }

    @Test
    void infectedZombieTextureFollowsOrigin() {
        EntityType<InfectedZombieEntity> type = ModEntities.INFECTED_ZOMBIE.get();
        // A non-empty player skin string is returned exactly as stored.
        assertEquals("minecraft:skins/abc", texture(type, e -> e.setPlayerSkin("minecraft:skins/abc")));
        assertEquals(player("wide/steve"), texture(type, e -> e.setPlayerSkin("")));
        // Origin types 6 and 1 use a player skin indexed by skin type, while types 3, 4, 5 and 7
        // give fixed vanilla textures that ignore skin type.
        assertEquals(player("slim/kai"), texture(type, e -> { e.setOriginType(6); e.setSkinType(7); }));
        assertEquals(player("wide/steve"), texture(type, e -> { e.setOriginType(1); e.setSkinType(9); }));
        assertEquals("minecraft:textures/entity/villager/villager.png", texture(type, e -> e.setOriginType(3)));
        assertEquals("minecraft:textures/entity/illager/vindicator.png", texture(type, e -> e.setOriginType(4)));
        assertEquals("minecraft:textures/entity/illager/evoker.png", texture(type, e -> e.setOriginType(5)));
        assertEquals("minecraft:textures/entity/zombie/zombie.png", texture(type, e -> e.setOriginType(7)));
    }

    @Test
    void corpseTextureByStageThenOrigin() {
        EntityType<CorpseEntity> type = ModEntities.CORPSE.get();
        // Stage wins over origin: stage 1 gives the fleshy texture even with origin 3 set, and
        // stage 2 gives the skeleton texture with no origin set at all.
        assertEquals(mod("corpse/corpse_fleshy"), texture(type, e -> { e.setCorpseStage(1); e.setOriginType(3); }));
        assertEquals(mod("corpse/corpse_skeleton"), texture(type, e -> e.setCorpseStage(2)));
        // At stage 0, origin 4 uses the nine zombie textures: -10 becomes 10, and 10 % 9 gives
        // zombie_1.
        assertEquals(mod("zombie/zombie_1"), texture(type, e -> { e.setOriginType(4); e.setSkinType(-10); }));
        assertEquals(player("slim/sunny"), texture(type, e -> { e.setOriginType(1); e.setSkinType(3); }));
        assertEquals(player("slim/ari"), texture(type, e -> { e.setOriginType(2); e.setSkinType(13); }));
        // The veteran bandit's corpse keeps its own skin.
        assertEquals(mod("veteran_bandit/veteran_5"), texture(type, e -> { e.setOriginType(3); e.setSkinType(5); }));
        // Origin 9 has no texture of its own and is expected to fall back to zombie_0.
        assertEquals(mod("zombie/zombie_0"), texture(type, e -> e.setOriginType(9)));
    }

    @Test
    void corpseRotatesByYawTiltsByFallAndTakesPhasePose() {
        // Built directly instead of fetched from the registry, so the test can attach its own
        // probe layer.
        CorpseRenderer renderer = new CorpseRenderer(new EntityRendererProvider.Context());
        CorpseEntity corpse = ModEntities.CORPSE.get().m_20615_(level);
        corpse.setOriginType(1);
        corpse.setDeathYaw(30F);
        corpse.setAnimPhase(1);
        corpse.setFaceDown(true);
        corpse.setFallTicks(6);
        Matrix4f[] seen = new Matrix4f[1];
        // The probe layer copies the top matrix at the moment layers run, which is the corpse's
        // final pose.
        renderer.m_115326_(new RenderLayer<>(renderer) {
            @Override
            public void m_6494_(PoseStack poseStack, MultiBufferSource buffer, int light, CorpseEntity e,
                                float a, float b, float c, float d, float f, float g) { seen[0] = new Matrix4f(poseStack.matrix()); }
        });
        PoseStack poseStack = new PoseStack();
        // Fall progress (6 + 0) / 12 = 0.5, eased 0.25: a face-down tilt of -22.5 degrees.
        renderer.m_7392_(corpse, 0F, 0F, poseStack, type -> part -> { }, 0);
        // A yaw of 150 degrees equals 180 minus the death yaw of 30. The tilt is applied after it,
        // then a 0.1 upward shift.
        Matrix4f expected = new Matrix4f().rotateY((float) Math.toRadians(150)).rotateX((float) Math.toRadians(-22.5)).translate(0, 0.1F, 0);
        assertTrue(expected.equals(seen[0], 1e-5F));
        // A depth of 0 after rendering means every push inside the renderer was matched by a pop.
        assertEquals(0, poseStack.depth());

        corpse.setAnimPhase(2);
        corpse.setFaceDown(false);
        renderer.m_7392_(corpse, 0F, 0F, poseStack, type -> part -> { }, 0);
        HumanoidModel<CorpseEntity> model = renderer.m_7200_();
        // In phase 2 lying face up, the two arms get ±1.57 on f_104205_, about a quarter turn in
        // opposite directions.
        assertEquals(-1.57F, model.f_102812_.f_104205_);
        assertEquals(1.57F, model.f_102811_.f_104205_);
        assertEquals(0, poseStack.depth());
    }

    /**
     * Captures nine float fields across the model's parts so that two renders can be compared as
     * arrays.
     */
    static float[] pose(HumanoidModel<?> m) {
        return new float[] {m.f_102808_.f_104203_, m.f_102808_.f_104204_, m.f_102808_.f_104205_, m.f_102810_.f_104205_,
            m.f_102812_.f_104203_, m.f_102812_.f_104205_, m.f_102811_.f_104203_, m.f_102814_.f_104203_, m.f_102813_.f_104205_};
    }

    /**
     * Two zombies with equal age must pose differently, and rendering the first again must
     * reproduce its pose exactly. So the pose may draw only on data of the entity, not on random
     * state or on what was rendered before.
     */
    @Test
    void enhancedZombiePoseDependsOnIdAndAgeOnly() {
        ZombieRendererOverride renderer = (ZombieRendererOverride) ClientRenderers.renderer(EntityType.f_20501_);
        Zombie a = EntityType.f_20501_.m_20615_(level);
        Zombie b = EntityType.f_20501_.m_20615_(level);
        // Both get the same value, so any difference in pose has to come from some other data of
        // the entity.
        a.f_19797_ = 40;
        b.f_19797_ = 40;
        renderer.m_7392_(a, 0F, 0F, new PoseStack(), type -> part -> { }, 0);
        float[] first = pose(renderer.m_7200_());
        renderer.m_7392_(b, 0F, 0F, new PoseStack(), type -> part -> { }, 0);
        assertFalse(Arrays.equals(first, pose(renderer.m_7200_())));
        renderer.m_7392_(a, 0F, 0F, new PoseStack(), type -> part -> { }, 0);
        assertArrayEquals(first, pose(renderer.m_7200_()));
    }
}
