/*
 * Sends a grounded BaseAnimal that is not standing in fluid tagged FluidTags.f_13131_ toward the
 * first such fluid found in a box around it. The goal acts once per activation: m_8056_ scans and
 * hands the found block to the m_21566_ move control, and m_8045_ returning false ends the goal
 * right after. isShouldCanBeUsedToContinue is overridden to return true.
 */
package ru.dordalia.thedawnera.common.entity.behaviour.ai.goal.move;

import net.minecraft.core.BlockPos;
import net.minecraft.tags.FluidTags;
import net.minecraft.util.Mth;

import ru.dordalia.thedawnera.common.entity.behaviour.ai.goal.CustomGoal;
import ru.dordalia.thedawnera.common.entity.behaviour.properties.ai.CustomGoalFactory;
import ru.dordalia.thedawnera.common.entity.behaviour.properties.misc.NumberProperty;
import ru.dordalia.thedawnera.common.entity.content.base.BaseAnimal;
import ru.dordalia.thedawnera.common.io.json.JsonField;

public class GoalTryToFindWater<T extends BaseAnimal> extends CustomGoal<T> {

    private double speedModifier;

    public GoalTryToFindWater(T mob, double speedModifier) {
        super(mob);
        this.speedModifier = speedModifier;
    }

    @Override
    public boolean m_8036_() {
        if (!isCanBeUsed()){
            return false;
        }
        // Requires m_20096_ and no tagged fluid in the mob's own block, so a mob already in such
        // fluid never starts.
        return this.mob.m_20096_() && !this.mob.m_9236_().m_6425_(this.mob.m_20183_()).m_205070_(FluidTags.f_13131_);
    }

    @Override
    public boolean m_8045_() {
        return false;
    }

    @Override
    public boolean isShouldCanBeUsedToContinue() {
        return true;
    }

    @Override
    public void m_8056_(){
        BlockPos waterPos = null;
        // The box spans 10 blocks each way horizontally and runs from two below the mob's Y up to
        // m_146904_. The first tagged block in iteration order wins, not the nearest.
        for (BlockPos blockpos : BlockPos.m_121976_(Mth.m_14107_(this.mob.m_20185_() - 10.0D), Mth.m_14107_(this.mob.m_20186_() - 2.0D), Mth.m_14107_(this.mob.m_20189_() - 10.0D), Mth.m_14107_(this.mob.m_20185_() + 10.0D), this.mob.m_146904_(), Mth.m_14107_(this.mob.m_20189_() + 10.0D))) {
            if (this.mob.m_9236_().m_6425_(blockpos).m_205070_(FluidTags.f_13131_)) {
                waterPos = blockpos;
                break;
            }
        }
        // Nothing is done when the box holds no such fluid, and the goal still ends because
        // m_8045_ is false.
        if (waterPos != null) {
            // Uses the block's integer corner coordinates, not its centre, together with the
            // configured speed.
            this.mob.m_21566_().m_6849_(waterPos.m_123341_(), waterPos.m_123342_(), waterPos.m_123343_(), this.speedModifier);
        }
    }


    public static class Builder extends CustomGoalFactory{
        @JsonField("Speed")
        private NumberProperty speedModifier = NumberProperty.uniform(1.0);


        @Override
        public CustomGoal<? extends BaseAnimal> create(BaseAnimal animal) {
            return new GoalTryToFindWater(animal,speedModifier.getDouble());
        }
    }
}
