/*
 * A projectile built on AbstractHurtingProjectile that carries a settable damage value, counts its
 * own life and calls m_146870_ when it hits something or outlives its count. Entity hits are
 * handled only when m_5776_ is false; they skip the owner and hits between SpecialForcesEntity
 * instances, then apply damage with a source that names the shooter.
 */
package com.rallerix.entity;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.AbstractHurtingProjectile;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

public class BulletEntity extends AbstractHurtingProjectile {
    
    /**
     * Default 8.0f, passed as is to m_6469_; setDamage applies no bounds.
     */
    private float damage = 8.0f;
    private int life = 0;

    public BulletEntity(EntityType<? extends AbstractHurtingProjectile> type, Level level) {
        super(type, level);
    }

    public BulletEntity(Level level, LivingEntity shooter, double dx, double dy, double dz) {
        super(ModEntities.BULLET.get(), shooter, dx, dy, dz, level);
    }

    public void setDamage(float damage) {
        this.damage = damage;
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        life++;
        // The test is strictly greater than 60, so m_146870_ is first called on the 61st m_8119_
        // call.
        if (life > 60) {
            this.m_146870_();
        }
    }

    @Override
    protected void m_5790_(EntityHitResult result) {
        super.m_5790_(result);
        if (!m_9236_().m_5776_()) {
            Entity target = result.m_82443_();
            Entity owner = this.m_19749_();

            // Returning here also skips m_146870_, so hitting the owner doesn't end the bullet in
            // this method.
            if (target == owner) return;

            if (owner instanceof SpecialForcesEntity && target instanceof SpecialForcesEntity) return;

            // The owner is passed only when it is a LivingEntity; otherwise null goes in its
            // place.
            DamageSource source = this.m_269291_().m_269299_(
                this, owner instanceof LivingEntity living ? living : null
            );

            target.m_6469_(source, damage);
            this.m_146870_();
        }
    }

    @Override
    protected void m_6532_(HitResult result) {
        super.m_6532_(result);
        if (!m_9236_().m_5776_()) {
            this.m_146870_();
        }
    }

    /** Special forces bullets fly on through other special forces, as onHitEntity never hurts them. */
    @Override
    protected boolean m_5603_(Entity target) {
        return super.m_5603_(target) && !(this.m_19749_() instanceof SpecialForcesEntity && target instanceof SpecialForcesEntity);
    }

    @Override
    protected boolean m_5931_() {
        return false;
    }

    @Override
    public boolean m_6087_() {
        return false;
    }

    @Override
    protected float m_6884_() {
        return 1.0f;
    }

    @Override
    public boolean m_6060_() {
        return false;
    }

    @Override
    protected void m_8097_() {
        super.m_8097_();
    }

    public void setSuperSpeed(Vec3 direction) {
        // The velocity handed to m_20256_ is the m_82541_ result of direction, scaled by 5.0D.
        Vec3 speed = direction.m_82541_().m_82490_(5.0D);
        this.m_20256_(speed);
    }
}
