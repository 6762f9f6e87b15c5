// Stand-in for Minecraft's HurtByTargetGoal: targets the last attacker, unless of an ignored class.
package net.minecraft.world.entity.ai.goal.target;

import java.util.Arrays;
import javax.annotation.Nullable;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.goal.Goal;

public class HurtByTargetGoal extends Goal {
    private final PathfinderMob mob;
    private final Class<?>[] toIgnoreDamage;
    @Nullable private LivingEntity answered;

    public HurtByTargetGoal(PathfinderMob mob, Class<?>... toIgnoreDamage) {
        this.mob = mob;
        this.toIgnoreDamage = toIgnoreDamage;
    }

    @Override
    public boolean m_8036_() {
        LivingEntity attacker = mob.getLastHurtByMob();
        // The game checks the hurt timestamp, so a repeat hit counts again, but here an attacker
        // equal to the last answered one is refused.
        return attacker != null && attacker != answered && attacker.m_6084_()
            && Arrays.stream(toIgnoreDamage).noneMatch(c -> c.isInstance(attacker));
    }

    @Override
    public boolean m_8045_() {
        LivingEntity target = mob.m_5448_();
        return target != null && target.m_6084_();
    }

    @Override
    public void start() {
        answered = mob.getLastHurtByMob();
        mob.m_6710_(answered);
    }

    @Override
    public void m_8041_() { mob.m_6710_(null); }
}
