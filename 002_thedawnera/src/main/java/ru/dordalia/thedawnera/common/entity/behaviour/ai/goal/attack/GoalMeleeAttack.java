/*
 * Chases and strikes the target the mob already holds, without choosing targets itself. A full
 * start check runs at most once per 20 units of m_46467_ and needs either a path or the target
 * already within reach. Each tick the mob then looks at the target, recomputes the path on a
 * randomised, distance-scaled countdown, and strikes when in reach and off the 20-tick cooldown.
 * Optional JSON triggers run on start and on stop, and one replaces the default swing and hit.
 */
package ru.dordalia.thedawnera.common.entity.behaviour.ai.goal.attack;

import com.google.gson.JsonObject;

import java.util.EnumSet;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EntitySelector;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.pathfinder.Node;
import net.minecraft.world.level.pathfinder.Path;

import ru.dordalia.thedawnera.common.entity.behaviour.ai.goal.CustomGoal;
import ru.dordalia.thedawnera.common.entity.behaviour.ai.goal.GoalTrigger;
import ru.dordalia.thedawnera.common.entity.behaviour.properties.ai.CustomGoalFactory;
import ru.dordalia.thedawnera.common.entity.behaviour.properties.misc.NumberProperty;
import ru.dordalia.thedawnera.common.entity.content.base.BaseAnimal;
import ru.dordalia.thedawnera.common.io.json.JsonField;

public class GoalMeleeAttack<T extends BaseAnimal> extends CustomGoal<T> {

    /**
     * Computed in m_8036_ and handed to the navigator in m_8056_.
     */
    private Path path;

    protected final double speedModifier;

    private final boolean followingTargetEvenIfNotSeen;
    /**
     * Target position at the last path recompute. If all three are zero, the next recompute is
     * treated as the first.
     */
    private double pathedTargetX;
    private double pathedTargetY;
    private double pathedTargetZ;
    /**
     * Passed to getReachDistanceTo; the Builder default is also 2.0.
     */
    private double meleeRangeModifier = 2.0;

    private int ticksUntilNextPathRecalculation;
    private int ticksUntilNextAttack;
    /**
     * Used only when canPenalize is set. It adds 10 for each recompute whose path end misses the
     * target and drops back to 0 once the end lands within 1.0.
     */
    private int failedPathFindingPenalty;
    private long lastCanUseCheck;
    private boolean canPenalize = false;

    private GoalTrigger.ForMobTargetDistance triggerAttack;
    private GoalTrigger.ForMobTarget triggerStartAggression;
    private GoalTrigger.ForMobTarget triggerStopAggression;

    public GoalMeleeAttack(T mob, double speedModifier, boolean followingTargetEvenIfNotSeen) {
        super(mob);
        this.speedModifier = speedModifier;
        this.followingTargetEvenIfNotSeen = followingTargetEvenIfNotSeen;
        this.m_7021_(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.LOOK));
    }

    @Override
    public boolean m_8036_() {
        if (!isCanBeUsed()) return false;

        // A non-null m_6688_ blocks starting. m_8045_ repeats this check only on the branch that
        // follows unseen targets.
        if (this.mob.m_6688_() != null) {
            return false;
        } else {
            long l = this.mob.m_9236_().m_46467_();
            // Throttle: if the last check was at 100, calls from 101 to 119 return false and a
            // call at 120 runs the full check.
            if (l - this.lastCanUseCheck < 20L) {
                return false;
            } else {
                this.lastCanUseCheck = l;
                LivingEntity target = this.mob.m_5448_();
                if (target == null) {
                    return false;
                } else if (!target.m_6084_()) {
                    return false;
                } else if (!this.mob.m_6779_(target)) {
                    return false;
                } else {
                    if (this.canPenalize) {
                        if (--this.ticksUntilNextPathRecalculation <= 0) {
                            this.path = this.mob.m_21573_().m_6570_(target, 0);
                            this.ticksUntilNextPathRecalculation = 4 + this.mob.m_217043_().m_188503_(7);
                            return this.path != null;
                        } else {
                            return true;
                        }
                    } else {
                        this.path = this.mob.m_21573_().m_6570_(target, 0);
                        if (this.path != null) {
                            return true;
                        } else {
                            // With no path, the goal starts only if the reach value is at least
                            // m_20275_ at the target's coordinates.
                            return this.mob.getReachDistanceTo(target, meleeRangeModifier) >= this.mob.m_20275_(target.m_20185_(), target.m_20186_(), target.m_20189_());
                        }
                    }
                }
            }
        }
    }

    @Override
    public boolean m_8045_() {
        if (!isCanBeContinuedToUse()) return false;

        LivingEntity target = this.mob.m_5448_();
        if (target == null) {
            return false;
        } else if (!target.m_6084_()) {
            return false;
        } else if (!this.mob.m_6779_(target)) {
            return false;
        } else if (!this.followingTargetEvenIfNotSeen) {
            // Without unseen following, the goal lasts only while m_26571_ on the navigator is
            // false, and the remaining checks are skipped.
            return !this.mob.m_21573_().m_26571_();
        } else if (!this.mob.m_21444_(target.m_20183_())) {
            return false;
        } else if (this.mob.m_6688_() != null) {
            return false;
        } else {
            // Players stay targets only while neither m_5833_ nor m_7500_ holds; other entities
            // pass.
            return !(target instanceof Player) || !target.m_5833_() && !((Player) target).m_7500_();
        }
    }

    @Override
    public void m_8056_() {
        // Uses the path from m_8036_. Zeroing both countdowns lets the first tick recompute the
        // path and attack at once if in range.
        this.tryMoveTo(this.path);
        this.mob.m_21561_(true);
        this.ticksUntilNextPathRecalculation = 0;
        this.ticksUntilNextAttack = 0;
        // Fires the start trigger with the mob's current target; with no trigger set, nothing
        // happens.
        tryToTrigger(this.triggerStartAggression, () -> this.triggerStartAggression.activate(this.mob, this.mob.m_5448_()));
    }

    @Override
    public void m_8041_() {
        LivingEntity target = this.mob.m_5448_();
        // The target is dropped only when it fails EntitySelector.f_20406_; otherwise the mob
        // keeps it after the goal stops.
        if (!EntitySelector.f_20406_.test(target)) {
            this.mob.m_6710_(null);
        }

        this.mob.m_21561_(false);
        this.mob.m_21573_().m_26573_();
        // Runs after the target may have been cleared above, in which case the trigger receives
        // null.
        tryToTrigger(this.triggerStopAggression, () -> this.triggerStopAggression.activate(this.mob, this.mob.m_5448_()));
    }

    @Override
    public void m_8037_() {
        LivingEntity target = this.mob.m_5448_();
        if (target != null) {
            boolean canSee = this.mob.m_21574_().m_148306_(target);
            // Floored at zero so the countdown never goes negative between recomputes.
            this.ticksUntilNextPathRecalculation = Math.max(this.ticksUntilNextPathRecalculation - 1, 0);
            this.mob.m_21563_().m_24960_(target, 30.0F, 30.0F);
            double distanceSq = this.mob.m_262793_(target);
            // Recompute only when the target can be followed and the countdown has run out. In
            // addition, one of these must hold: no earlier position is stored, the target has
            // moved at least 1.0 from it by m_20275_, or a 5% random roll passes.
            if ((this.followingTargetEvenIfNotSeen || canSee)
                    && this.ticksUntilNextPathRecalculation <= 0
                    && (this.pathedTargetX == 0.0 && this.pathedTargetY == 0.0 && this.pathedTargetZ == 0.0
                        || target.m_20275_(this.pathedTargetX, this.pathedTargetY, this.pathedTargetZ) >= 1.0
                        || this.mob.m_217043_().m_188501_() < 0.05F)) {
                this.pathedTargetX = target.m_20185_();
                this.pathedTargetY = target.m_20186_();
                this.pathedTargetZ = target.m_20189_();
                // Base delay is 4 plus m_188503_(7), before the adjustments below.
                this.ticksUntilNextPathRecalculation = 4 + this.mob.m_217043_().m_188503_(7);
                if (this.canPenalize) {
                    this.ticksUntilNextPathRecalculation += this.failedPathFindingPenalty;
                    if (this.mob.m_21573_().m_26570_() != null) {
                        Node finalPathPoint = this.mob.m_21573_().m_26570_().m_77395_();
                        if (finalPathPoint != null && target.m_20275_(finalPathPoint.f_77271_, finalPathPoint.f_77272_, finalPathPoint.f_77273_) < 1.0) {
                            this.failedPathFindingPenalty = 0;
                        } else {
                            this.failedPathFindingPenalty += 10;
                        }
                    } else {
                        this.failedPathFindingPenalty += 10;
                    }
                }
                // Farther targets get slower updates: a distanceSq of 300 adds 5, 1100 adds 10,
                // and 200 adds nothing.
                if (distanceSq > 1024.0) {
                    this.ticksUntilNextPathRecalculation += 10;
                } else if (distanceSq > 256.0) {
                    this.ticksUntilNextPathRecalculation += 5;
                }
                // A rejected move adds 15 more, and the total is then passed through m_183277_.
                if (!this.tryMoveTo(this.mob.m_21573_().m_6570_(target, 1))) {
                    this.ticksUntilNextPathRecalculation += 15;
                }
                this.ticksUntilNextPathRecalculation = this.m_183277_(this.ticksUntilNextPathRecalculation);
            }
            // The cooldown ticks down every tick a target exists, even when the path is not
            // recomputed.
            this.ticksUntilNextAttack = Math.max(this.ticksUntilNextAttack - 1, 0);
            this.checkAndPerformAttack(target, distanceSq);
        }
    }

    protected boolean tryMoveTo(Path path) {
        return this.mob.m_21573_().m_26536_(path, this.speedModifier);
    }

    /**
     * Returns true whenever an attack happens, whether through the trigger or the default.
     */
    protected boolean checkAndPerformAttack(LivingEntity target, double distanceSq) {
        double attackRange = this.mob.getReachDistanceTo(target, meleeRangeModifier);
        // distanceSq is compared directly against the value from getReachDistanceTo.
        if (distanceSq <= attackRange && this.ticksUntilNextAttack <= 0) {
            // The cooldown is set before the attack runs, so the 20-tick wait applies whatever the
            // trigger does.
            this.ticksUntilNextAttack = this.m_183277_(20);
            // A configured attack trigger replaces the default swing and hit entirely, and it
            // receives the squared distance.
            if (!tryToTrigger(triggerAttack, () -> this.triggerAttack.activate(this.mob, target, distanceSq))) {
                this.mob.m_6674_(InteractionHand.MAIN_HAND);
                this.mob.m_7327_(target);
            }
            return true;
        }
        return false;
    }

    public boolean m_183429_() {
        return true;
    }

    public void setMeleeRangeModifier(double meleeRangeModifier) {
        this.meleeRangeModifier = meleeRangeModifier;
    }

    public void setTriggerAttack(GoalTrigger.ForMobTargetDistance triggerAttack) {
        this.triggerAttack = triggerAttack;
    }

    public void setTriggerStartAggression(GoalTrigger.ForMobTarget triggerStartAggression) {
        this.triggerStartAggression = triggerStartAggression;
    }

    public void setTriggerStopAggression(GoalTrigger.ForMobTarget triggerStopAggression) {
        this.triggerStopAggression = triggerStopAggression;
    }

    public static class Builder extends CustomGoalFactory {

        @JsonField("Speed") protected NumberProperty speedModifier = NumberProperty.uniform(1.0D);
        @JsonField("MeleeRange") protected NumberProperty meleeRange = NumberProperty.uniform(2.0D);
        @JsonField("ShouldSeeTarget") protected boolean shouldSeeTarget = true;

        protected GoalTrigger.ForMobTarget startAggression;
        protected GoalTrigger.ForMobTarget stopAggression;
        protected GoalTrigger.ForMobTargetDistance performAttack;

        @Override
        public CustomGoal<BaseAnimal> create(BaseAnimal animal) {
            // ShouldSeeTarget is inverted into followingTargetEvenIfNotSeen, and the speed float
            // widens to double.
            GoalMeleeAttack goal = new GoalMeleeAttack(animal, speedModifier.getFloat(), !shouldSeeTarget);
            goal.setMeleeRangeModifier(meleeRange.getDouble());
            goal.setTriggerStartAggression(startAggression);
            goal.setTriggerStopAggression(stopAggression);
            goal.setTriggerAttack(performAttack);
            return goal;
        }

        /**
         * Only the triggers are read here. A missing key leaves its trigger null, so the goal
         * skips that hook.
         */
        @Override
        public void deserialize(JsonObject json) {
            if (json.has("StartAggression")) startAggression = GoalTrigger.ForMobTarget.fromJson(json, "StartAggression");
            if (json.has("LoseAggression")) stopAggression = GoalTrigger.ForMobTarget.fromJson(json, "LoseAggression");
            if (json.has("PerformAttack")) performAttack = GoalTrigger.ForMobTargetDistance.fromJson(json, "PerformAttack");
        }
    }
}
