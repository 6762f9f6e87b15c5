// Stand-in for Minecraft's EntityRendererProvider.
package net.minecraft.client.renderer.entity;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.renderer.ItemInHandRenderer;
import net.minecraft.client.resources.model.ModelManager;
import net.minecraft.world.entity.Entity;

@FunctionalInterface
public interface EntityRendererProvider<T extends Entity> {
    EntityRenderer<T> create(Context context);

    class Context {
        private final ItemInHandRenderer itemInHandRenderer = new ItemInHandRenderer();
        private final ModelManager modelManager = new ModelManager();

        /** Bakes a humanoid part tree (pivots in 1/16 block); the player layer also has sleeves. */
        public ModelPart m_174023_(ModelLayerLocation layer) {
            // Any layer gets these cubeless parts with only x and y pivots set; the game bakes the
            // layer's registered definition and throws IllegalArgumentException for an
            // unregistered layer.
            Map<String, ModelPart> parts = new LinkedHashMap<>();
            parts.put("head", part(0, 0));
            parts.put("hat", part(0, 0));
            parts.put("body", part(0, 0));
            parts.put("right_arm", part(-5, 2));
            parts.put("left_arm", part(5, 2));
            parts.put("right_leg", part(-1.9F, 12));
            parts.put("left_leg", part(1.9F, 12));
            if (layer.equals(ModelLayers.f_171162_)) {
                parts.put("right_sleeve", part(-5, 2));
                parts.put("left_sleeve", part(5, 2));
            }
            return new ModelPart(parts);
        }

        private static ModelPart part(float x, float y) {
            ModelPart part = new ModelPart(Map.of());
            part.f_104200_ = x;
            part.f_104201_ = y;
            return part;
        }

        public ItemInHandRenderer m_234598_() { return itemInHandRenderer; }

        public ModelManager m_266367_() { return modelManager; }
    }
}
