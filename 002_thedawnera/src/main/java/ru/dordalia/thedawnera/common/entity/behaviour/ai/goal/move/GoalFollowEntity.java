/*
 * Keeps its state in followedEntity. The start check picks and stores it, the continue check and
 * the per-tick path update read it, and the stop hook clears it, so the tick relies on a
 * successful start. The Builder supplies speed, box size and minimum distance from JSON fields. It
 * swaps its accept-all predicate for a parsed one only when TargetConditions is present.
 */
package ru.dordalia.thedawnera.common.entity.behaviour.ai.goal.move;

import com.google.gson.JsonObject;

import java.util.EnumSet;
import java.util.List;
import java.util.function.Predicate;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.goal.Goal;

import ru.astemir.astemirlib.common.math.RandomUtils;
import ru.dordalia.thedawnera.common.entity.behaviour.ai.goal.CustomGoal;
import ru.dordalia.thedawnera.common.entity.behaviour.properties.ai.CustomGoalFactory;
import ru.dordalia.thedawnera.common.entity.behaviour.properties.misc.MobCondition;
import ru.dordalia.thedawnera.common.entity.behaviour.properties.misc.NumberProperty;
import ru.dordalia.thedawnera.common.entity.content.base.BaseAnimal;
import ru.dordalia.thedawnera.common.io.json.JsonField;

/**
 * Moves the mob toward the farthest entity within 16 blocks in the visibility box that passes toFollow, but only
 * once that entity is farther than maxDistance.
 */
public class GoalFollowEntity<T extends BaseAnimal> extends CustomGoal<T> {

    private final double speedModifier;
    private final double visibilityDistance;
    private final double maxDistance;
    private LivingEntity followedEntity;
    /**
     * Countdown in ticks to the next path request. The start hook sets it to 0, so the first tick
     * decrements it to -1 and requests a path at once.
     */
    private int timeToRecalcPath;
    private Predicate<LivingEntity> toFollow;

    public GoalFollowEntity(T mob, double speedModifier,double visibilityDistance, double maxDistance,Predicate<LivingEntity> toFollow) {
        super(mob);
        this.speedModifier = speedModifier;
        this.visibilityDistance = visibilityDistance;
        this.maxDistance = maxDistance;
        this.toFollow = toFollow;
        this.m_7021_(EnumSet.of(Goal.Flag.MOVE));
    }

    @Override
    public boolean m_8036_() {
        if (!isCanBeUsed()) {
            return false;
        }
        // Random gate through RandomUtils.doWithChance with the value 5; calls that fail it skip
        // the entity scan below entirely.
        if (!RandomUtils.doWithChance(mob.m_217043_(),5)) {
            return false;
        }
        // The search box is built from the mob's m_20191_ with visibilityDistance on all three
        // axes, so it is a cuboid. The 16-block cap is applied separately in the loop.
        List<LivingEntity> list = mob.m_9236_().m_6443_(LivingEntity.class, mob.m_20191_().m_82377_(visibilityDistance, visibilityDistance, visibilityDistance),toFollow);
        // Picks the farthest matching entity in range
        LivingEntity farthestEntity = null;
        double farthestEntityDistance = 0;
        for (LivingEntity livingEntity : list) {
            // Skips the mob itself in case the predicate accepts it.
            if (livingEntity.m_20148_() != mob.m_20148_()) {
                double distance = mob.m_20280_(livingEntity);
                // Both sides are squared, so 16*16 = 256 caps candidates at 16 blocks. The pick
                // starts at 0 with a strict >, so an entity at distance exactly 0 is never chosen
                // and ties keep the earlier list entry.
                if (distance > farthestEntityDistance && distance < 16*16) {
                    farthestEntityDistance = distance;
                    farthestEntity = livingEntity;
                }
            }
        }
        if (farthestEntity == null) {
            return false;
        }
        // A target still inside maxDistance does not start the goal; with maxDistance 8 it needs a
        // squared distance of at least 64.
        if (farthestEntityDistance < maxDistance * maxDistance) {
            return false;
        }
        followedEntity = farthestEntity;
        return true;
    }

    @Override
    public boolean m_8045_() {
        if (!isCanBeContinuedToUse()) {
            return false;
        }
        double distance = mob.m_20280_(followedEntity);
        // The upper bound is a fixed 16 blocks (256 squared), not visibilityDistance. The start
        // check only picks targets inside that bound.
        return distance > maxDistance * maxDistance && distance < 16*16;
    }

    @Override
    public void m_8056_() {
        timeToRecalcPath = 0;
    }

    @Override
    public void m_8041_() {
        followedEntity = null;
    }

    @Override
    public void m_8037_() {
        if (--this.timeToRecalcPath <= 0) {
            // Paths are requested only every m_183277_(10) ticks, not on every tick.
            this.timeToRecalcPath = this.m_183277_(10);
            mob.m_21573_().m_5624_(followedEntity,speedModifier);
        }
    }

    public static class Builder extends CustomGoalFactory {

        @JsonField("VisibilityDistance")
        private NumberProperty visibilityDistance = NumberProperty.uniform(16.0);
        @JsonField("AcceptableDistance")
        private NumberProperty acceptableDistance = NumberProperty.uniform(8.0);
        @JsonField("Speed")
        private NumberProperty speedModifier = NumberProperty.uniform(1.0);
        private Predicate<LivingEntity> targetConditions = (target) -> true;

        @Override
        public GoalFollowEntity create(BaseAnimal baseAnimal) {
            // The two distances are read through getInt, while speed uses getDouble.
            return new GoalFollowEntity(baseAnimal,speedModifier.getDouble(),visibilityDistance.getInt(),acceptableDistance.getInt(),targetConditions);
        }

        @Override
        public void deserialize(JsonObject json) {
            if (json.has("TargetConditions")) {
                // Without a TargetConditions key, the default predicate that accepts every target
                // stays in place.
                this.targetConditions = MobCondition.parsePredicate(LivingEntity.class,json,"TargetConditions");
            }
        }
    }
}
