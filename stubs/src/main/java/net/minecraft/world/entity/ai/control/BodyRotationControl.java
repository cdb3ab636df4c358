// Stand-in for Minecraft 1.20.1's net.minecraft.world.entity.ai.control.BodyRotationControl: keeps the body turned with movement and near the head.
package net.minecraft.world.entity.ai.control;

import net.minecraft.util.Mth;
import net.minecraft.world.entity.Mob;

public class BodyRotationControl implements Control {
    private final Mob mob;

    public BodyRotationControl(Mob mob) {
        this.mob = mob;
    }

    public void m_8121_() {
        double dx = mob.m_20185_() - mob.f_19854_;
        double dz = mob.m_20189_() - mob.f_19856_;
        if (dx * dx + dz * dz > 2.5E-7) {
            mob.f_20883_ = mob.m_146908_();
            mob.f_20885_ = clampTo(mob.f_20885_, mob.f_20883_, (float) mob.m_8132_());
        } else {
            mob.f_20883_ = clampTo(mob.f_20883_, mob.f_20885_, (float) mob.m_8132_());
        }
    }

    /** Moves angle toward target only as far as needed to be within max degrees of it. */
    private static float clampTo(float angle, float target, float max) {
        float diff = Mth.m_14118_(angle, target);
        float clamped = Math.max(-max, Math.min(max, diff));
        return target - clamped;
    }
}
