package ru.dordalia.thedawnera.common.entity.behaviour.ai.controller;

import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.control.BodyRotationControl;

/**
 * Body rotation for big, heavy animals. The body never snaps: while walking it turns toward the
 * movement yaw by at most 6 degrees per tick, and standing still it turns only once the head is
 * more than 35 degrees off, by 2.5 degrees per tick. The head always stays within 60 degrees of the
 * body.
 */
public class GiantDinoBodyControl extends BodyRotationControl {

    private static final float WALK_TURN = 6.0F;
    private static final float STAND_TURN = 2.5F;
    private static final float STAND_FREE_ANGLE = 35.0F;
    private static final float MAX_HEAD_ANGLE = 60.0F;

    private final Mob mob;

    public GiantDinoBodyControl(Mob mob) {
        super(mob);
        this.mob = mob;
    }

    @Override
    public void m_8121_() {
        double dx = mob.m_20185_() - mob.f_19854_;
        double dz = mob.m_20189_() - mob.f_19856_;
        if (dx * dx + dz * dz > 2.5E-7) {
            mob.f_20883_ = turn(mob.f_20883_, mob.m_146908_(), WALK_TURN);
        } else {
            float headOffset = wrapDegrees(mob.f_20885_ - mob.f_20883_);
            if (Math.abs(headOffset) > STAND_FREE_ANGLE) {
                mob.f_20883_ = turn(mob.f_20883_, mob.f_20885_, STAND_TURN);
            }
        }
        float headOffset = wrapDegrees(mob.f_20885_ - mob.f_20883_);
        if (headOffset > MAX_HEAD_ANGLE) {
            mob.f_20885_ = mob.f_20883_ + MAX_HEAD_ANGLE;
        } else if (headOffset < -MAX_HEAD_ANGLE) {
            mob.f_20885_ = mob.f_20883_ - MAX_HEAD_ANGLE;
        }
    }

    /**
     * Moves from toward to along the shorter way round, by at most max degrees.
     */
    static float turn(float from, float to, float max) {
        float delta = wrapDegrees(to - from);
        return from + Math.max(-max, Math.min(max, delta));
    }

    /**
     * Brings an angle into [-180, 180).
     */
    static float wrapDegrees(float angle) {
        float wrapped = angle % 360.0F;
        if (wrapped >= 180.0F) {
            wrapped -= 360.0F;
        }
        if (wrapped < -180.0F) {
            wrapped += 360.0F;
        }
        return wrapped;
    }
}
