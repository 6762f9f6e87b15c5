// Stand-in for Minecraft's PathNavigation: records where the mob was told to go, and how fast.
package net.minecraft.world.entity.ai.navigation;

import javax.annotation.Nullable;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

public class PathNavigation {
    @Nullable private Entity targetEntity;
    @Nullable private Vec3 targetPos;
    private double speed;

    /**
     * Both moves always return true here, while the game returns false when it finds no path.
     */
    public boolean m_5624_(Entity entity, double speed) {
        this.targetEntity = entity;
        this.targetPos = null;
        this.speed = speed;
        return true;
    }

    public boolean m_26519_(double x, double y, double z, double speed) {
        this.targetEntity = null;
        this.targetPos = new Vec3(x, y, z);
        this.speed = speed;
        return true;
    }

    @Nullable
    public Entity getTargetEntity() { return targetEntity; }

    @Nullable
    public Vec3 getTargetPos() { return targetPos; }

    public double getSpeed() { return speed; }
}
