/*
 * Sends a BaseAnimal whose m_146764_ value is negative toward the nearest animal of its class
 * whose value is zero or more, repathing on an interval. The start check stores that animal in
 * parent. The continue check rechecks it with m_6084_ and by distance, and the stop hook clears
 * it. Tamed mobs take part only under the WANDER movement order.
 */
package ru.dordalia.thedawnera.common.entity.behaviour.ai.goal.move;

import java.util.List;

import net.minecraft.world.entity.animal.Animal;

import ru.dordalia.thedawnera.common.entity.behaviour.ai.goal.CustomGoal;
import ru.dordalia.thedawnera.common.entity.behaviour.data.MobOrder;
import ru.dordalia.thedawnera.common.entity.behaviour.properties.ai.CustomGoalFactory;
import ru.dordalia.thedawnera.common.entity.behaviour.properties.misc.NumberProperty;
import ru.dordalia.thedawnera.common.entity.content.base.BaseAnimal;
import ru.dordalia.thedawnera.common.io.json.JsonField;

public class GoalFollowParent<T extends BaseAnimal> extends CustomGoal<T> {

    private Animal parent;
    private final double speedModifier;
    private float visibilityDistance;
    private float maxAcceptableDistance;
    private int timeToRecalcPath;

    public GoalFollowParent(T mob, double speedModifier,float visibilityDistance, float maxAcceptableDistance) {
        super(mob);
        this.speedModifier = speedModifier;
        this.visibilityDistance = visibilityDistance;
        this.maxAcceptableDistance = maxAcceptableDistance;
    }

    @Override
    public boolean m_8036_() {
        if (!isCanBeUsed()) {
            return false;
        }
        if (mob.m_146764_() >= 0) {
            return false;
        }
        if (mob.isTamed() && mob.getMovementOrderType() != MobOrder.Movement.WANDER) {
            return false;
        }
        // Searches by the mob's runtime class in a box built from m_20191_ and visibilityDistance.
        // The mob itself fails the test below, because its own value is negative.
        List<? extends Animal> list = mob.m_9236_().m_45976_(mob.getClass(), mob.m_20191_().m_82377_(visibilityDistance, visibilityDistance, visibilityDistance));
        Animal nearestAdult = null;
        double nearestAdultDistance = Double.MAX_VALUE;
        for (Animal animal : list) {
            if (animal.m_146764_() >= 0) {
                double distance = mob.m_20280_(animal);
                // The strict > means an equal distance replaces the current pick, so on ties the
                // later list entry wins.
                if (distance > nearestAdultDistance) {
                    continue;
                }
                nearestAdultDistance = distance;
                nearestAdult = animal;
            }
        }
        if (nearestAdult == null) {
            return false;
        }
        // A nearest candidate already inside maxAcceptableDistance (default 8, squared 64) keeps
        // the goal from starting.
        if (nearestAdultDistance < maxAcceptableDistance * maxAcceptableDistance) {
            return false;
        }
        parent = nearestAdult;
        return true;
    }

    @Override
    public boolean m_8045_() {
        if (!isCanBeContinuedToUse()) {
            return false;
        }
        if (mob.m_146764_() >= 0) {
            return false;
        }
        if (!parent.m_6084_()) {
            return false;
        }
        if (mob.isTamed() && mob.getMovementOrderType() != MobOrder.Movement.WANDER) {
            return false;
        }

        double distance = mob.m_20280_(parent);
        // The continue bounds are fixed: the goal stops within 3 blocks (9) or beyond 16 (256).
        // With the default 8, a started mob keeps closing until 3 blocks.
        if (distance < 9) {
            return false;
        }
        else if (distance > 256) {
            return false;
        }
        return true;
    }

    @Override
    public void m_8056_() {
        this.timeToRecalcPath = 0;
    }

    @Override
    public void m_8041_() {
        this.parent = null;
    }

    @Override
    public void m_8037_() {
        if (--this.timeToRecalcPath <= 0) {
            this.timeToRecalcPath = this.m_183277_(10);
            // The path is recalculated every m_183277_(10) ticks; a countdown starting at 0 gives
            // an immediate first request.
            this.mob.m_21573_().m_5624_(parent,speedModifier);
        }
    }


    public static class Builder extends CustomGoalFactory {

        @JsonField("Speed")
        private NumberProperty speedModifier = NumberProperty.uniform(1.0);
        @JsonField("VisibilityDistance")
        private NumberProperty visibilityDistance = NumberProperty.uniform(16.0);
        @JsonField("AcceptableDistance")
        private NumberProperty acceptableDistance = NumberProperty.uniform(8.0);

        @Override
        public CustomGoal<? extends BaseAnimal> create(BaseAnimal baseAnimal) {
            return new GoalFollowParent(baseAnimal,speedModifier.getDouble(),visibilityDistance.getFloat(),acceptableDistance.getFloat());
        }
    }
}
