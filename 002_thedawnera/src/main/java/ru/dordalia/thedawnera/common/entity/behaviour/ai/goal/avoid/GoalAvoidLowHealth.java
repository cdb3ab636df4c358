/*
 * Makes an untamed BaseAnimal walk away from the entity returned by its m_21188_ once the ratio of
 * m_21223_ to m_21233_ is at most 0.25. m_8036_ checks the ratio, picks a point through
 * DefaultRandomPos relative to that entity and builds a path. m_8056_ starts navigation on that
 * path and passes null to m_6710_, and m_8037_ switches speed by comparing m_20280_ against 49.
 * The run continues while navigation has not reported m_26571_, m_21188_ stays non-null and the
 * mob is untamed.
 */
package ru.dordalia.thedawnera.common.entity.behaviour.ai.goal.avoid;

import java.util.EnumSet;

import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.entity.ai.util.DefaultRandomPos;
import net.minecraft.world.level.pathfinder.Path;
import net.minecraft.world.phys.Vec3;

import ru.dordalia.thedawnera.common.entity.behaviour.ai.goal.CustomGoal;
import ru.dordalia.thedawnera.common.entity.behaviour.properties.ai.CustomGoalFactory;
import ru.dordalia.thedawnera.common.entity.behaviour.properties.misc.NumberProperty;
import ru.dordalia.thedawnera.common.entity.content.base.BaseAnimal;
import ru.dordalia.thedawnera.common.io.json.JsonField;

public class GoalAvoidLowHealth<T extends BaseAnimal> extends CustomGoal<T> {

    protected final PathNavigation pathNav;
    protected final float maxDist;

    protected Path path;

    private final double walkSpeedModifier;
    private final double sprintSpeedModifier;

    public GoalAvoidLowHealth(
            T mob,
            double walkSpeedModifier,
            double sprintSpeedModifier,
            float maxDist) {

        super(mob);

        this.walkSpeedModifier = walkSpeedModifier;
        this.sprintSpeedModifier = sprintSpeedModifier;
        this.maxDist = maxDist;
        this.pathNav = mob.m_21573_();
        this.m_7021_(EnumSet.of(Goal.Flag.MOVE));
    }

    @Override
    public boolean m_8036_() {
        if (!isCanBeUsed()) return false;

        if (this.mob.isTamed()) return false;

        // With m_21223_ 4 and m_21233_ 20 the ratio is 0.2 and passes; with 6 of 20 it is 0.3 and
        // the goal does not start. The null check on m_21188_ also guards the calls below that use
        // it.
        float healthPercent = this.mob.m_21223_() / this.mob.m_21233_();
        if (healthPercent > 0.25F || this.mob.m_21188_() == null) {
            return false;
        }

        // Uses 48 and 7 with the m_21188_ entity's m_20182_, a larger first argument than the 16
        // in GoalAvoidEntity.
        Vec3 vec3 = DefaultRandomPos.m_148407_(this.mob, 48, 7, this.mob.m_21188_().m_20182_());
        if (vec3 == null) return false;

        // Refuses the point when its m_20275_ from m_21188_ is below that entity's m_20280_ to the
        // mob.
        if (this.mob.m_21188_().m_20275_(vec3.f_82479_, vec3.f_82480_, vec3.f_82481_) < this.mob.m_21188_().m_20280_(this.mob)) {
            return false;
        }

        this.path = this.pathNav.m_26524_(vec3.f_82479_, vec3.f_82480_, vec3.f_82481_, 0);
        return this.path != null;
    }

    @Override
    public boolean m_8045_() {
        if (!isCanBeContinuedToUse()) return false;

        if (this.mob.isTamed()) return false;

        // Stopping on a null m_21188_ also matters for m_8037_, which passes that value straight
        // to m_20280_.
        return !this.pathNav.m_26571_() && this.mob.m_21188_() != null;
    }

    @Override
    public void m_8056_() {
        // Navigation receives the stored path before m_6710_ is given null.
        this.pathNav.m_26536_(this.path, this.walkSpeedModifier);
        this.mob.m_6710_(null);
    }

    @Override
    public void m_8037_() {
        // Below 49 the sprint modifier applies, otherwise the walk modifier, checked every tick.
        if (this.mob.m_20280_(this.mob.m_21188_()) < 49) {
            this.mob.m_21573_().m_26517_(this.sprintSpeedModifier);
        } else {
            this.mob.m_21573_().m_26517_(this.walkSpeedModifier);
        }
    }

    /**
     * Reads MaxDistance, WalkSpeed and SprintSpeed with defaults 10, 1 and 2; this Builder has no
     * deserialize override.
     */
    public static class Builder extends CustomGoalFactory {
        @JsonField(value = "MaxDistance")
        private NumberProperty maxDistance = NumberProperty.uniform(10D);
        @JsonField(value = "WalkSpeed")
        private NumberProperty walkSpeedModifier = NumberProperty.uniform(1D);
        @JsonField(value = "SprintSpeed")
        private NumberProperty sprintSpeedModifier = NumberProperty.uniform(2D);

        @Override
        public CustomGoal<? extends BaseAnimal> create(BaseAnimal mob) {
            // Arguments follow the constructor order (walk, sprint, distance), not the field
            // order.
            return new GoalAvoidLowHealth<>(mob,
                    this.walkSpeedModifier.getDouble(),
                    this.sprintSpeedModifier.getDouble(),
                    this.maxDistance.getFloat());
        }
    }
}
