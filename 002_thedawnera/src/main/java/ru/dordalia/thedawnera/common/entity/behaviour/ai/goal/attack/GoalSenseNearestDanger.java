/*
 * Wakes a sleeping or resting animal when a different kind of living entity is close by. It works
 * only for BaseSleepingAnimal mobs and is held back for tamed ones ordered to WAIT. Start and
 * continue share one test, so the goal runs while the animal is still sleeping or resting and a
 * candidate remains. Each tick it forces the animal up, delays its next sleep, and clears its
 * state controller.
 */
package ru.dordalia.thedawnera.common.entity.behaviour.ai.goal.attack;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.targeting.TargetingConditions;

import ru.dordalia.thedawnera.common.entity.behaviour.ai.goal.CustomGoal;
import ru.dordalia.thedawnera.common.entity.behaviour.data.MobOrder;
import ru.dordalia.thedawnera.common.entity.behaviour.properties.ai.CustomGoalFactory;
import ru.dordalia.thedawnera.common.entity.content.base.BaseAnimal;
import ru.dordalia.thedawnera.common.entity.content.base.BaseSleepingAnimal;

public class GoalSenseNearestDanger<T extends BaseAnimal> extends CustomGoal<T> {

    /**
     * Stays null for mobs that are not BaseSleepingAnimal, so the goal never starts for them.
     */
    private BaseSleepingAnimal sleepingAnimal;

    public GoalSenseNearestDanger(T mob) {
        super(mob);
        if (mob instanceof BaseSleepingAnimal<?> sleepingAnimal) {
            this.sleepingAnimal = sleepingAnimal;
        }
    }

    @Override
    public boolean m_8036_() {
        if (!isCanBeUsed()) return false;
        if (this.mob.isTamed() && this.mob.getMovementOrderType() == MobOrder.Movement.WAIT) return false;

        // The null check comes before the sleep test, so m_8037_ only runs with sleepingAnimal
        // set.
        return sleepingAnimal != null && sleepingAnimal.isSleepingOrResting() && findNoisyTarget() != null;
    }

    @Override
    public boolean m_8045_() {
        if (!isCanBeContinuedToUse()) return false;
        if (this.mob.isTamed() && this.mob.getMovementOrderType() == MobOrder.Movement.WAIT) return false;

        return sleepingAnimal != null && sleepingAnimal.isSleepingOrResting() && findNoisyTarget() != null;
    }

    @Override
    public boolean m_183429_() {
        return true;
    }

    @Override
    public void m_8056_() {
        super.m_8056_();
    }

    @Override
    public void m_8037_() {
        sleepingAnimal.standOrWakeUp(true);
        // Runs every tick the goal is active; m_8045_ ends the goal once the animal is no longer
        // sleeping or resting.
        sleepingAnimal.delaySleeping(100, 200);
        sleepingAnimal.stateController.setNoState();
    }

    protected LivingEntity findNoisyTarget() {
        // Candidates lie in the mob's m_20191_ box grown by 5, 4 and 5, fail m_6047_, and have a
        // different m_6095_ from the mob. m_45982_ then reduces them to one entity, measured from
        // the mob's x, m_20188_ and z, or to null.
        return this.mob
                .m_9236_()
                .m_45982_(
                        this.mob.m_9236_().m_6443_(LivingEntity.class, mob.m_20191_().m_82377_(5.0, 4.0, 5.0), target -> !target.m_6047_() && target.m_6095_() != this.mob.m_6095_()),
                        TargetingConditions.m_148352_(),
                        this.mob,
                        this.mob.m_20185_(),
                        this.mob.m_20188_(),
                        this.mob.m_20189_()
                );
    }

    public static class Builder extends CustomGoalFactory {

        @Override
        public CustomGoal<BaseAnimal> create(BaseAnimal animal) {
            return new GoalSenseNearestDanger(animal);
        }
    }
}
