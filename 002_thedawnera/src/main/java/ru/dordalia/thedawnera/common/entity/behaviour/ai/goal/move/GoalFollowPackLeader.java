/*
 * Keeps a PackMob near the member returned by getPriorPackMember, pathing toward it at intervals.
 * The start check stores that member in priorPackMob once it is far enough away. The continue
 * check and the tick use it, and the stop hook clears it. Tamed mobs take part only under the
 * WANDER movement order.
 */
package ru.dordalia.thedawnera.common.entity.behaviour.ai.goal.move;

import net.minecraft.world.entity.Entity;

import ru.dordalia.thedawnera.common.entity.behaviour.ai.goal.CustomGoal;
import ru.dordalia.thedawnera.common.entity.behaviour.data.MobOrder;
import ru.dordalia.thedawnera.common.entity.behaviour.properties.ai.CustomGoalFactory;
import ru.dordalia.thedawnera.common.entity.behaviour.properties.misc.NumberProperty;
import ru.dordalia.thedawnera.common.entity.content.base.BaseAnimal;
import ru.dordalia.thedawnera.common.entity.content.base.PackMob;
import ru.dordalia.thedawnera.common.io.json.JsonField;

public class GoalFollowPackLeader<T extends BaseAnimal> extends CustomGoal<T> {

    private PackMob packMob;
    private PackMob priorPackMob;
    private final double speedModifier;
    private float maxAcceptableDistance;
    private int timeToRecalcPath;

    public GoalFollowPackLeader(T mob, double speedModifier, float maxAcceptableDistance) {
        super(mob);
        // The cast makes PackMob a precondition: building the goal for any other mob throws
        // ClassCastException.
        this.packMob = (PackMob) mob;
        this.speedModifier = speedModifier;
        this.maxAcceptableDistance = maxAcceptableDistance;
    }

    @Override
    public boolean m_8036_() {
        if (!isCanBeUsed()) {
            return false;
        }
        if (this.mob instanceof PackMob packMob) {
            if (mob.isTamed() && mob.getMovementOrderType() != MobOrder.Movement.WANDER) {
                return false;
            }
            priorPackMob = packMob.getPriorPackMember();
            if (priorPackMob != null) {
                double distance = mob.m_20280_((Entity) priorPackMob);
                // Starts only once the prior member is at least maxAcceptableDistance away; the
                // Builder default of 10 needs a squared distance of 100.
                if (distance < maxAcceptableDistance * maxAcceptableDistance) {
                    return false;
                }
                return true;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    @Override
    public boolean m_8045_() {
        if (!isCanBeContinuedToUse()) {
            return false;
        }
        if (mob.isTamed() && mob.getMovementOrderType() != MobOrder.Movement.WANDER) {
            return false;
        }
        if (priorPackMob != null) {
            double distance = mob.m_20280_((Entity) priorPackMob);
            // The continue bounds are fixed rather than using maxAcceptableDistance: the goal
            // stops inside 3 blocks (9 squared) or beyond 16 (256). With the default 10, it starts
            // at 10 blocks and keeps closing to 3.
            if (distance < 9) {
                return false;
            }
            else if (distance > 256) {
                return false;
            }
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void m_8056_() {
        this.timeToRecalcPath = 0;
    }

    @Override
    public void m_8041_() {
        this.priorPackMob = null;
    }

    @Override
    public void m_8037_() {
        if (--this.timeToRecalcPath <= 0) {
            this.timeToRecalcPath = this.m_183277_(10);
            // A path is requested every m_183277_(10) ticks; the countdown starts at 0, so the
            // first tick requests one.
            this.mob.m_21573_().m_5624_((Entity) priorPackMob,speedModifier);
        }
    }


    public static class Builder extends CustomGoalFactory {

        @JsonField("Speed")
        private NumberProperty speedModifier = NumberProperty.uniform(1.0);
        @JsonField("AcceptableDistance")
        private NumberProperty maxAcceptableDistance = NumberProperty.uniform(10.0);

        @Override
        public CustomGoal<? extends BaseAnimal> create(BaseAnimal baseAnimal) {
            return new GoalFollowPackLeader(baseAnimal,speedModifier.getDouble(),maxAcceptableDistance.getFloat());
        }
    }
}
