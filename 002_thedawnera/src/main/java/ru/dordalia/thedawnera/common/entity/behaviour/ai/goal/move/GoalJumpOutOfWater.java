/*
 * Throws a BaseAnimal out of water along its view direction and plays its "jump" action. It can
 * start only when m_20069_() holds, the block above the mob passes m_60795_(), and the jump action
 * is not already playing. The launch velocity is set once at start; each later tick only eases the
 * pitch toward the direction of motion. The goal lasts exactly as long as the action controller
 * reports the jump action, and the Builder supplies the two speeds.
 */
package ru.dordalia.thedawnera.common.entity.behaviour.ai.goal.move;

import java.util.EnumSet;

import net.minecraft.util.Mth;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.phys.Vec3;

import ru.astemir.astemirlib.common.action.ActionState;
import ru.astemir.astemirlib.common.math.MathUtils;
import ru.dordalia.thedawnera.common.entity.behaviour.ai.goal.CustomGoal;
import ru.dordalia.thedawnera.common.entity.behaviour.properties.ai.CustomGoalFactory;
import ru.dordalia.thedawnera.common.entity.behaviour.properties.misc.NumberProperty;
import ru.dordalia.thedawnera.common.entity.content.base.BaseAnimal;
import ru.dordalia.thedawnera.common.io.json.JsonField;

public class GoalJumpOutOfWater<T extends BaseAnimal> extends CustomGoal<T> {

    private double horizontalSpeed;
    private double verticalSpeed;

    public GoalJumpOutOfWater(T mob, double horizontalSpeed, double verticalSpeed) {
        super(mob);
        this.horizontalSpeed = horizontalSpeed;
        this.verticalSpeed = verticalSpeed;
        m_7021_(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.JUMP, Goal.Flag.LOOK));
    }

    @Override
    public boolean m_8036_() {
        if (!isCanBeUsed()) {
            return false;
        }
        // Stops the goal from starting again while the jump action is still playing.
        if (mob.actionController.is(getJumpState())) {
            return false;
        }
        return mob.m_20069_() && mob.m_9236_().m_8055_(mob.m_20183_().m_7494_()).m_60795_();
    }

    @Override
    public boolean m_8045_() {
        if(!isCanBeContinuedToUse()){
            return false;
        }
        // The goal's lifetime is tied wholly to the action state, so it ends when the jump action
        // ends.
        if (mob.actionController.is(getJumpState())) {
            return true;
        }
        return false;
    }

    @Override
    public void m_8056_() {
        Vec3 viewVec = mob.m_20252_(0);
        mob.actionController.playAction(getJumpState());
        // Only X and Z follow the view vector, scaled by horizontalSpeed. Y is set to
        // verticalSpeed directly. For example, a view of (0.6, y, 0.8) with horizontalSpeed 0.6
        // gives velocity (0.36, 0.8, 0.48).
        mob.m_20334_(viewVec.f_82479_ * horizontalSpeed, verticalSpeed, viewVec.f_82481_ * horizontalSpeed);
        mob.f_19812_ = true;
        mob.m_21573_().m_26573_();
    }

    /**
     * Left empty, so stopping the goal resets nothing.
     */
    public void m_8041_() {
    }

    public boolean m_6767_() {
        return false;
    }

    @Override
    public boolean m_183429_() {
        return true;
    }

    @Override
    public void m_8037_() {
        // Tilt the mob's pitch toward its current direction of motion
        Vec3 vec3 = mob.m_20184_();
            double horizontalDistance = vec3.m_165924_();
            // Mth.m_14136_ is applied to the vertical speed and the horizontal length, and the
            // result is turned from radians into degrees by 180/PI.
            float xRot = (float)(Mth.m_14136_(vec3.f_82480_, horizontalDistance) * (double)(180F / (float)Math.PI));
            // Each tick blends the current pitch toward -xRot with factor 0.4, so the change is
            // smoothed over several ticks.
            mob.m_146926_(MathUtils.lerp(mob.m_146909_(), -xRot, 0.4f));
    }

    private ActionState getJumpState(){
        // The action is looked up by name on each call, so the start, continue and launch paths
        // all use the same "jump" action.
        return mob.actionController.getActionByName("jump");
    }

    public static class Builder extends CustomGoalFactory {

        @JsonField("HorizontalSpeed")
        private NumberProperty horizontalSpeed = NumberProperty.uniform(0.6F);
        @JsonField("VerticalSpeed")
        private NumberProperty verticalSpeed = NumberProperty.uniform(0.8F);

        @Override
        public CustomGoal<? extends BaseAnimal> create(BaseAnimal animal) {
            return new GoalJumpOutOfWater(animal, horizontalSpeed.getDouble(), verticalSpeed.getDouble());
        }
    }

}
