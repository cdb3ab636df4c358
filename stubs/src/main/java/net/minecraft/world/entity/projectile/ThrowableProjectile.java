// Stand-in for Minecraft 1.20.1's net.minecraft.world.entity.projectile.ThrowableProjectile: flies by its motion with gravity and hits what it meets.
package net.minecraft.world.entity.projectile;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

public abstract class ThrowableProjectile extends Projectile {
    protected ThrowableProjectile(EntityType<? extends ThrowableProjectile> type, Level level) {
        super(type, level);
    }

    protected ThrowableProjectile(EntityType<? extends ThrowableProjectile> type, LivingEntity shooter, Level level) {
        this(type, level);
        m_6034_(shooter.m_20185_(), shooter.m_20188_() - 0.1, shooter.m_20189_());
        m_5602_(shooter);
    }

    protected float m_7139_() {
        return 0.03F;
    }

    /** The block face met when moving along the motion: opposite the motion's largest component. */
    private static Direction faceAgainst(Vec3 motion) {
        double ax = Math.abs(motion.f_82479_);
        double ay = Math.abs(motion.f_82480_);
        double az = Math.abs(motion.f_82481_);
        if (ay >= ax && ay >= az) {
            return motion.f_82480_ > 0 ? Direction.DOWN : Direction.UP;
        }
        if (ax >= az) {
            return motion.f_82479_ > 0 ? Direction.WEST : Direction.EAST;
        }
        return motion.f_82481_ > 0 ? Direction.NORTH : Direction.SOUTH;
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        Vec3 from = m_20182_();
        Vec3 motion = m_20184_();
        Vec3 to = from.m_82549_(motion);
        HitResult hit = null;
        EntityHitResult entityHit = ProjectileUtil.m_37304_(m_9236_(), this, from, to, m_20191_().m_82369_(motion).m_82400_(1.0), this::m_5603_);
        if (entityHit != null) {
            hit = entityHit;
        } else {
            // Only the block at the end point is tested, and the hit is placed there; Minecraft
            // clips the whole move against block shapes and reports the face actually struck.
            BlockPos pos = BlockPos.m_274446_(to);
            if (!m_9236_().m_8055_(pos).m_60795_()) {
                hit = new BlockHitResult(to, faceAgainst(motion), pos, false);
            }
        }
        if (hit != null) {
            m_6532_(hit);
        }
        if (m_213877_()) {
            return;
        }
        // Rotation is not updated from the motion here, unlike in Minecraft's tick.
        m_6034_(to.f_82479_, to.f_82480_, to.f_82481_);
        float drag = m_20069_() ? 0.8F : 0.99F;
        m_20256_(motion.m_82490_(drag));
        if (!m_20068_()) {
            Vec3 v = m_20184_();
            m_20334_(v.f_82479_, v.f_82480_ - (double) m_7139_(), v.f_82481_);
        }
    }
}
