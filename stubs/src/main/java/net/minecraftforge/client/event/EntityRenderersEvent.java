// Stand-in for Forge's EntityRenderersEvent.
package net.minecraftforge.client.event;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.player.PlayerRenderer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraftforge.eventbus.api.Event;

public abstract class EntityRenderersEvent extends Event {

    public static class RegisterRenderers extends EntityRenderersEvent {
        private final Map<EntityType<?>, EntityRendererProvider<?>> providers = new HashMap<>();

        public <T extends Entity> void registerEntityRenderer(EntityType<? extends T> type, EntityRendererProvider<T> provider) {
            providers.put(type, provider);
        }

        /** Host: the provider registered per entity type (a later registration replaces). */
        public Map<EntityType<?>, EntityRendererProvider<?>> providers() { return providers; }
    }

    public static class AddLayers extends EntityRenderersEvent {
        private final Map<String, PlayerRenderer> skins;
        private final EntityRendererProvider.Context context;

        public AddLayers(Map<String, PlayerRenderer> skins, EntityRendererProvider.Context context) {
            this.skins = skins;
            this.context = context;
        }

        /** The player renderer of a skin ("default" or "slim"), or null. */
        public PlayerRenderer getSkin(String skinName) { return skins.get(skinName); }

        public EntityRendererProvider.Context getContext() { return context; }
    }
}
