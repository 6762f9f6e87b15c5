// Stand-in for Minecraft's NearestAttackableTargetGoal: targets the nearest fitting entity in follow range.
package net.minecraft.world.entity.ai.goal.target;

import java.util.Comparator;
import java.util.function.Predicate;
import javax.annotation.Nullable;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.Goal;

public class NearestAttackableTargetGoal<T extends LivingEntity> extends Goal {
    private final Mob mob;
    private final Class<T> targetType;
    @Nullable private final Predicate<LivingEntity> selector;
    @Nullable private LivingEntity found;

    public NearestAttackableTargetGoal(Mob mob, Class<T> targetType, boolean mustSee) {
        this(mob, targetType, 10, mustSee, false, null);
    }

    /**
     * randomInterval, mustSee and mustReach are ignored here, while the game tries only about once
     * in randomInterval ticks and can require sight or a path.
     */
    public NearestAttackableTargetGoal(Mob mob, Class<T> targetType, int randomInterval, boolean mustSee, boolean mustReach,
                                       @Nullable Predicate<LivingEntity> selector) {
        this.mob = mob;
        this.targetType = targetType;
        this.selector = selector;
    }

    private double range() { return mob.m_21133_(Attributes.f_22277_); }

    private boolean fits(LivingEntity entity) {
        return entity != mob && entity.m_6084_() && targetType.isInstance(entity)
            && (selector == null || selector.test(entity)) && mob.m_20280_(entity) <= range() * range();
    }

    @Override
    public boolean m_8036_() {
        found = mob.m_9236_().entities().stream()
            .filter(e -> e instanceof LivingEntity).map(e -> (LivingEntity) e).filter(this::fits)
            .min(Comparator.comparingDouble(mob::m_20280_)).orElse(null);
        return found != null;
    }

    @Override
    public boolean m_8045_() {
        LivingEntity target = mob.m_5448_();
        return target != null && target.m_6084_() && mob.m_20280_(target) <= range() * range();
    }

    @Override
    public void start() { mob.m_6710_(found); }

    @Override
    public void m_8041_() { mob.m_6710_(null); }
}
