// Stand-in for Minecraft's HumanoidModel.
package net.minecraft.client.model;

import java.util.List;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.LivingEntity;

public class HumanoidModel<T extends LivingEntity> extends EntityModel<T> {
    public final ModelPart f_102808_;
    public final ModelPart f_102809_;
    public final ModelPart f_102810_;
    public final ModelPart f_102811_;
    public final ModelPart f_102812_;
    public final ModelPart f_102813_;
    public final ModelPart f_102814_;

    public HumanoidModel(ModelPart root) {
        f_102808_ = root.getChild("head");
        f_102809_ = root.getChild("hat");
        f_102810_ = root.getChild("body");
        f_102811_ = root.getChild("right_arm");
        f_102812_ = root.getChild("left_arm");
        f_102813_ = root.getChild("right_leg");
        f_102814_ = root.getChild("left_leg");
    }

    /** The parts drawn by m_7695_. */
    protected List<ModelPart> parts() {
        return List.of(f_102808_, f_102809_, f_102810_, f_102811_, f_102812_, f_102813_, f_102814_);
    }

    /** Head follows yaw and pitch; arms and legs swing in opposite phase with the limb swing. */
    @Override
    public void m_6973_(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
        // Unlike Minecraft's HumanoidModel, this stub ignores the entity and ageInTicks, so no
        // idle arm bob, crouch, riding or attack pose is applied.
        float toRad = (float) Math.PI / 180F;
        f_102808_.f_104203_ = headPitch * toRad;
        f_102808_.f_104204_ = netHeadYaw * toRad;
        f_102808_.f_104205_ = 0F;
        f_102810_.f_104203_ = 0F;
        f_102810_.f_104204_ = 0F;
        f_102810_.f_104205_ = 0F;
        float swing = Mth.m_14089_(limbSwing * 0.6662F) * limbSwingAmount;
        pose(f_102811_, -swing);
        pose(f_102812_, swing);
        pose(f_102813_, swing * 1.4F);
        pose(f_102814_, -swing * 1.4F);
        f_102809_.m_104315_(f_102808_);
    }

    private static void pose(ModelPart part, float xRot) {
        part.f_104203_ = xRot;
        part.f_104204_ = 0F;
        part.f_104205_ = 0F;
    }

    /** Draws nothing: hands each visible part to the consumer. */
    @Override
    public void m_7695_(PoseStack poseStack, VertexConsumer consumer, int packedLight, int packedOverlay,
                        float r, float g, float b, float a) {
        // Light, overlay and colour are ignored here, while Minecraft applies them to every drawn
        // vertex.
        for (ModelPart part : parts()) if (part.f_104207_) consumer.drawPart(part);
    }
}
