/*
 * Moves a BaseAnimal toward a nearby entity that passes a predicate, and fires a hook and an
 * optional trigger once the mob gets within reach. The start check counts down a randomized
 * cooldown and, when it runs out, searches a box around the mob and stores the first acceptable
 * entity in target. Setup paths toward that target plus targetOffset and resets tryTicks and
 * reachedTarget. Each tick either keeps chasing (re-pathing every 40 ticks and looking at the
 * target) or marks the target reached and fires achieveEntity and triggerAchieveEntity once.
 * Builder reads JSON settings and passes them all into a new goal through the constructor and
 * setters.
 */
package ru.dordalia.thedawnera.common.entity.behaviour.ai.goal.move;

import com.google.gson.JsonObject;

import java.util.EnumSet;
import java.util.function.Predicate;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.ai.goal.Goal;

import ru.astemir.astemirlib.client.bedrock.json.JsonParser;
import ru.astemir.astemirlib.common.math.AVector3f;
import ru.dordalia.thedawnera.common.entity.behaviour.ai.goal.CustomGoal;
import ru.dordalia.thedawnera.common.entity.behaviour.ai.goal.GoalTrigger;
import ru.dordalia.thedawnera.common.entity.behaviour.properties.ai.CustomGoalFactory;
import ru.dordalia.thedawnera.common.entity.behaviour.properties.misc.MobCondition;
import ru.dordalia.thedawnera.common.entity.behaviour.properties.misc.NumberProperty;
import ru.dordalia.thedawnera.common.entity.content.base.BaseAnimal;
import ru.dordalia.thedawnera.common.io.json.JsonField;

public class GoalMoveToEntity <T extends BaseAnimal> extends CustomGoal<T> {

    /**
     * Set by findNearestEntity before the goal starts, then read on every tick and every continue
     * check.
     */
    protected Entity target;
    public final double speedModifier;
    /**
     * Cooldown counter for the start check, which decrements it on each call while it is positive.
     */
    protected int nextStartTick;
    /**
     * Goes up on each tick spent out of reach and down on each tick spent in reach, so it holds
     * the running balance the continue check limits.
     */
    protected int tryTicks;
    /**
     * Rerolled at every start and used as the negative floor for tryTicks.
     */
    private int maxStayTicks;
    private final int searchRange;
    private final int verticalSearchRange;
    protected int verticalSearchStart;
    private int randomTick;
    /**
     * Filters both the entity search and every continue check, so a target that stops matching
     * ends the goal.
     */
    private Predicate<Entity> predicate;
    private boolean reachedTarget;
    /**
     * Added to the target's coordinates for both pathing and looking.
     */
    private AVector3f targetOffset = new AVector3f(0,0,0);
    /**
     * Extra filter used only while searching, not while the goal keeps running.
     */
    private Predicate<Entity> canTargetCondition = (entity) -> true;

    private GoalTrigger.ForMobTarget triggerAchieveEntity;

    private double acceptableDistance = 2f;

    public GoalMoveToEntity(T mob, double speedModifier, int searchRange, int verticalSearchRange, int randomTick, Predicate<Entity> predicate) {
        super(mob);
        this.speedModifier = speedModifier;
        this.searchRange = searchRange;
        this.verticalSearchStart = 0;
        this.verticalSearchRange = verticalSearchRange;
        this.randomTick = randomTick;
        this.predicate = predicate;
        // Claims MOVE, JUMP and LOOK, so goals that use any of these flags can't run alongside
        // this one.
        this.m_7021_(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.JUMP, Goal.Flag.LOOK));
    }

    @Override
    public boolean m_8036_() {
        if (!isCanBeUsed()) return false;
        if (this.nextStartTick > 0) {
            --this.nextStartTick;
            return false;
        } else {
            // Rerolls the cooldown before searching. For example, randomTick 20 gives 20 plus a
            // random draw bounded by 20, and the sum goes through m_186073_.
            this.nextStartTick = m_186073_(randomTick + this.mob.m_217043_().m_188503_(randomTick));
            return findNearestEntity();
        }
    }

    @Override
    public boolean m_8045_() {
        if (!isCanBeContinuedToUse()) return false;
        // Runs while the target is not reached, tryTicks stays within [-maxStayTicks, 1200], and
        // the predicate still accepts the target.
        return !this.reachedTarget && this.tryTicks >= -this.maxStayTicks && this.tryTicks <= 1200 && this.predicate.test(target);
    }

    @Override
    public void m_8056_() {
        moveMobToBlock();
        this.tryTicks = 0;
        this.reachedTarget = false;
        // The inner draw gives a bound of 1200..2399, so maxStayTicks ends up between 1200 and
        // 3598.
        this.maxStayTicks = this.mob.m_217043_().m_188503_(this.mob.m_217043_().m_188503_(1200) + 1200) + 1200;
    }

    protected void moveMobToBlock() {
        // The X and Z coordinates are cast to float before the offset is added, which drops some
        // precision at large coordinates.
        this.mob.m_21573_().m_26536_(this.mob.m_21573_().m_26524_((float)target.m_20185_() + this.targetOffset.x, target.m_20186_() + this.targetOffset.y, (float)target.m_20189_() + this.targetOffset.z, 0), this.speedModifier);
    }

    public Entity getTarget() {
        return this.target;
    }

    @Override
    public boolean m_183429_() {
        return true;
    }

    /**
     * Empty hook for subclasses. It is called once each time the mob first comes within reach.
     */
    public void achieveEntity(Entity entity){};

    @Override
    public void m_8037_() {
        // The reach limit comes from the mob's getReachDistanceTo, which is given
        // acceptableDistance.
        if (this.mob.m_20280_(target) >  this.mob.getReachDistanceTo(target, acceptableDistance)){
            this.reachedTarget = false;
            ++this.tryTicks;
            // tryTicks has already been incremented here, so the first re-path from a fresh start
            // happens at tryTicks 40. Setup has already issued the initial path.
            if (this.shouldRecalculatePath()) {
                this.mob.m_21573_().m_26536_(this.mob.m_21573_().m_26524_((float)target.m_20185_() + this.targetOffset.x, target.m_20186_() + this.targetOffset.y, (float)target.m_20189_() + this.targetOffset.z, 0), this.speedModifier);
            }
            // Looks at three quarters of the target's m_20206_ value above its base, plus the
            // offset.
            this.mob.m_21563_().m_24946_((double)((float)target.m_20185_() + this.targetOffset.x), target.m_20186_() + target.m_20206_() * 0.75f + this.targetOffset.y, (double)((float)target.m_20189_() + this.targetOffset.z));
        }else{
            // The reached flag makes the hook and trigger fire once. Because it stays true, the
            // continue check then ends the goal.
            if (!this.reachedTarget) {
                this.reachedTarget = true;
                this.achieveEntity(target);
                tryToTrigger(triggerAchieveEntity, () -> {
                    triggerAchieveEntity.activate(this.mob, this.target);
                });
            }
            // Decrements tryTicks while the mob stays within reach.
            --this.tryTicks;

        }
    }

    public boolean shouldRecalculatePath() {
        return this.tryTicks % 40 == 0;
    }

    protected boolean findNearestEntity() {
        int i = this.searchRange;
        int j = this.verticalSearchRange;
        // The box is the mob's bounding box grown by searchRange horizontally and
        // verticalSearchRange vertically. The first entity in the returned list that passes is
        // taken, whether or not it is the closest.
        for (Entity entity : this.mob.m_9236_().m_6249_(this.mob, this.mob.m_20191_().m_82377_((double)i, (double)j, (double)i), this.predicate)) {
            if (entity == null || entity == this.mob || !canTargetCondition.test(entity)){
                continue;
            }
            this.target = entity;
            return true;
        }
        return false;
    }

    public void setTargetOffset(AVector3f targetOffset) {
        this.targetOffset = targetOffset;
    }

    public void setCanTargetCondition(Predicate<Entity> canTargetCondition) {
        this.canTargetCondition = canTargetCondition;
    }

    public void setTriggerAchieveEntity(GoalTrigger.ForMobTarget triggerAchieveEntity) {
        this.triggerAchieveEntity = triggerAchieveEntity;
    }

    public void setAcceptableDistance(double acceptableDistance) {
        this.acceptableDistance = acceptableDistance;
    }

    /**
     * Creates GoalMoveToEntity instances from JSON. Properties the JSON leaves out keep the
     * uniform defaults below.
     */
    public static class Builder extends CustomGoalFactory{

        @JsonField("HorizontalDistance")
        protected NumberProperty horizontalDistance = NumberProperty.uniform(8);

        @JsonField("VerticalDistance")
        protected NumberProperty verticalDistance = NumberProperty.uniform(10);

        @JsonField("Interval")
        protected NumberProperty interval = NumberProperty.uniform(20);

        @JsonField("Speed")
        protected NumberProperty speedModifier = NumberProperty.uniform(1);

        @JsonField("AcceptableDistance")
        protected NumberProperty acceptableDistance = NumberProperty.uniform(2);

        /**
         * The default raises the aim by 0.5 on Y, unlike the goal's own zero default.
         */
        private AVector3f targetOffset = new AVector3f(0,0.5f,0);
        private Predicate<Entity> targetConditions = (target) -> true;
        private GoalTrigger.ForMobTarget achieveEntity;

        @Override
        public GoalMoveToEntity create(BaseAnimal animal) {
            // targetConditions is used both as the search and continue predicate and as
            // canTargetCondition. The same targetOffset object goes to every goal this builder
            // creates.
            GoalMoveToEntity goal = new GoalMoveToEntity<>(animal,speedModifier.getDouble(),horizontalDistance.getInt(),verticalDistance.getInt(),interval.getInt(), targetConditions);
            goal.setAcceptableDistance(acceptableDistance.getDouble());
            goal.setTargetOffset(targetOffset);
            goal.setTriggerAchieveEntity(achieveEntity);
            goal.setCanTargetCondition(targetConditions);
            return goal;
        }

        @Override
        public void deserialize(JsonObject json) {
            if (json.has("TargetOffset")){
                targetOffset = JsonParser.getAsVec3(json, "TargetOffset");
            }
            if (json.has("TargetConditions")){
                targetConditions = MobCondition.parsePredicate(Entity.class,json,"TargetConditions");
            }
            // The "AchievePos" key configures the trigger that fires when the entity is reached.
            if (json.has("AchievePos")) {
                achieveEntity = GoalTrigger.ForMobTarget.fromJson(json, "AchievePos");
            }
        }
    }
}
