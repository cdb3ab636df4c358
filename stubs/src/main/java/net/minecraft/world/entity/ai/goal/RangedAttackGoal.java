// Stand-in for Minecraft 1.20.1's net.minecraft.world.entity.ai.goal.RangedAttackGoal: approach the target and shoot at an interval.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.monster.RangedAttackMob;

public class RangedAttackGoal extends Goal {
    private final Mob mob;
    private final RangedAttackMob rangedAttackMob;
    private LivingEntity target;
    private int attackTime = -1;
    private final double speedModifier;
    private final int attackInterval;
    private final float attackRadiusSqr;

    public RangedAttackGoal(RangedAttackMob mob, double speedModifier, int attackInterval, float attackRadius) {
        this.rangedAttackMob = mob;
        this.mob = (Mob) mob;
        this.speedModifier = speedModifier;
        this.attackInterval = attackInterval;
        this.attackRadiusSqr = attackRadius * attackRadius;
        this.m_7021_(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.LOOK));
    }

    @Override
    public boolean m_8036_() {
        LivingEntity t = mob.m_5448_();
        if (t != null && t.m_6084_()) {
            this.target = t;
            return true;
        }
        return false;
    }

    @Override
    public boolean m_8045_() {
        return m_8036_() || target.m_6084_() && !mob.m_21573_().m_26571_();
    }

    @Override
    public void m_8041_() {
        target = null;
        attackTime = -1;
    }

    @Override
    public boolean m_183429_() {
        return true;
    }

    @Override
    public void m_8037_() {
        double distSqr = mob.m_20275_(target.m_20185_(), target.m_20186_(), target.m_20189_());
        // Minecraft also needs the target in sight for at least 5 ticks before it stops walking.
        if (distSqr <= (double) attackRadiusSqr) {
            mob.m_21573_().m_26573_();
        } else {
            mob.m_21573_().m_5624_(target, speedModifier);
        }
        mob.m_21563_().m_24960_(target, 30.0F, 30.0F);
        // Shoots even without line of sight; Minecraft skips the shot then.
        if (--attackTime == 0) {
            float power = (float) Math.sqrt(distSqr) / (float) Math.sqrt(attackRadiusSqr);
            rangedAttackMob.m_6504_(target, Math.max(0.1F, Math.min(power, 1.0F)));
            attackTime = attackInterval;
        } else if (attackTime < 0) {
            attackTime = attackInterval;
        }
    }
}
