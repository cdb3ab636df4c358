/*
 * Moves a BaseAnimal to a block chosen by the inherited search and consumes that block on arrival.
 * The start check places rider, action and food-order gates ahead of the inherited nextStartTick
 * countdown, then calls findNearestBlock. achieveBlock passes the block's item to
 * TDELevelEvents.eatFood, calls m_46961_ on the position and then eat. The Builder reuses the
 * parent Builder's fields and passes achievePos on.
 */
package ru.dordalia.thedawnera.common.entity.behaviour.ai.goal.move;

import java.util.function.BiPredicate;

import net.minecraft.core.BlockPos;
import net.minecraft.world.item.ItemStack;

import ru.dordalia.thedawnera.common.TDELevelEvents;
import ru.dordalia.thedawnera.common.entity.behaviour.data.MobOrder;
import ru.dordalia.thedawnera.common.entity.content.base.BaseAnimal;

public class GoalGoAndEatBlock<T extends BaseAnimal> extends GoalMoveToBlock<T> {

    public GoalGoAndEatBlock(T mob, double speedModifier, int searchRange, int verticalSearchRange, int randomTick, float acceptableDistance, BiPredicate predicate) {
        super(mob, speedModifier, searchRange, verticalSearchRange, randomTick, acceptableDistance, predicate);
    }

    @Override
    public boolean m_8036_() {
        if (!isCanBeUsed()) {
            return false;
        }
        if (mob.m_6688_() != null) {
            return false;
        }
        if (!mob.actionController.isNoAction()) {
            return false;
        }
        // A tamed mob with DENY_EAT never starts; an untamed mob ignores the food order.
        if (mob.getFoodOrderType() == MobOrder.Eating.DENY_EAT && mob.isTamed()) {
            return false;
        }
        else if (nextStartTick > 0) {
            --nextStartTick;
            return false;
        } else {
            // The countdown is rescheduled before each search, so a failed findNearestBlock still
            // waits a full interval before the next try.
            this.nextStartTick = nextStartTick(mob);
            return this.findNearestBlock();
        }
    }

    @Override
    public void achieveBlock(BlockPos blockPos) {
        // The stack is read from the block at the position before m_46961_ is called on that
        // position.
        ItemStack itemStack = mob.m_9236_().m_8055_(blockPos).m_60734_().m_5456_().m_7968_();
        TDELevelEvents.eatFood(mob,itemStack);
        mob.m_9236_().m_46961_(blockPos, false);
        mob.eat(4.0f);
    }

    public static class Builder extends GoalMoveToBlock.Builder{

        @Override
        public GoalGoAndEatBlock create(BaseAnimal baseAnimal) {
            GoalGoAndEatBlock goal = new GoalGoAndEatBlock(baseAnimal,speedModifier.getDouble(),horizontalDistance.getInt(),verticalDistance.getInt(),interval.getInt(),acceptableDistance.getFloat(),predicate);
            goal.setTriggerAchievePos(achievePos);
            return goal;
        }
    }
}
