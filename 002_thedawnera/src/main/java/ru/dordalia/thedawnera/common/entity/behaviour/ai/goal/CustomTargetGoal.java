/*
 * Keeps a target rather than choosing one: each continue check decides whether the mob's current
 * target, or the remembered targetMob, is still valid, and stopping clears both. A target is
 * rejected by the continue condition, a shared team, distance beyond the follow-distance
 * attribute, or staying unseen too long when mustSee is set. canAttack is a protected helper that
 * adds a filter predicate and an optional path reachability test cached for a short random
 * interval. Here targetMob is only ever cleared, and m_8056_ resets the caches at the start of
 * each run.
 */
package ru.dordalia.thedawnera.common.entity.behaviour.ai.goal;

import java.util.function.Predicate;

import javax.annotation.Nullable;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.targeting.TargetingConditions;
import net.minecraft.world.level.pathfinder.Node;
import net.minecraft.world.level.pathfinder.Path;
import net.minecraft.world.scores.Team;

import ru.dordalia.thedawnera.common.entity.content.base.BaseAnimal;

public class CustomTargetGoal<T extends BaseAnimal> extends CustomGoal<T> {

    protected boolean mustSee;
    private boolean mustReach;

    /**
     * Reach cache: 0 means unknown, 1 reachable, 2 unreachable. reachCacheTime counts canAttack
     * calls until the cached answer is dropped.
     */
    private int reachCache;
    private int reachCacheTime;
    /**
     * Consecutive continue checks in which the target was not seen; reset to zero whenever it is
     * seen.
     */
    private int unseenTicks;

    @Nullable
    protected LivingEntity targetMob;

    /**
     * Limit for unseenTicks, passed through m_186073_ before the comparison.
     */
    protected int unseenMemoryTicks = 200; // 10 sec

    private Predicate<Entity> canTargetMobCondition;

    public CustomTargetGoal(T mob, boolean mustSee) {
        super(mob);

        this.mustSee = mustSee;
        this.mustReach = false;
    }

    public CustomTargetGoal(T mob, boolean mustSee, boolean mustReach) {
        super(mob);

        this.mustSee = mustSee;
        this.mustReach = mustReach;
    }

    @Override
    public boolean m_8036_() {
        return isCanBeUsed();
    }

    @Override
    public boolean m_8045_() {
        if (!isCanBeContinuedToUse()) {
            return false;
        } else {
            // Falls back to the remembered targetMob when the mob holds no target, so the goal can
            // go on tracking it.
            LivingEntity target = mob.m_5448_();
            if (target == null) {
                target = this.targetMob;
            }

            if (target == null) {
                return false;
            } else if (!this.mob.m_6779_(target)) {
                return false;
            } else {
                Team mobTeam = this.mob.m_5647_();
                Team targetTeam = target.m_5647_();
                // Only a non-null shared team blocks, so two entities with no team stay valid
                // targets for each other.
                if (mobTeam != null && targetTeam == mobTeam) {
                    return false;
                } else {
                    double d0 = this.getFollowDistance();
                    // Compared against the squared follow distance: a follow range of 16 rejects
                    // any value above 256.
                    if (this.mob.m_20280_(target) > d0 * d0) {
                        return false;
                    } else {
                        if (this.mustSee) {
                            if (this.mob.m_21574_().m_148306_(target)) {
                                this.unseenTicks = 0;
                            } else if (++this.unseenTicks > m_186073_(this.unseenMemoryTicks)) {
                                return false;
                            }
                        }

                        // Re-applies the target, so one restored from targetMob becomes the mob's
                        // live target again.
                        this.mob.m_6710_(target);
                        return true;
                    }
                }
            }
        }
    }

    @Override
    public void m_8056_() {
        this.reachCache = 0;
        this.reachCacheTime = 0;
        this.unseenTicks = 0;
    }

    @Override
    public void m_8041_() {
        this.mob.m_6710_(null);
        this.targetMob = null;
    }

    protected boolean canAttack(@Nullable LivingEntity target, TargetingConditions targetingConditions) {
        if (target == null) {
            return false;
        } else if (!targetingConditions.m_26885_(mob, target)) {
            return false;
        } else if (!mob.m_21444_(target.m_20183_())) {
            return false;
        } else if (canTargetMobCondition != null && !canTargetMobCondition.test(target)) {
            return false;
        } else {
            if (this.mustReach) {
                // The countdown only advances on calls that get this far. At zero or below, the
                // cached answer is forgotten.
                if (--this.reachCacheTime <= 0) {
                    this.reachCache = 0;
                }

                if (this.reachCache == 0) {
                    // canReach also resets reachCacheTime, so its result is reused for that many
                    // following calls.
                    this.reachCache = this.canReach(target) ? 1 : 2;
                }

                if (this.reachCache == 2) {
                    return false;
                }
            }

            return true;
        }
    }

    protected boolean canReach(LivingEntity target) {
        // Recheck delay: 10 plus the value from m_188503_(5), run through m_186073_.
        this.reachCacheTime = m_186073_(10 + mob.m_217043_().m_188503_(5));
        Path path = mob.m_21573_().m_6570_(target, 0);
        if (path == null) {
            return false;
        } else {
            Node node = path.m_77395_();
            if (node == null) {
                return false;
            } else {
                int x = node.f_77271_ - target.m_146903_();
                int z = node.f_77273_ - target.m_146907_();
                int distanceSq = x * x + z * z;
                // Uses only the integer offsets in x and z between the path's end node and the
                // target, ignoring height. For example, offsets (1,1) give 2 and pass, while (2,0)
                // give 4 and fail.
                return (double)distanceSq <= 2.25;
            }
        }
    }

    public void setCanTargetCondition(Predicate<Entity> canTargetCondition) {
        this.canTargetMobCondition = canTargetCondition;
    }

    public void setMustSee(boolean mustSee) {
        this.mustSee = mustSee;
    }

    public void setMustReach(boolean mustReach) {
        this.mustReach = mustReach;
    }

    public void setUnseenMemoryTicks(int unseenMemoryTicks) {
        this.unseenMemoryTicks = unseenMemoryTicks;
    }

    @Nullable
    public LivingEntity getTargetMob() {
        return targetMob;
    }

    protected double getFollowDistance() {
        return mob.m_21133_(Attributes.f_22277_);
    }
}
