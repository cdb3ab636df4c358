// Stand-in for Minecraft 1.20.1's net.minecraft.world.entity.ai.control.LookControl: turns the mob's head toward a wanted point.
package net.minecraft.world.entity.ai.control;

import java.util.Optional;

import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.phys.Vec3;

public class LookControl implements Control {
    protected final Mob f_24937_;
    protected float f_24938_;
    protected float f_24939_;
    protected int f_186068_;
    protected double f_24941_;
    protected double f_24942_;
    protected double f_24943_;

    public LookControl(Mob mob) {
        this.f_24937_ = mob;
    }

    public void m_24964_(Vec3 pos) {
        m_24946_(pos.f_82479_, pos.f_82480_, pos.f_82481_);
    }

    public void m_148051_(Entity entity) {
        m_24946_(entity.m_20185_(), getWantedY(entity), entity.m_20189_());
    }

    public void m_24960_(Entity entity, float yMaxRotSpeed, float xMaxRotAngle) {
        m_24950_(entity.m_20185_(), getWantedY(entity), entity.m_20189_(), yMaxRotSpeed, xMaxRotAngle);
    }

    public void m_24946_(double x, double y, double z) {
        m_24950_(x, y, z, (float) f_24937_.m_21529_(), (float) f_24937_.m_8085_());
    }

    public void m_24950_(double x, double y, double z, float yMaxRotSpeed, float xMaxRotAngle) {
        f_24941_ = x;
        f_24942_ = y;
        f_24943_ = z;
        f_24938_ = yMaxRotSpeed;
        f_24939_ = xMaxRotAngle;
        f_186068_ = 2;
    }

    public void m_8128_() {
        if (m_8106_()) {
            f_24937_.m_146926_(0.0F);
        }
        if (f_186068_ > 0) {
            --f_186068_;
            m_180896_().ifPresent(yaw -> f_24937_.f_20885_ = m_24956_(f_24937_.f_20885_, yaw, f_24938_));
            m_180897_().ifPresent(pitch -> f_24937_.m_146926_(m_24956_(f_24937_.m_146909_(), pitch, f_24939_)));
        } else {
            f_24937_.f_20885_ = m_24956_(f_24937_.f_20885_, f_24937_.f_20883_, 10.0F);
        }
        m_142586_();
    }

    protected void m_142586_() {
        if (!f_24937_.m_21573_().m_26571_()) {
            f_24937_.f_20885_ = clampTo(f_24937_.f_20885_, f_24937_.f_20883_, (float) f_24937_.m_8132_());
        }
    }

    protected boolean m_8106_() {
        return true;
    }

    protected Optional<Float> m_180896_() {
        double dx = f_24941_ - f_24937_.m_20185_();
        double dz = f_24943_ - f_24937_.m_20189_();
        // This stub uses Java's exact Math.atan2, where Minecraft's LookControl uses its
        // table-based Mth.atan2 approximation. The wanted yaw here, and the pitch below, can
        // therefore differ slightly from the game's.
        return Math.abs(dz) <= 1.0E-5 && Math.abs(dx) <= 1.0E-5 ? Optional.empty() : Optional.of((float) (Math.atan2(dz, dx) * (180F / Math.PI)) - 90.0F);
    }

    protected Optional<Float> m_180897_() {
        double dx = f_24941_ - f_24937_.m_20185_();
        double dy = f_24942_ - f_24937_.m_20188_();
        double dz = f_24943_ - f_24937_.m_20189_();
        double horizontal = Math.sqrt(dx * dx + dz * dz);
        return Math.abs(dy) <= 1.0E-5 && Math.abs(horizontal) <= 1.0E-5 ? Optional.empty() : Optional.of((float) (-(Math.atan2(dy, horizontal) * (180F / Math.PI))));
    }

    protected float m_24956_(float from, float to, float maxChange) {
        float diff = Mth.m_14118_(from, to);
        diff = Math.max(-maxChange, Math.min(maxChange, diff));
        return from + diff;
    }

    private static double getWantedY(Entity entity) {
        return entity instanceof LivingEntity ? entity.m_20188_() : (entity.m_20191_().f_82289_ + entity.m_20191_().f_82292_) / 2.0;
    }

    /** Moves angle toward target only as far as needed to be within max degrees of it. */
    private static float clampTo(float angle, float target, float max) {
        float diff = Mth.m_14118_(angle, target);
        float clamped = Math.max(-max, Math.min(max, diff));
        return target - clamped;
    }
}
