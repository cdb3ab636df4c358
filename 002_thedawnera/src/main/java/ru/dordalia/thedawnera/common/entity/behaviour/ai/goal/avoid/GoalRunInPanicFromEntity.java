/*
 * Makes an untamed BaseAnimal run from a nearby living entity whose m_6095_ differs from its own,
 * chosen through avoidPredicate. panicAndRun does the search, picks a point with DefaultRandomPos
 * relative to that entity and stores a new path. m_8036_ calls it once, and m_8037_ calls it again
 * whenever the stored path is null or m_77392_ reports true; otherwise m_8037_ re-applies the
 * stored path at walk speed, then chooses walk or sprint by comparing m_20280_ with 49. Mobs
 * implementing ScaredMob must pass canBeScared to start, get 200 scared ticks on start and keep
 * running while isScared holds. The StartPanic trigger receives both the mob and the avoided
 * entity.
 */
package ru.dordalia.thedawnera.common.entity.behaviour.ai.goal.avoid;

import com.google.gson.JsonObject;

import java.util.EnumSet;
import java.util.function.Predicate;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.entity.ai.targeting.TargetingConditions;
import net.minecraft.world.entity.ai.util.DefaultRandomPos;
import net.minecraft.world.level.pathfinder.Path;
import net.minecraft.world.phys.Vec3;

import ru.dordalia.thedawnera.common.entity.behaviour.ai.goal.CustomGoal;
import ru.dordalia.thedawnera.common.entity.behaviour.ai.goal.GoalTrigger;
import ru.dordalia.thedawnera.common.entity.behaviour.properties.ai.CustomGoalFactory;
import ru.dordalia.thedawnera.common.entity.behaviour.properties.misc.MobCondition;
import ru.dordalia.thedawnera.common.entity.behaviour.properties.misc.NumberProperty;
import ru.dordalia.thedawnera.common.entity.content.base.BaseAnimal;
import ru.dordalia.thedawnera.common.entity.content.base.ScaredMob;
import ru.dordalia.thedawnera.common.io.json.JsonField;

public class GoalRunInPanicFromEntity<T extends BaseAnimal> extends CustomGoal<T> {

    protected final PathNavigation pathNav;
    protected final float maxDist;

    protected Path path;
    /**
     * Replaced on every panicAndRun call, so it may become null mid-run after a failed re-search.
     */
    protected LivingEntity toAvoid;

    /**
     * Only avoidPredicate is applied here, with maxDist as range; the m_6095_ filter is applied
     * separately in panicAndRun.
     */
    private final TargetingConditions avoidEntityTargeting;
    private final double walkSpeedModifier;
    private final double sprintSpeedModifier;

    private GoalTrigger.ForMobTarget triggerStartPanic;

    public GoalRunInPanicFromEntity(
            T mob,
            float maxDist,
            double walkSpeedModifier,
            double sprintSpeedModifier,
            Predicate<LivingEntity> avoidPredicate) {

        super(mob);

        this.maxDist = maxDist;
        this.walkSpeedModifier = walkSpeedModifier;
        this.sprintSpeedModifier = sprintSpeedModifier;
        this.pathNav = mob.m_21573_();
        this.avoidEntityTargeting = TargetingConditions.m_148352_().m_26883_(maxDist).m_26888_(avoidPredicate);
        this.m_7021_(EnumSet.of(Goal.Flag.MOVE));
    }

    @Override
    public boolean m_8036_() {
        if (!isCanBeUsed()) return false;

        if (this.mob.isTamed()) return false;
        // A mob that is not a ScaredMob passes this check.
        if (this.mob instanceof ScaredMob scaredMob && !scaredMob.canBeScared()) return false;

        return panicAndRun();
    }

    @Override
    public boolean m_8045_() {
        if (!isCanBeContinuedToUse()) return false;

        if (this.mob.isTamed()) return false;

        // A ScaredMob keeps running while isScared holds. Other mobs continue until
        // m_188503_(40) yields 0.
        if (this.mob instanceof ScaredMob scaredMob) {
            return scaredMob.isScared();
        }

        return this.mob.m_217043_().m_188503_(40) != 0;
    }

    @Override
    public void m_8056_() {
        // The trigger runs before the scared ticks are set, with toAvoid as found by m_8036_.
        tryToTrigger(this.triggerStartPanic, () -> this.triggerStartPanic.activate(this.mob, this.toAvoid));
        if (this.mob instanceof ScaredMob scaredMob) {
            // After this, m_8045_ relies on isScared for ScaredMob instances.
            scaredMob.setScaredTicks(200);
        }
    }

    @Override
    public void m_8041_() {
        this.toAvoid = null;
    }

    @Override
    public void m_8037_() {
        // A null or m_77392_ path triggers a fresh search, which also replaces toAvoid; otherwise
        // the same stored path is passed to m_26536_ on every tick.
        if (this.path == null || this.path.m_77392_()) {
            panicAndRun();
        } else {
            this.pathNav.m_26536_(this.path, this.walkSpeedModifier);
        }

        // Skips the speed switch when the last search found nothing.
        if (this.toAvoid != null) {
            if (this.mob.m_20280_(this.toAvoid) < 49) {
                this.mob.m_21573_().m_26517_(this.sprintSpeedModifier);
            } else {
                this.mob.m_21573_().m_26517_(this.walkSpeedModifier);
            }
        }
    }

    private boolean panicAndRun() {
        // The lambda drops entities sharing the mob's m_6095_ before avoidEntityTargeting is
        // applied.
        this.toAvoid = this.mob.m_9236_().m_45982_(
                this.mob.m_9236_().m_6443_(
                        LivingEntity.class,
                        this.mob.m_20191_().m_82377_(this.maxDist, 3.0D, this.maxDist),
                        target -> target.m_6095_() != this.mob.m_6095_()),
                this.avoidEntityTargeting,
                this.mob,
                this.mob.m_20185_(),
                this.mob.m_20186_(),
                this.mob.m_20189_()
        );
        if (this.toAvoid == null) {
            return false;
        } else if (this.toAvoid.m_6095_() == this.mob.m_6095_()) {
            return false;
        } else {
            Vec3 vec3 = DefaultRandomPos.m_148407_(this.mob, 24, 7, this.toAvoid.m_20182_());
            if (vec3 == null) {
                return false;
            } else if (this.toAvoid.m_20275_(vec3.f_82479_, vec3.f_82480_, vec3.f_82481_) < this.toAvoid.m_20280_(this.mob)) {
                return false;
            } else {
                // Returns true whatever m_26524_ gives; a null path makes m_8037_ run panicAndRun
                // again on its next tick.
                this.path = this.pathNav.m_26524_(vec3.f_82479_, vec3.f_82480_, vec3.f_82481_, 0);
                return true;
            }
        }
    }


    public void setTriggerStartPanic(GoalTrigger.ForMobTarget trigger) {
        this.triggerStartPanic = trigger;
    }

    /**
     * Reads MaxDistance, WalkSpeed and SprintSpeed with defaults 10, 1 and 2, plus optional
     * TargetConditions and StartPanic in deserialize.
     */
    public static class Builder extends CustomGoalFactory {

        @JsonField(value = "MaxDistance")
        private NumberProperty maxDistance = NumberProperty.uniform(10D);
        @JsonField(value = "WalkSpeed")
        private NumberProperty walkSpeedModifier = NumberProperty.uniform(1D);
        @JsonField(value = "SprintSpeed")
        private NumberProperty sprintSpeedModifier = NumberProperty.uniform(2D);
        private Predicate<LivingEntity> targetConditions = (mob) -> true;
        private GoalTrigger.ForMobTarget triggerStartPanic;

        @Override
        public GoalRunInPanicFromEntity<BaseAnimal> create(BaseAnimal mob) {
            GoalRunInPanicFromEntity<BaseAnimal> goal = new GoalRunInPanicFromEntity<>(mob,
                    this.maxDistance.getFloat(),
                    this.walkSpeedModifier.getDouble(),
                    this.sprintSpeedModifier.getDouble(),
                    this.targetConditions);
            // Attached after construction, so it may be null when StartPanic was absent.
            goal.setTriggerStartPanic(this.triggerStartPanic);
            return goal;
        }

        @Override
        public void deserialize(JsonObject json) {
            if (json.has("TargetConditions")) {
                this.targetConditions = MobCondition.parsePredicate(LivingEntity.class, json, "TargetConditions");
            }
            if (json.has("StartPanic")) {
                this.triggerStartPanic = GoalTrigger.ForMobTarget.fromJson(json, "StartPanic");
            }
        }
    }
}
