/*
 * Makes an untamed ScaredMob run to points chosen by DefaultRandomPos around its own position.
 * m_8036_ starts the goal only for mobs implementing ScaredMob whose canBeScared holds and for
 * which panicAndRun found a point. m_8056_ fires the optional StartPanic trigger and sets 200
 * scared ticks, and m_8045_ continues while isScared holds. Each tick, m_8037_ picks a new point
 * when the path is null or m_77392_ reports true, otherwise re-applies the stored path, then sets
 * the speed modifier.
 */
package ru.dordalia.thedawnera.common.entity.behaviour.ai.goal.avoid;

import com.google.gson.JsonObject;

import java.util.EnumSet;

import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.entity.ai.util.DefaultRandomPos;
import net.minecraft.world.level.pathfinder.Path;
import net.minecraft.world.phys.Vec3;

import ru.dordalia.thedawnera.common.entity.behaviour.ai.goal.CustomGoal;
import ru.dordalia.thedawnera.common.entity.behaviour.ai.goal.GoalTrigger;
import ru.dordalia.thedawnera.common.entity.behaviour.properties.ai.CustomGoalFactory;
import ru.dordalia.thedawnera.common.entity.behaviour.properties.misc.NumberProperty;
import ru.dordalia.thedawnera.common.entity.content.base.BaseAnimal;
import ru.dordalia.thedawnera.common.entity.content.base.ScaredMob;
import ru.dordalia.thedawnera.common.io.json.JsonField;

public class GoalRunInPanicRandomly<T extends BaseAnimal> extends CustomGoal<T> {

    protected final PathNavigation pathNav;
    protected Path path;

    private final double speedModifier;

    private GoalTrigger.ForMob triggerStartPanic;

    public GoalRunInPanicRandomly(
            T mob,
            double speedModifier) {

        super(mob);

        this.speedModifier = speedModifier;
        this.pathNav = mob.m_21573_();
        this.m_7021_(EnumSet.of(Goal.Flag.MOVE));
    }

    @Override
    public boolean m_8036_() {
        if (!isCanBeUsed()) return false;

        if (this.mob.isTamed()) return false;
        if (this.mob instanceof ScaredMob scaredMob) {
            if (!scaredMob.canBeScared()) return false;
        } else {
            // A mob that is not a ScaredMob never starts this goal.
            return false;
        }

        return panicAndRun();
    }

    @Override
    public boolean m_8045_() {
        if (!isCanBeContinuedToUse()) return false;

        if (this.mob.isTamed()) return false;

        if (this.mob instanceof ScaredMob scaredMob) {
            return scaredMob.isScared();
        }

        return this.mob.m_217043_().m_188503_(40) == 0;
    }

    @Override
    public void m_8056_() {
        tryToTrigger(this.triggerStartPanic, () -> this.triggerStartPanic.activate(this.mob));
        if (this.mob instanceof ScaredMob scaredMob) {
            // 200 scared ticks, which m_8045_ then reads back through isScared.
            scaredMob.setScaredTicks(200);
        }
    }

    @Override
    public void m_8037_() {
        if (this.path == null || this.path.m_77392_()) {
            panicAndRun();
        } else {
            this.pathNav.m_26536_(this.path, this.speedModifier);
        }
        // The single speedModifier is applied every tick; there is no separate sprint value here.
        this.mob.m_21573_().m_26517_(this.speedModifier);
    }

    private boolean panicAndRun() {
        // The reference point passed with 24 and 7 is the mob's own m_20182_, not another entity.
        Vec3 vec3 = DefaultRandomPos.m_148407_(this.mob, 24, 7, this.mob.m_20182_());

        if (vec3 == null) {
            return false;
        } else {
            // Returns true whatever m_26524_ gives; a null path makes m_8037_ search again on its
            // next tick.
            this.path = this.pathNav.m_26524_(vec3.f_82479_, vec3.f_82480_, vec3.f_82481_, 0);
            return true;
        }
    }

    public void setTriggerStartPanic(GoalTrigger.ForMob trigger) {
        this.triggerStartPanic = trigger;
    }

    public static class Builder extends CustomGoalFactory {

        /**
         * The key here is SpeedModifier, unlike Speed in GoalPanicOfDamage; the default is 1.
         */
        @JsonField(value = "SpeedModifier")
        private NumberProperty speedModifier = NumberProperty.uniform(1D);
        private GoalTrigger.ForMob triggerStartPanic;

        @Override
        public GoalRunInPanicRandomly<BaseAnimal> create(BaseAnimal mob) {
            GoalRunInPanicRandomly<BaseAnimal> goal = new GoalRunInPanicRandomly<>(mob,
                    this.speedModifier.getDouble());
            goal.setTriggerStartPanic(this.triggerStartPanic);
            return goal;
        }

        @Override
        public void deserialize(JsonObject json) {
            if (json.has("StartPanic")) {
                this.triggerStartPanic = GoalTrigger.ForMob.fromJson(json, "StartPanic");
            }
        }
    }
}
