// Stand-in for Minecraft's MeleeAttackGoal: inert here, no job rests on it.
package net.minecraft.world.entity.ai.goal;

import net.minecraft.world.entity.PathfinderMob;

public class MeleeAttackGoal extends Goal {
    public MeleeAttackGoal(PathfinderMob mob, double speed, boolean followEvenIfNotSeen) {
    }

    @Override
    public boolean m_8036_() { return false; }
}
