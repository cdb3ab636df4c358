/*
 * Base for the mod's animal goals. It holds the owning animal and lets other code attach optional
 * start and continue conditions as suppliers. Subclasses call isCanBeUsed and
 * isCanBeContinuedToUse at the top of their own checks, and tryToTrigger runs a callback only when
 * a trigger is configured.
 */
package ru.dordalia.thedawnera.common.entity.behaviour.ai.goal;

import java.util.function.BooleanSupplier;

import net.minecraft.world.entity.ai.goal.Goal;

import ru.dordalia.thedawnera.common.entity.content.base.BaseAnimal;

public abstract class CustomGoal<T extends BaseAnimal> extends Goal {

    protected final T mob;

    private BooleanSupplier canUseCondition;
    private BooleanSupplier canContinueUseCondition;
    /**
     * When true, the goal can continue only if the start condition also passes, on top of the
     * continue condition.
     */
    private boolean shouldCanBeUsedToContinue = false;

    public CustomGoal(T mob) {
        this.mob = mob;
    }

    /**
     * The trigger is used only for the null check and the runnable does the work, so on false the
     * caller can fall back to its default behaviour.
     */
    public boolean tryToTrigger(GoalTrigger trigger, Runnable call) {
        if (trigger != null) {
            call.run();
            return true;
        }
        return false;
    }

    public boolean isCanBeUsed() {
        if (canUseCondition == null) return true;
        return canUseCondition.getAsBoolean();
    }

    /**
     * A null supplier counts as passing, so a goal with no conditions keeps running.
     */
    public boolean isCanBeContinuedToUse() {
        if (isShouldCanBeUsedToContinue() && !this.isCanBeUsed()) {
            return false;
        }
        if (canContinueUseCondition == null) return true;
        return canContinueUseCondition.getAsBoolean();
    }

    public boolean isShouldCanBeUsedToContinue() {
        return shouldCanBeUsedToContinue;
    }

    public void setCanUseCondition(BooleanSupplier canUseCondition) {
        this.canUseCondition = canUseCondition;
    }

    public void setCanContinueUseCondition(BooleanSupplier canContinueUseCondition) {
        this.canContinueUseCondition = canContinueUseCondition;
    }

    public void setShouldCanBeUsedToContinue(boolean shouldCanBeUsedToContinue) {
        this.shouldCanBeUsedToContinue = shouldCanBeUsedToContinue;
    }

    public T getMob() {
        return mob;
    }
}
