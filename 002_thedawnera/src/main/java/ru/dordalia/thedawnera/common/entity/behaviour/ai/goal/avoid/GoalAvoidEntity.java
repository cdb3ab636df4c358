/*
 * Makes a BaseAnimal move away from a nearby entity of the configured class that passes both
 * predicates. It picks a point with DefaultRandomPos relative to that entity and walks there along
 * a path built up front. m_8036_ does the search, builds the path and stores toAvoid and path.
 * m_8056_ then starts navigation on that stored path, and m_8037_ switches speed each tick by
 * comparing m_20280_ to the stored entity against 49. m_8045_ keeps the goal running until
 * navigation reports m_26571_, and m_8041_ clears toAvoid. The nested Builder creates instances
 * from JSON-configured numbers and an optional TargetConditions predicate.
 */
package ru.dordalia.thedawnera.common.entity.behaviour.ai.goal.avoid;

import com.google.gson.JsonObject;

import java.util.EnumSet;
import java.util.function.Predicate;

import javax.annotation.Nullable;

import net.minecraft.world.entity.EntitySelector;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.entity.ai.targeting.TargetingConditions;
import net.minecraft.world.entity.ai.util.DefaultRandomPos;
import net.minecraft.world.level.pathfinder.Path;
import net.minecraft.world.phys.Vec3;

import ru.dordalia.thedawnera.common.entity.behaviour.ai.goal.CustomGoal;
import ru.dordalia.thedawnera.common.entity.behaviour.properties.ai.CustomGoalFactory;
import ru.dordalia.thedawnera.common.entity.behaviour.properties.misc.MobCondition;
import ru.dordalia.thedawnera.common.entity.behaviour.properties.misc.NumberProperty;
import ru.dordalia.thedawnera.common.entity.content.base.BaseAnimal;
import ru.dordalia.thedawnera.common.io.json.JsonField;

public class GoalAvoidEntity<T extends BaseAnimal, K extends LivingEntity> extends CustomGoal<T> {

    protected final PathNavigation pathNav;
    protected final Class<K> avoidClass;
    /**
     * Horizontal half-size of the search box and the range given to avoidEntityTargeting; the
     * vertical reach of the box is fixed at 3.
     */
    protected final float maxDist;

    /**
     * Set by m_8036_ and cleared by m_8041_; m_8037_ passes it to m_20280_ without a null check,
     * so it depends on m_8036_ having set it before the run.
     */
    @Nullable
    protected K toAvoid;
    /**
     * Built in m_8036_ and handed to navigation in m_8056_; m_8036_ returns true only when this is
     * non-null.
     */
    @Nullable
    protected Path path;

    private final double walkSpeedModifier;
    private final double sprintSpeedModifier;
    protected final Predicate<LivingEntity> avoidPredicate;
    protected final Predicate<LivingEntity> predicateOnAvoidEntity;
    private final TargetingConditions avoidEntityTargeting;

    public GoalAvoidEntity(
            T mob,
            Class<K> classToAvoid,
            Predicate<LivingEntity> avoidPredicate,
            float maxDist,
            double walkSpeedModifier,
            double sprintSpeedModifier,
            Predicate<LivingEntity> predicateOnAvoidEntity) {
        super(mob);

        this.avoidClass = classToAvoid;
        this.avoidPredicate = avoidPredicate;
        this.maxDist = maxDist;
        this.walkSpeedModifier = walkSpeedModifier;
        this.sprintSpeedModifier = sprintSpeedModifier;
        this.predicateOnAvoidEntity = predicateOnAvoidEntity;
        this.pathNav = mob.m_21573_();
        // The two predicates are joined with and, so an entity must pass avoidPredicate and
        // predicateOnAvoidEntity, within range maxDist.
        this.avoidEntityTargeting = TargetingConditions.m_148352_().m_26883_(maxDist).m_26888_(avoidPredicate.and(predicateOnAvoidEntity));
        this.m_7021_(EnumSet.of(Goal.Flag.MOVE));
    }

    @Override
    public boolean m_8036_() {
        // The CustomGoal gate runs before any world search, so a blocked goal does no entity
        // lookups.
        if (!isCanBeUsed()) return false;

        // Collects every avoidClass entity in the mob's box grown by maxDist horizontally and 3
        // vertically with an accept-all filter, then lets m_45982_ choose one using
        // avoidEntityTargeting and the mob's coordinates.
        this.toAvoid = this.mob.m_9236_().m_45982_(
                this.mob.m_9236_().m_6443_(this.avoidClass, this.mob.m_20191_().m_82377_(this.maxDist, 3.0D, this.maxDist), entity -> true),
                this.avoidEntityTargeting,
                this.mob,
                this.mob.m_20185_(),
                this.mob.m_20186_(),
                this.mob.m_20189_()
        );
        if (this.toAvoid == null) return false;

        // 16 and 7 are passed with the avoided entity's m_20182_; a null result means no point was
        // found, and the goal does not start.
        Vec3 vec3 = DefaultRandomPos.m_148407_(this.mob, 16, 7, this.toAvoid.m_20182_());
        if (vec3 == null) return false;
        // Rejects a point whose m_20275_ from the avoided entity is smaller than that entity's
        // m_20280_ to the mob, e.g. 20 against 30 is refused, 40 against 30 is kept.
        if (this.toAvoid.m_20275_(vec3.f_82479_, vec3.f_82480_, vec3.f_82481_) < this.toAvoid.m_20280_(this.mob)) return false;

        // The path is built here so m_8056_ can reuse it; a null path keeps the goal idle.
        this.path = this.pathNav.m_26524_(vec3.f_82479_, vec3.f_82480_, vec3.f_82481_, 0);
        return this.path != null;
    }

    @Override
    public boolean m_8045_() {
        if (!isCanBeContinuedToUse()) return false;

        // The run ends as soon as navigation reports m_26571_, with no fresh check on toAvoid.
        return !this.pathNav.m_26571_();
    }

    @Override
    public void m_8056_() {
        // Starts at walkSpeedModifier; m_8037_ may switch to the sprint value from the first tick.
        this.pathNav.m_26536_(this.path, this.walkSpeedModifier);
    }

    @Override
    public void m_8041_() {
        // Only toAvoid is reset; path stays until the next successful m_8036_ replaces it.
        this.toAvoid = null;
    }

    @Override
    public void m_8037_() {
        // Below 49 the sprint modifier applies, otherwise the walk modifier, re-evaluated every
        // tick while the goal runs.
        if (this.mob.m_20280_(this.toAvoid) < 49) {
            this.mob.m_21573_().m_26517_(this.sprintSpeedModifier);
        } else {
            this.mob.m_21573_().m_26517_(this.walkSpeedModifier);
        }
    }

    public static class Builder extends CustomGoalFactory {

        @JsonField(value = "MaxDistance")
        private NumberProperty maxDistance = NumberProperty.uniform(10D);
        @JsonField(value = "WalkSpeed")
        private NumberProperty walkSpeedModifier = NumberProperty.uniform(1D);
        @JsonField(value = "SprintSpeed")
        private NumberProperty sprintSpeedModifier = NumberProperty.uniform(2D);
        private Predicate<LivingEntity> targetConditions = (mob) -> true;

        @Override
        public CustomGoal<? extends BaseAnimal> create(BaseAnimal mob) {
            // The avoided class is always LivingEntity and the second predicate is always
            // EntitySelector.f_20406_, so only TargetConditions changes the filter; numbers are
            // read once per create and stay fixed in the goal's final fields.
            return new GoalAvoidEntity<>(mob,
                    LivingEntity.class,
                    this.targetConditions,
                    this.maxDistance.getFloat(),
                    this.walkSpeedModifier.getDouble(),
                    this.sprintSpeedModifier.getDouble(),
                    EntitySelector.f_20406_::test);
        }

        @Override
        public void deserialize(JsonObject json) {
            // Without the TargetConditions key the predicate stays accept-all.
            if (json.has("TargetConditions")) {
                this.targetConditions = MobCondition.parsePredicate(LivingEntity.class, json, "TargetConditions");
            }
        }
    }
}
