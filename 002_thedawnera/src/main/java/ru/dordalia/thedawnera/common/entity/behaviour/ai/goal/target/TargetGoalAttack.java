/*
 * Picks the nearest living entity around a BaseAnimal as its attack target and passes it to the
 * mob when the goal starts. m_8036_ can skip a call at random. Otherwise findTarget searches a box
 * around the mob, filters candidates with the constructor's predicate (plus m_6779_ for tamed
 * mobs) and stores the result in targetMob. m_8056_ then passes targetMob to the mob. Subclasses
 * adjust the search through spatial, distanceLimit and the targetFoundDistanceIgnored hook.
 */
package ru.dordalia.thedawnera.common.entity.behaviour.ai.goal.target;

import java.util.EnumSet;
import java.util.function.Predicate;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.targeting.TargetingConditions;
import net.minecraft.world.phys.AABB;

import ru.dordalia.thedawnera.common.entity.behaviour.ai.goal.CustomTargetGoal;
import ru.dordalia.thedawnera.common.entity.content.base.BaseAnimal;

public class TargetGoalAttack<T extends BaseAnimal> extends CustomTargetGoal<T> {
    protected TargetingConditions targetConditions;
    protected final int randomInterval;

    protected boolean spatial = false;
    /**
     * -1 means no limit. Any other value is a distance that findTarget squares before comparing.
     */
    protected double distanceLimit = -1;

    public TargetGoalAttack(T mob, int interval, boolean mustSee, boolean mustReach, Predicate<LivingEntity> predicate) {
        super(mob, mustSee, mustReach);

        this.randomInterval = m_186073_(interval);
        this.targetConditions = TargetingConditions.m_148352_().m_26883_(this.getFollowDistance()).m_26888_(predicate);

        this.m_7021_(EnumSet.of(Goal.Flag.TARGET));
    }

    public boolean m_8036_() {
        if (!this.isCanBeUsed()) return false;

        // With randomInterval 10, only a roll of 0 among 0..9 lets the search run, so on average
        // one call in ten does work. A value of 0 or less turns the gate off.
        if (this.randomInterval > 0) {
            if (this.mob.m_217043_().m_188503_(this.randomInterval) != 0) return false;
        }

        this.findTarget();

        return this.targetMob != null;
    }

    protected AABB getTargetSearchArea(double distance) {
        // Outside spatial mode the middle extent stays 4.0 whatever the distance, so distance 16
        // gives extents 16, 4.0, 16.
        double d1 = this.spatial ? distance : 4.0D;

        return this.mob.m_20191_().m_82377_(distance, d1, distance);
    }

    protected void findTarget() {
        LivingEntity entity = this.mob.m_9236_().m_45982_(
                this.mob.m_9236_().m_6443_(LivingEntity.class,
                        getTargetSearchArea(this.getFollowDistance()),
                        (target) -> !this.mob.isTamed() || this.mob.m_6779_(target)
                ), this.targetConditions, this.mob, this.mob.m_20185_(), this.mob.m_20188_(), this.mob.m_20189_()
        );

        if (entity != null) {
            // The hook sees every nearest candidate, including those the distance limit then
            // rejects.
            this.targetFoundDistanceIgnored(entity);

            // With distanceLimit 5, a squared distance of 30 exceeds 25, so the method returns
            // without assigning targetMob.
            if (this.distanceLimit != -1 && this.mob.m_20280_(entity) > this.distanceLimit * this.distanceLimit) {
                return;
            }
        }

        this.targetMob = entity;
    }

    public void m_8056_() {
        if (this.targetMob != null) this.mob.m_6710_(this.targetMob);
        super.m_8056_();
    }

    /**
     * Lets outside code replace targetMob directly, bypassing findTarget.
     */
    public void setTarget(LivingEntity target) {
        this.targetMob = target;
    }

    protected void targetFoundDistanceIgnored(LivingEntity entity){}

    public void setDistanceLimit(double val) {
        this.distanceLimit = val;
    }

    public void spatialSearch() {
        this.spatial = true;
    }
}
