/*
 * Melee attack goal subtype that adds no behaviour of its own. Its Builder reads the same JSON and
 * applies the same settings as the parent's, but the goal it creates has this class.
 */
package ru.dordalia.thedawnera.common.entity.behaviour.ai.goal.attack;

import ru.dordalia.thedawnera.common.entity.behaviour.ai.goal.CustomGoal;
import ru.dordalia.thedawnera.common.entity.content.base.BaseAnimal;

public class GoalMeleeAttackPacked<T extends BaseAnimal> extends GoalMeleeAttack<T> {

    public GoalMeleeAttackPacked(T mob, double speedModifier, boolean followingTargetEvenIfNotSeen) {
        super(mob, speedModifier, followingTargetEvenIfNotSeen);
    }

    public static class Builder extends GoalMeleeAttack.Builder {

        @Override
        public CustomGoal<BaseAnimal> create(BaseAnimal animal) {
            // Must mirror the parent's create; a setting added there is not picked up here.
            GoalMeleeAttackPacked goal = new GoalMeleeAttackPacked(animal, speedModifier.getFloat(), !shouldSeeTarget);
            goal.setMeleeRangeModifier(meleeRange.getDouble());
            goal.setTriggerStartAggression(startAggression);
            goal.setTriggerStopAggression(stopAggression);
            goal.setTriggerAttack(performAttack);
            return goal;
        }
    }
}
