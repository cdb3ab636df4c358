/*
 * A TargetGoalAttack whose predicate accepts only entities that the mob's ration says it can eat.
 * An untamed mob hunts only while isHungry holds. A tamed one hunts only when its movement order
 * is not WAIT and its behaviour is AGGRESSIVE. The same checks guard both m_8036_ and m_8045_, and
 * a target must still pass m_6779_.
 */
package ru.dordalia.thedawnera.common.entity.behaviour.ai.goal.target;

import ru.dordalia.thedawnera.common.entity.behaviour.ai.goal.CustomTargetGoal;
import ru.dordalia.thedawnera.common.entity.behaviour.data.MobOrder;
import ru.dordalia.thedawnera.common.entity.behaviour.properties.ai.CustomTargetGoalFactory;
import ru.dordalia.thedawnera.common.entity.behaviour.properties.misc.NumberProperty;
import ru.dordalia.thedawnera.common.entity.content.base.BaseAnimal;
import ru.dordalia.thedawnera.common.io.json.JsonField;

public class TargetGoalHunt<T extends BaseAnimal> extends TargetGoalAttack<T> {
    public TargetGoalHunt(T mob, int interval, boolean mustSee, boolean mustReach) {
        super(mob, interval, mustSee, mustReach, (living) ->
                mob.getMobRation().canBeEaten(mob, living));
    }

    public boolean m_8036_() {
        if (!this.isCanBeUsed()) return false;

        if (!this.mob.isTamed()) {
            if (!this.mob.isHungry()) return false;
        }
        else {
            if (this.mob.getMovementOrderType() == MobOrder.Movement.WAIT) return false;
            if (this.mob.getBehaviourType() != MobOrder.Behaviour.AGGRESSIVE) return false;
        }

        // super.m_8036_ runs the random gate and findTarget first, so m_6779_ checks the target
        // just found.
        return super.m_8036_() && this.mob.m_6779_(this.targetMob);
    }

    public boolean m_8045_() {
        // TargetGoalAttack does not override m_8045_, so this reaches CustomTargetGoal's check
        // before the hunger and order tests.
        if (!super.m_8045_()) return false;

        if (!this.mob.isTamed()) {
            if (!this.mob.isHungry()) return false;
        }
        else {
            if (this.mob.getMovementOrderType() == MobOrder.Movement.WAIT) return false;
            if (this.mob.getBehaviourType() != MobOrder.Behaviour.AGGRESSIVE) return false;
        }

        return this.mob.m_6779_(this.targetMob);
    }

    public static class Builder extends CustomTargetGoalFactory {
        @JsonField(value = "Interval")
        private NumberProperty interval = NumberProperty.uniform(10.0);
        @JsonField(value = "SpatialSearch")
        private boolean spatialSearch = false;

        public Builder(){}

        public CustomTargetGoal<? extends BaseAnimal> create(BaseAnimal entity) {
            TargetGoalHunt goal = new TargetGoalHunt<>(entity,
                    interval.getInt(),
                    this.mustSee,
                    this.mustReach
                    );

            if (this.spatialSearch) {
                goal.spatialSearch();
            }

            return goal;
        }
    }
}
