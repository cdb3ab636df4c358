/*
 * Sends an untamed BaseAnimal to a target point when shouldPanic holds, that is when m_21188_ is
 * non-null or m_203117_ or m_6060_ is true. If m_6060_ holds, lookForWater first searches for a
 * block whose fluid has the FluidTags.f_13131_ tag and uses it as the destination. Otherwise, or
 * when none is found, findRandomPosition asks DefaultRandomPos for a point. m_8036_ stores the
 * coordinates in posX, posY and posZ, m_8056_ fires the optional start trigger and hands them to
 * navigation, and m_8045_ runs until navigation reports m_26571_. The Builder supplies Speed and
 * an optional StartPanic trigger.
 */
package ru.dordalia.thedawnera.common.entity.behaviour.ai.goal.avoid;

import com.google.gson.JsonObject;

import java.util.EnumSet;

import net.minecraft.core.BlockPos;
import net.minecraft.tags.FluidTags;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.util.DefaultRandomPos;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.phys.Vec3;

import ru.dordalia.thedawnera.common.entity.behaviour.ai.goal.CustomGoal;
import ru.dordalia.thedawnera.common.entity.behaviour.ai.goal.GoalTrigger;
import ru.dordalia.thedawnera.common.entity.behaviour.properties.ai.CustomGoalFactory;
import ru.dordalia.thedawnera.common.entity.behaviour.properties.misc.NumberProperty;
import ru.dordalia.thedawnera.common.entity.content.base.BaseAnimal;
import ru.dordalia.thedawnera.common.io.json.JsonField;

public class GoalPanicOfDamage<T extends BaseAnimal> extends CustomGoal<T> {

    protected final double speedModifier;

    /**
     * Destination written by whichever branch of m_8036_ succeeds and read in m_8056_.
     */
    protected double posX;
    protected double posY;
    protected double posZ;
    /**
     * True only between m_8056_ and m_8041_ of a run.
     */
    protected boolean isRunning;

    /**
     * Stays null when no StartPanic key is given; m_8056_ passes it through tryToTrigger.
     */
    private GoalTrigger.ForMob triggerStartPanic;

    public GoalPanicOfDamage (T mob, double speedModifier) {
        super(mob);

        this.speedModifier = speedModifier;
        this.m_7021_(EnumSet.of(Goal.Flag.MOVE));
    }

    @Override
    public boolean m_8036_() {
        if (!isCanBeUsed()) return false;

        if (this.mob.isTamed()) return false;

        if (!this.shouldPanic()) {
            return false;
        } else if (this.mob.m_6060_()) {
            // Search range 5; a found block's integer coordinates become the destination directly,
            // skipping findRandomPosition.
            BlockPos blockpos = this.lookForWater(this.mob.m_9236_(), this.mob, 5);
            if (blockpos != null) {
                this.posX = blockpos.m_123341_();
                this.posY = blockpos.m_123342_();
                this.posZ = blockpos.m_123343_();
                return true;
            }
        }

        // Reached when m_6060_ is false or lookForWater returned null.
        return this.findRandomPosition();
    }

    @Override
    public boolean m_8045_() {
        if (!isCanBeContinuedToUse()) return false;

        if (this.mob.isTamed()) return false;

        return !this.mob.m_21573_().m_26571_();
    }

    @Override
    public void m_8056_() {
        tryToTrigger(this.triggerStartPanic, () -> this.triggerStartPanic.activate(this.mob));

        // Navigation gets coordinates rather than a prebuilt path, so the path is only computed
        // here; m_8036_ never checks that one exists.
        this.mob.m_21573_().m_26519_(this.posX, this.posY, this.posZ, this.speedModifier);
        this.isRunning = true;
    }

    @Override
    public void m_8041_() {
        this.isRunning = false;
    }

    protected boolean findRandomPosition() {
        // 5 and 4 are passed to m_148403_; a null result makes m_8036_ return false.
        Vec3 vec3 = DefaultRandomPos.m_148403_(this.mob, 5, 4);
        if (vec3 == null) {
            return false;
        } else {
            this.posX = vec3.f_82479_;
            this.posY = vec3.f_82480_;
            this.posZ = vec3.f_82481_;
            return true;
        }
    }

    protected BlockPos lookForWater(BlockGetter level, Entity entity, int range) {
        BlockPos blockpos = entity.m_20183_();
        // Returns null at once when the shape from m_60812_ at the entity's own block is not
        // m_83281_; otherwise m_121930_ scans around that position, range horizontally and 1
        // vertically, for a position whose fluid has the f_13131_ tag, or null if none.
        return !level.m_8055_(blockpos).m_60812_(level, blockpos).m_83281_() ? null : BlockPos.m_121930_(entity.m_20183_(), range, 1, (blockPos) -> level.m_6425_(blockPos).m_205070_(FluidTags.f_13131_)).orElse(null);
    }

    protected boolean shouldPanic() {
        // Any one of the three conditions is enough to panic.
        return this.mob.m_21188_() != null || this.mob.m_203117_() || this.mob.m_6060_();
    }

    public void setTriggerStartPanic(GoalTrigger.ForMob trigger) {
        this.triggerStartPanic = trigger;
    }

    public static class Builder extends CustomGoalFactory {
        @JsonField(value = "Speed")
        private NumberProperty speedModifier = NumberProperty.uniform(1D);
        private GoalTrigger.ForMob triggerStartPanic;

        @Override
        public CustomGoal<? extends BaseAnimal> create(BaseAnimal mob) {
            // The trigger is attached after construction, so a goal made without the Builder has
            // none until setTriggerStartPanic is called.
            GoalPanicOfDamage<BaseAnimal> goal = new GoalPanicOfDamage<>(mob, this.speedModifier.getDouble());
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
