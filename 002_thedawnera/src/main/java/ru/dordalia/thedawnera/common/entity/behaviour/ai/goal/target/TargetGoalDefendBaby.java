/*
 * Lets an untamed adult BaseAnimal turn on a nearby adult of another class while it has a baby to
 * protect. When the mob has no baby yet, m_8036_ first links it to the nearest one through
 * setParentOfBaby. findTarget then searches a small box around the mob. The goal runs only when
 * both a baby and a target exist and m_6779_ accepts the target. m_8056_ passes the target to the
 * mob and reads back whatever m_5448_ then returns.
 */
package ru.dordalia.thedawnera.common.entity.behaviour.ai.goal.target;

import java.util.EnumSet;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.targeting.TargetingConditions;
import net.minecraft.world.phys.AABB;

import ru.dordalia.thedawnera.common.entity.behaviour.ai.goal.CustomTargetGoal;
import ru.dordalia.thedawnera.common.entity.behaviour.data.MobOrder;
import ru.dordalia.thedawnera.common.entity.behaviour.properties.ai.CustomTargetGoalFactory;
import ru.dordalia.thedawnera.common.entity.content.base.BaseAnimal;

public class TargetGoalDefendBaby<T extends BaseAnimal> extends CustomTargetGoal<T> {
    /**
     * The selector drops every entity whose m_6162_ is true, so babies are never picked as
     * targets.
     */
    private TargetingConditions targetConditions = TargetingConditions.m_148352_().m_26888_((living) -> !living.m_6162_()).m_26883_(this.getFollowDistance());

    public TargetGoalDefendBaby(T mob) {
        super(mob, true);
        this.m_7021_(EnumSet.of(Goal.Flag.TARGET));
    }

    public boolean m_8036_() {
        if (!this.isCanBeUsed()) return false;

        if (this.mob.isTamed()) return false;

        if (this.mob.m_6162_()) return false;

        if (!this.mob.hasBaby()) {
            // getNearestBaby gets the extents 8.0, 4.0, 8.0. If it finds nothing, hasBaby stays
            // false and the check below ends the goal.
            this.mob.setParentOfBaby(this.mob.getNearestBaby(8.0F, 4.0F, 8.0F));
        }

        if (this.mob.isTamed() && this.mob.getBehaviourType() == MobOrder.Behaviour.PASSIVE) return false;

        this.findTarget();

        if (!this.mob.hasBaby() || this.targetMob == null) return false;

        return this.mob.m_6779_(this.targetMob);
    }

    public void m_8056_() {
        this.mob.m_6710_(this.targetMob);
        this.targetMob = this.mob.m_5448_();
        // unseenMemoryTicks is a CustomTargetGoal field; this goal fixes it at 300 on every start.
        this.unseenMemoryTicks = 300;
        super.m_8056_();
    }

    protected AABB getTargetSearchArea(double distance) {
        return this.mob.m_20191_().m_82377_(distance, 4.0, distance);
    }

    protected void findTarget() {
        // The box uses a fixed 4.0 rather than getFollowDistance, so a target must lie within 4.0
        // of the mob's box on every axis even if targetConditions allows a longer range.
        double maxDistance = (double)4.0F;

        this.targetMob = this.mob.m_9236_().m_45982_(
                this.mob.m_9236_().m_6443_(LivingEntity.class,
                        getTargetSearchArea(maxDistance),
                        (target) -> {
                    if (this.mob.isTamed() && !this.mob.m_6779_(target)) return false;

                    // This compares exact classes, so members of the mob's own class are skipped
                    // but subclasses of it still qualify.
                    return target.getClass() != this.mob.getClass();
                }
                ), this.targetConditions, this.mob, this.mob.m_20185_(), this.mob.m_20188_(), this.mob.m_20189_()
        );
    }

    public static class Builder extends CustomTargetGoalFactory {
        public Builder(){}

        public CustomTargetGoal<? extends BaseAnimal> create(BaseAnimal entity) {
            return new TargetGoalDefendBaby<>(entity);
        }
    }
}
