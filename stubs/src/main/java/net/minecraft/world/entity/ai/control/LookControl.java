// Stand-in for Minecraft's LookControl: records what the mob was told to look at.
package net.minecraft.world.entity.ai.control;

import javax.annotation.Nullable;
import net.minecraft.world.entity.Entity;

public class LookControl {
    @Nullable private Entity lookAt;

    public void m_24960_(Entity entity, float maxYRotChange, float maxXRotChange) { this.lookAt = entity; }

    /** Looks at a point, so at no entity. */
    public void setLookAt(double x, double y, double z) { this.lookAt = null; }

    @Nullable
    public Entity getLookAt() { return lookAt; }
}
