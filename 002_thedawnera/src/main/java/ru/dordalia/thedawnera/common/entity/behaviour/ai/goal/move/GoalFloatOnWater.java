/*
 * Pushes a BaseAnimal upward with a fixed vertical speed of 0.1 each tick while it is in deep
 * enough fluid. The start and continue checks share one condition, and the nested Builder lets the
 * goal factory create the goal per animal.
 */
package ru.dordalia.thedawnera.common.entity.behaviour.ai.goal.move;

import java.util.EnumSet;

import net.minecraft.tags.FluidTags;
import net.minecraft.world.entity.ai.goal.Goal;

import ru.dordalia.thedawnera.common.entity.behaviour.ai.goal.CustomGoal;
import ru.dordalia.thedawnera.common.entity.behaviour.properties.ai.CustomGoalFactory;
import ru.dordalia.thedawnera.common.entity.content.base.BaseAnimal;

public class GoalFloatOnWater<T extends BaseAnimal> extends CustomGoal<T> {

    public GoalFloatOnWater(T mob) {
        super(mob);
        this.mob.m_21573_().m_7008_(true);
        // Claims only the JUMP flag, so goals holding other flags can still run alongside it.
        this.m_7021_(EnumSet.of(Goal.Flag.JUMP));
    }

    @Override
    public boolean m_8036_() {
        if (!isCanBeUsed()) {
            return false;
        }
        // Because && binds tighter than ||, this is true in three cases: water deeper than
        // m_20204_; any time m_20077_ holds, whatever the depth; or any fluid type the mob can
        // swim in whose height exceeds m_20204_.
        return mob.m_20069_() && (mob.m_204036_(FluidTags.f_13131_) > mob.m_20204_()) || mob.m_20077_() || mob.isInFluidType((fluidType,height)->mob.canSwimInFluidType(fluidType) && height > mob.m_20204_());
    }

    @Override
    public boolean m_8045_() {
        if (!isCanBeContinuedToUse()) {
            return false;
        }
        return mob.m_20069_() && (mob.m_204036_(FluidTags.f_13131_) > mob.m_20204_()) || mob.m_20077_() || mob.isInFluidType((fluidType,height)->mob.canSwimInFluidType(fluidType) && height > mob.m_20204_());
    }

    @Override
    public boolean m_183429_() {
        return true;
    }

    @Override
    public void m_8037_() {
        // Only the vertical component is replaced; x and z are copied from the current motion, so
        // horizontal movement carries on.
        mob.m_20334_(mob.m_20184_().f_82479_, 0.1F, mob.m_20184_().f_82481_);
    }

    public static class Builder extends CustomGoalFactory {

        @Override
        public CustomGoal<BaseAnimal> create(BaseAnimal baseAnimal) {
            return new GoalFloatOnWater<>(baseAnimal);
        }
    }
}
