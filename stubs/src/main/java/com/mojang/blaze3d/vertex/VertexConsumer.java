// Stand-in for Minecraft's VertexConsumer.
package com.mojang.blaze3d.vertex;

import net.minecraft.client.model.geom.ModelPart;

/** The stand-in draws no vertices: a model hands each visible part it would draw to drawPart. */
public interface VertexConsumer {
    void drawPart(ModelPart part);
}
