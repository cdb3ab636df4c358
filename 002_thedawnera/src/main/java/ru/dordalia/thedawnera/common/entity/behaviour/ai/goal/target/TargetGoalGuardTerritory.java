/*
 * A TargetGoalAttack for untamed BaseAnimals that reacts to intruders in two distance bands.
 * findTarget takes the nearest acceptable entity within follow distance. If it lies beyond
 * canAttackDistance but within awareDistance, targetFoundDistanceIgnored fires the aware trigger
 * under a throttle and targetMob is not assigned. Within canAttackDistance the entity becomes
 * targetMob. m_8036_ and m_8045_ keep the goal off for tamed mobs and while m_5448_ is non-null.
 */
package ru.dordalia.thedawnera.common.entity.behaviour.ai.goal.target;

import com.google.gson.JsonObject;

import java.util.function.Predicate;

import net.minecraft.world.entity.LivingEntity;

import ru.dordalia.thedawnera.common.entity.behaviour.ai.goal.CustomTargetGoal;
import ru.dordalia.thedawnera.common.entity.behaviour.ai.goal.GoalTrigger;
import ru.dordalia.thedawnera.common.entity.behaviour.properties.ai.CustomTargetGoalFactory;
import ru.dordalia.thedawnera.common.entity.behaviour.properties.misc.MobCondition;
import ru.dordalia.thedawnera.common.entity.behaviour.properties.misc.NumberProperty;
import ru.dordalia.thedawnera.common.entity.content.base.BaseAnimal;
import ru.dordalia.thedawnera.common.io.json.JsonField;
import ru.dordalia.thedawnera.common.utils.TDEPredicates;

public class TargetGoalGuardTerritory<T extends BaseAnimal> extends TargetGoalAttack<T> {
    private double awareDistance;
    /**
     * Counts calls to targetFoundDistanceIgnored, not game ticks. While it is above zero, each
     * call only decrements it and skips the aware check.
     */
    private int tickLimit = 0;

    /**
     * When false, entities matched by TDEPredicates.isSameSpecies are dropped both in the search
     * and in m_8036_.
     */
    private boolean awareOwnSpecies = false;

    /**
     * Stays null unless set through setTriggerAware. Its only use is inside tryToTrigger.
     */
    private GoalTrigger.ForMobTarget triggerAware;

    public TargetGoalGuardTerritory(
            T mob,
            double awareDistance,
            double canAttackDistance,
            int interval,
            Predicate<LivingEntity> predicate,
            boolean mustSee,
            boolean mustReach)
    {
        super(mob, interval, mustSee, mustReach, predicate);

        this.awareDistance = awareDistance;
        this.distanceLimit = canAttackDistance;
    }

    protected void targetFoundDistanceIgnored(LivingEntity entity) {
        if (this.tickLimit > 0) {
            --this.tickLimit;
        }
        else {
            // Take distanceLimit 5 and awareDistance 10. An entity 7 away gives a squared distance
            // of 49, which is above 25 and within 100, so the trigger fires. At 4 (16) or 11 (121)
            // it does not.
            if (entity.m_20280_(this.mob) > this.distanceLimit * this.distanceLimit
                    && entity.m_20280_(this.mob) <= this.awareDistance * this.awareDistance) {

                // Rearms the throttle, so the next m_183277_(10) hook calls only count down before
                // the band is tested again.
                this.tickLimit = this.m_183277_(10);

                this.tryToTrigger(this.triggerAware, () -> this.triggerAware.activate(this.mob, entity));
            }
        }
    }

    public boolean m_8036_() {
        if (!this.isCanBeUsed()) return false;

        if (this.randomInterval > 0) {
            if (this.mob.m_217043_().m_188503_(this.randomInterval) != 0) return false;
        }

        if (this.mob.isTamed()) return false;

        // The goal stays off while m_5448_ returns something, so it never replaces an existing
        // target.
        if (this.mob.m_5448_() != null) return false;

        this.findTarget();

        if (!this.mob.m_6779_(this.targetMob) || this.targetMob == null) return false;

        // A target of the same species passes only when awareOwnSpecies is set.
        return !TDEPredicates.isSameSpecies(this.mob).test(this.targetMob) || this.awareOwnSpecies;
    }

    public boolean m_8045_() {
        if (!this.isCanBeContinuedToUse()) return false;

        if (!super.m_8045_()) return false;

        // Continuation also stops as soon as m_5448_ returns non-null.
        if (this.mob.m_5448_() != null) return false;

        if (this.mob.isTamed()) return false;

        return this.mob.m_6779_(this.targetMob);
    }

    protected void findTarget() {
        LivingEntity entity = this.mob.m_9236_().m_45982_(this.mob.m_9236_().m_6443_(LivingEntity.class,
                getTargetSearchArea(this.getFollowDistance()), (target) -> {
            // This is checked per candidate, so a tamed mob gets an empty candidate list.
            if (this.mob.isTamed()) return false;

            if (TDEPredicates.isSameSpecies(this.mob).test(target) && !this.awareOwnSpecies) return false;

            return this.mob.m_6779_(target);
        }),
                this.targetConditions, this.mob, this.mob.m_20185_(), this.mob.m_20188_(), this.mob.m_20189_());

        if (entity != null) {
            this.targetFoundDistanceIgnored(entity);

            // The hook runs before this check, so the aware trigger can fire for an entity that is
            // not assigned here.
            if (this.distanceLimit != -1 && this.mob.m_20280_(entity) > this.distanceLimit * this.distanceLimit) {
                return;
            }
        }

        this.targetMob = entity;
    }

    public void m_8041_() {
        // Clears the stored target on stop, so the next m_8036_ sees only a fresh search result.
        // super.m_8041_ is not called.
        this.targetMob = null;
    }

    public void setTriggerAware(GoalTrigger.ForMobTarget trigger) {
        this.triggerAware = trigger;
    }

    public void setAwareOwnSpecies(boolean flag) {
        this.awareOwnSpecies = flag;
    }

    public static class Builder extends CustomTargetGoalFactory {
        @JsonField(value = "AwareDistance")
        private NumberProperty awareDistance = NumberProperty.uniform(10.0);
        @JsonField(value = "CanAttackDistance")
        private NumberProperty canAttackDistance = NumberProperty.uniform(5.0);
        @JsonField(value = "Interval")
        private NumberProperty interval = NumberProperty.uniform(10.0);
        @JsonField(value = "AwareOwnSpecies")
        private boolean awareOwnSpecies = false;

        /**
         * The default accepts every entity. deserialize replaces it when the JSON has
         * TargetConditions.
         */
        private Predicate<LivingEntity> targetConditions = (target) -> {
            return true;
        };

        /**
         * Null unless the JSON has TryToAware; create passes it to the goal as it is.
         */
        private GoalTrigger.ForMobTarget aware;

        @Override
        public CustomTargetGoal<? extends BaseAnimal> create(BaseAnimal entity) {
            TargetGoalGuardTerritory goal = new TargetGoalGuardTerritory<>(
                    entity,
                    awareDistance.getDouble(),
                    canAttackDistance.getDouble(),
                    interval.getInt(),
                    this.targetConditions,
                    this.mustSee,
                    this.mustReach
            );

            goal.setTriggerAware(aware);

            goal.setAwareOwnSpecies(this.awareOwnSpecies);
            return goal;
        }

        @Override
        public void deserialize(JsonObject json) {
            // deserialize reads only these two keys itself; the @JsonField fields are not touched
            // here.
            if (json.has("TargetConditions")) {
                this.targetConditions = MobCondition.parsePredicate(LivingEntity.class, json, "TargetConditions");
            }

            if (json.has("TryToAware")) {
                this.aware = GoalTrigger.ForMobTarget.fromJson(json, "TryToAware");
            }
        }
    }
}
