/*
 * Turns the mob's head briefly, either toward a random horizontal direction or toward a nearby
 * living entity. The start check passes on a 5% random roll unless m_217005_ is true. Setup picks
 * an angle and a duration and sometimes looks up a nearby entity. Each tick counts the duration
 * down and steers the look control. The stop override clears the entity choice so it does not
 * carry over to the next run.
 */
package ru.dordalia.thedawnera.common.entity.behaviour.ai.goal.move;

import java.util.EnumSet;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.targeting.TargetingConditions;

import ru.astemir.astemirlib.common.math.RandomUtils;
import ru.dordalia.thedawnera.common.entity.behaviour.ai.goal.CustomGoal;
import ru.dordalia.thedawnera.common.entity.behaviour.properties.ai.CustomGoalFactory;
import ru.dordalia.thedawnera.common.entity.content.base.BaseAnimal;

public class GoalRandomLookAround <T extends BaseAnimal> extends CustomGoal<T> {
    private LivingEntity target;
    private double relX;
    private double relZ;
    private int lookTime;

    private boolean lookAtMob = false;

    public GoalRandomLookAround(T mob) {
        super(mob);
        // Claims only LOOK, so movement goals can run at the same time.
        this.m_7021_(EnumSet.of(Goal.Flag.LOOK));
    }

    @Override
    public boolean m_8036_() {
        if (!isCanBeUsed()) return false;
        if (this.mob.m_217005_()) {
            return false;
        }
        return this.mob.m_217043_().m_188501_() < 0.05f;
    }

    @Override
    public boolean m_8045_() {
        if (!isCanBeContinuedToUse()) return false;
        if (this.mob.m_217005_()) {
            return false;
        }
        // The check is >= 0, so the goal runs one tick past zero. For example, lookTime 20 gives
        // 21 ticks.
        return this.lookTime >= 0;
    }

    @Override
    public void m_8056_() {
        // The angle is spread over a full circle, so relX and relZ form a unit vector on the
        // horizontal plane.
        double d0 = Math.PI * 2 * this.mob.m_217043_().m_188500_();
        this.relX = Math.cos(d0);
        this.relZ = Math.sin(d0);
        // lookTime is 20 plus a random draw bounded by 20.
        this.lookTime = 20 + this.mob.m_217043_().m_188503_(20);
        if (RandomUtils.doWithChance(50)){
            // Searches the mob's bounding box grown by 8 for a LivingEntity, using the mob's
            // position as the reference point.
            this.target = this.mob.m_9236_().m_45963_(LivingEntity.class, TargetingConditions.m_148353_(), this.mob, this.mob.m_20185_(), this.mob.m_20186_(), this.mob.m_20189_(), this.mob.m_20191_().m_82400_(8));
            // If no entity is found, the tick falls back to the random direction.
            this.lookAtMob = this.target != null;
        }
    }

    @Override
    public void m_8041_() {
        // Cleared on stop so a later run whose chance roll fails doesn't look at an old target.
        this.target = null;
        this.lookAtMob = false;
    }

    @Override
    public boolean m_183429_() {
        return true;
    }

    @Override
    public void m_8037_() {
        --this.lookTime;
        if (lookAtMob && this.target != null){
            this.mob.m_21563_().m_24960_(this.target, 5, 5);
        }else{
            // Looks at a point one block away in the chosen direction, at the mob's m_20188_
            // height.
            this.mob.m_21563_().m_24950_(this.mob.m_20185_() + this.relX, this.mob.m_20188_(), this.mob.m_20189_() + this.relZ, 5, 5);
        }
    }

    /**
     * Has no configurable settings and builds a plain goal for the given animal.
     */
    public static class Builder extends CustomGoalFactory{

        @Override
        public GoalRandomLookAround create(BaseAnimal animal) {
            return new GoalRandomLookAround<>(animal);
        }
    }
}
