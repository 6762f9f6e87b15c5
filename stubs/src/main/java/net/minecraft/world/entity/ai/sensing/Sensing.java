// Stand-in for Minecraft's Sensing: line of sight between two entities' eyes.
package net.minecraft.world.entity.ai.sensing;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.phys.Vec3;

public class Sensing {
    private final Mob mob;

    public Sensing(Mob mob) { this.mob = mob; }

    /** True when no solid block lies on the straight line between the two entities' eyes. */
    public boolean m_148306_(Entity other) {
        Vec3 from = mob.m_146892_(), to = other.m_146892_();
        Vec3 delta = to.m_82546_(from);
        int steps = (int) Math.ceil(delta.length() * 10);
        for (int i = 1; i < steps; i++) {
            Vec3 p = from.m_82520_(delta.f_82479_ * i / steps, delta.f_82480_ * i / steps, delta.f_82481_ * i / steps);
            if (mob.m_9236_().isSolid(BlockPos.containing(p.f_82479_, p.f_82480_, p.f_82481_))) return false;
        }
        return true;
    }
}
