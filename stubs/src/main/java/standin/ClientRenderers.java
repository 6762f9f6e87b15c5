// Stand-in for the game's entity renderer setup (what EntityRenderDispatcher builds on load).
package standin;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.player.PlayerRenderer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.eventbus.api.IEventBus;

public final class ClientRenderers {
    private static final Map<EntityType<?>, EntityRenderer<?>> renderers = new HashMap<>();
    private static final Map<String, PlayerRenderer> skins = new HashMap<>();

    private ClientRenderers() {
    }

    /** Collects the registered providers, builds a renderer from each, then lets the mod add layers. */
    public static void setup(IEventBus modBus) {
        EntityRendererProvider.Context context = new EntityRendererProvider.Context();
        EntityRenderersEvent.RegisterRenderers register = new EntityRenderersEvent.RegisterRenderers();
        modBus.post(register);
        register.providers().forEach((type, provider) -> renderers.put(type, provider.create(context)));
        skins.put("default", new PlayerRenderer(context, false));
        skins.put("slim", new PlayerRenderer(context, true));
        modBus.post(new EntityRenderersEvent.AddLayers(skins, context));
    }

    /** The renderer of an entity type; throws when none was registered, as the game fails then. */
    @SuppressWarnings("unchecked")
    public static <T extends Entity> EntityRenderer<T> renderer(EntityType<T> type) {
        EntityRenderer<?> renderer = renderers.get(type);
        if (renderer == null) throw new IllegalStateException("No renderer registered for " + type);
        return (EntityRenderer<T>) renderer;
    }

    public static PlayerRenderer player(String skin) { return skins.get(skin); }
}
