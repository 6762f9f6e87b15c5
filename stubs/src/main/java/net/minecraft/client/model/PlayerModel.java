// Stand-in for Minecraft's PlayerModel.
package net.minecraft.client.model;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.world.entity.LivingEntity;

public class PlayerModel<T extends LivingEntity> extends HumanoidModel<T> {
    public final ModelPart f_103374_;
    public final ModelPart f_103375_;

    public PlayerModel(ModelPart root) {
        super(root);
        f_103374_ = root.getChild("left_sleeve");
        f_103375_ = root.getChild("right_sleeve");
    }

    @Override
    protected List<ModelPart> parts() {
        // Only sleeves are added, while Minecraft's PlayerModel also has jacket and pants parts
        // that follow the body and legs.
        List<ModelPart> parts = new ArrayList<>(super.parts());
        parts.add(f_103374_);
        parts.add(f_103375_);
        return parts;
    }

    /** The sleeves follow the arms. */
    @Override
    public void m_6973_(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
        super.m_6973_(entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch);
        f_103374_.m_104315_(f_102812_);
        f_103375_.m_104315_(f_102811_);
    }
}
