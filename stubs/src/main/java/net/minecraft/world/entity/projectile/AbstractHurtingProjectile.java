// Stand-in for Minecraft's AbstractHurtingProjectile: flies along its motion and hits what lies on its way.
package net.minecraft.world.entity.projectile;

import java.util.Optional;
import javax.annotation.Nullable;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

public abstract class AbstractHurtingProjectile extends Projectile {
    /** The owner is not hit until the projectile has left its box, as in the game. */
    private boolean leftOwner;

    protected AbstractHurtingProjectile(EntityType<? extends AbstractHurtingProjectile> type, Level level) {
        super(type, level);
    }

    protected AbstractHurtingProjectile(EntityType<? extends AbstractHurtingProjectile> type, LivingEntity shooter,
                                        double dx, double dy, double dz, Level level) {
        this(type, level);
        m_7678_(shooter.m_20185_(), shooter.m_20186_(), shooter.m_20189_(), shooter.m_146908_(), shooter.m_146909_());
        setOwner(shooter);
        // The game stores this direction, scaled to 0.1, as a push that it adds every tick. Here
        // it is only the starting motion, which m_8119_ then shrinks by m_6884_ on each step.
        m_20256_(new Vec3(dx, dy, dz).m_82541_().m_82490_(0.1));
    }

    @Override
    protected void m_8097_() {
    }

    protected boolean m_5931_() { return true; }

    protected float m_6884_() { return 0.95f; }

    @Override
    public void m_8119_() {
        super.m_8119_();
        Vec3 from = m_20182_();
        Vec3 motion = m_20184_();
        Vec3 to = from.m_82520_(motion.f_82479_, motion.f_82480_, motion.f_82481_);
        Entity owner = m_19749_();
        if (owner != null && !leftOwner) leftOwner = !owner.getBoundingBox().contains(from);
        HitResult hit = findHit(from, to);
        if (hit != null) m_6532_(hit);
        if (isRemoved()) return;
        m_6034_(to.f_82479_, to.f_82480_, to.f_82481_);
        // The game uses 0.8 instead of m_6884_ while in water, but this stub always scales by
        // m_6884_.
        m_20256_(motion.m_82490_(m_6884_()));
    }

    /** The nearest of: an entity it can hit (m_5603_) whose box the step crosses, or a solid block on the step. */
    @Nullable
    private HitResult findHit(Vec3 from, Vec3 to) {
        HitResult best = null;
        double bestDistance = Double.MAX_VALUE;
        for (Entity entity : m_9236_().entities()) {
            if (entity == this || !m_5603_(entity) || entity.isRemoved() || (entity == m_19749_() && !leftOwner)) continue;
            Optional<Vec3> at = entity.getBoundingBox().clip(from, to);
            if (at.isPresent() && from.distanceToSqr(at.get()) < bestDistance) {
                bestDistance = from.distanceToSqr(at.get());
                best = new EntityHitResult(entity);
            }
        }
        Vec3 delta = to.m_82546_(from);
        int steps = (int) Math.ceil(delta.length() * 10);
        for (int i = 0; i <= steps; i++) {
            Vec3 p = steps == 0 ? from : from.m_82520_(delta.f_82479_ * i / steps, delta.f_82480_ * i / steps, delta.f_82481_ * i / steps);
            BlockPos pos = BlockPos.containing(p.f_82479_, p.f_82480_, p.f_82481_);
            if (m_9236_().isSolid(pos)) {
                return from.distanceToSqr(p) < bestDistance ? new BlockHitResult() : best;
            }
        }
        return best;
    }
}
