/*
 * Makes a BaseAnimal wander to random target points, and both the way a target is picked and the
 * way the mob is driven toward it can be swapped at runtime. m_8036_ first applies the usability
 * checks, then either a forced trigger or a random roll, then asks the current PositionChooser for
 * a point and caches it in wantedX/Y/Z. m_8056_ later reads that cache and hands it, with a speed
 * chosen by medium, to the current MovementImplementer. The goal runs until the navigation from
 * m_21573_ reports m_26571_ or the mob becomes m_20160_, and m_8041_ halts that navigation.
 */
package ru.dordalia.thedawnera.common.entity.behaviour.ai.goal.move;

import com.google.gson.JsonObject;

import java.util.EnumSet;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.tags.FluidTags;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.behavior.BehaviorUtils;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.util.DefaultRandomPos;
import net.minecraft.world.entity.ai.util.LandRandomPos;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

import ru.astemir.astemirlib.common.math.AVector3f;
import ru.astemir.astemirlib.common.math.MathUtils;
import ru.astemir.astemirlib.common.math.RandomUtils;
import ru.astemir.astemirlib.common.world.WorldUtils;
import ru.dordalia.thedawnera.common.entity.behaviour.ai.goal.CustomGoal;
import ru.dordalia.thedawnera.common.entity.behaviour.properties.ai.CustomGoalFactory;
import ru.dordalia.thedawnera.common.entity.behaviour.properties.misc.NumberProperty;
import ru.dordalia.thedawnera.common.entity.content.base.BaseAnimal;
import ru.dordalia.thedawnera.common.entity.content.base.ClimberMob;
import ru.dordalia.thedawnera.common.entity.content.water.EntityDiplocaulus;
import ru.dordalia.thedawnera.common.io.json.JsonField;

public class GoalRandomStroll<T extends BaseAnimal> extends CustomGoal<T> {
    /**
     * When true, m_8036_ refuses to fire once mob.m_21216_() reaches 100, unless a trigger is
     * pending.
     */
    private final boolean checkNoActionTime;
    /**
     * Target written by m_8036_ and read by m_8056_; it keeps its old value between runs until the
     * next successful m_8036_.
     */
    protected double wantedX;
    protected double wantedY;
    protected double wantedZ;
    protected final double speedModifier;
    /**
     * Passed through m_186073_ on each roll, and the goal fires only when m_188503_ over that
     * value returns 0, so a larger interval makes strolls rarer.
     */
    protected int interval;
    /**
     * Set by trigger() so the next m_8036_ skips the no-action check and the random roll. It is
     * cleared only once a position is actually found, so a null position keeps it armed for later
     * calls.
     */
    protected boolean forceTrigger;
    private PositionChooser positionChooser = PositionChooser.ANY;
    private MovementImplementer movementImplementer = MovementImplementer.MOVE_TO_POINT;
    /**
     * Passed to the PositionChooser as its horizontal and vertical search ranges.
     */
    private int maxHorizontalDistance = 10;
    private int maxVerticalDistance = 7;
    private double groundSpeedMultiplier = 1.0D;
    /**
     * Used instead of groundSpeedMultiplier when mob.m_20069_() holds at the moment m_8056_ runs.
     */
    private double underwaterSpeedMupltiplier = 1.0D;

    public GoalRandomStroll(T mob, double speedModifier) {
        this(mob, speedModifier, 120);
    }

    public GoalRandomStroll(T mob, double speedModifier, int interval) {
        this(mob, speedModifier, interval, true);
    }

    /**
     * checkNoAction feeds checkNoActionTime. The goal claims only the MOVE flag, so it can run
     * alongside goals that use other flags.
     */
    public GoalRandomStroll(T mob, double speedModifier, int interval, boolean checkNoAction) {
        super(mob);
        this.speedModifier = speedModifier;
        this.interval = interval;
        this.checkNoActionTime = checkNoAction;
        m_7021_(EnumSet.of(Goal.Flag.MOVE));
    }

    @Override
    public boolean m_8036_() {
        if (!isCanBeUsed()){
            return false;
        }
        // A mob for which m_20160_ is true never starts strolling, even when triggered.
        if (mob.m_20160_()) {
            return false;
        } else {
            if (!this.forceTrigger) {
                if (this.checkNoActionTime && mob.m_21216_() >= 100) {
                    return false;
                }
                if (mob.m_217043_().m_188503_(m_186073_(this.interval)) != 0) {
                    return false;
                }
            }
            // A null from the chooser leaves the wanted coordinates and forceTrigger untouched,
            // and the goal does not start.
            Vec3 vec3 = this.getPosition();
            if (vec3 == null) {
                return false;
            } else {
                this.wantedX = vec3.f_82479_;
                this.wantedY = vec3.f_82480_;
                this.wantedZ = vec3.f_82481_;
                this.forceTrigger = false;
                return true;
            }
        }
    }

    @Override
    public boolean m_8045_() {
        if (!isCanBeContinuedToUse()){
            return false;
        }
        // Beyond the shared continuation check, navigation decides when to stop: the goal ends as
        // soon as m_26571_ reports true.
        return !this.mob.m_21573_().m_26571_() && !mob.m_20160_();
    }

    @Override
    public void m_8056_() {
        // The medium is sampled once at start, not per tick. For example, speedModifier 1.2 with
        // an underwater multiplier of 1.5 gives 1.8 when m_20069_ is true; otherwise the speed is
        // 1.2 times the ground multiplier.
        double finalSpeed = mob.m_20069_() ? speedModifier * underwaterSpeedMupltiplier : speedModifier * groundSpeedMultiplier;
        movementImplementer.implement(mob, mob.m_20182_(), new Vec3(this.wantedX, this.wantedY, this.wantedZ), finalSpeed);
    }

    @Override
    public void m_8041_() {
        // Stops the navigation first so that a path set by this goal does not outlive it.
        this.mob.m_21573_().m_26573_();
        super.m_8041_();
    }

    @Nullable
    protected Vec3 getPosition() {
        return positionChooser.getPosition(mob, maxHorizontalDistance, maxVerticalDistance);
    }

    /**
     * Makes the next m_8036_ skip the no-action and random gates; the position lookup and the
     * m_20160_ check still apply.
     */
    public void trigger() {
        this.forceTrigger = true;
    }

    public void setInterval(int interval) {
        this.interval = interval;
    }

    public void setPositionChooser(PositionChooser positionChooser) {
        this.positionChooser = positionChooser;
    }

    public void setMovementImplementer(MovementImplementer movementImplementer) {
        this.movementImplementer = movementImplementer;
    }

    public void setDistance(int maxHorizontalDistance, int maxVerticalDistance) {
        this.maxHorizontalDistance = maxHorizontalDistance;
        this.maxVerticalDistance = maxVerticalDistance;
    }

    public void setGroundSpeedMultiplier(double groundSpeedMultiplier) {
        this.groundSpeedMultiplier = groundSpeedMultiplier;
    }

    public void setUnderwaterSpeedMupltiplier(double underwaterSpeedMupltiplier) {
        this.underwaterSpeedMupltiplier = underwaterSpeedMupltiplier;
    }

    /**
     * Strategies for driving the mob toward the chosen target. Each receives the mob, its position
     * when the goal started, the target and the final speed.
     */
    public enum MovementImplementer{
        MOVE_TO_POINT((mob, from, to, speedModifier) -> mob.m_21573_().m_26519_(to.f_82479_, to.f_82480_, to.f_82481_, speedModifier)),
        /**
         * Adds a push toward the target onto the current m_20184_ vector. The push is the
         * direction from 'from' to 'to', with the target's Y shifted by
         * MathUtils.sin(mob.f_19797_) so the heading wobbles, scaled by 0.3.
         */
        SQUID_DASH((mob, from, to, speedModifier) -> {
            Vec3 vec = mob.m_20184_().m_82549_(AVector3f.from(from).direction(AVector3f.from(to).add(0,MathUtils.sin(mob.f_19797_),0)).toVec3().m_82490_(0.3F));
            // Pitch is the angle of the vector's Y against its horizontal length, converted from
            // radians with 180/PI. Yaw is taken from its X and Z and converted through
            // MathUtils.deg.
            float pitch = (float)(Mth.m_14136_(vec.f_82480_, vec.m_165924_()) * (double)(180F / (float)Math.PI));
            mob.m_146922_(MathUtils.deg((float)Mth.m_14136_(-vec.f_82479_, vec.f_82481_)));
            mob.m_146926_(-pitch);
            // The combined vector is scaled to 0.6 before it is applied, and a normal navigation
            // request to the target follows, so pathing still steers after the push.
            mob.m_20256_(vec.m_82490_(0.6F));
            mob.m_21573_().m_26519_(to.f_82479_, to.f_82480_, to.f_82481_, speedModifier);
        });

        private MoveFunc moveFunc;

        MovementImplementer(MoveFunc moveFunc) {
            this.moveFunc = moveFunc;
        }

        public void implement(PathfinderMob mob, Vec3 from, Vec3 to, double speedModifier) {
            moveFunc.moveTo(mob,from,to,speedModifier);
        }

        private interface MoveFunc {
            void moveTo(PathfinderMob mob, Vec3 from, Vec3 to, double speedModifier);
        }
    }

    /**
     * Strategies for picking a target point within horizontal and vertical ranges. Their results
     * go to m_8036_ unchecked, so any null returned makes the goal skip that roll.
     */
    public enum PositionChooser{
        ANY((mob,horizontalDistance,verticalDistance) ->
                DefaultRandomPos.m_148403_(mob,horizontalDistance,verticalDistance)),
        WATER((mob,horizontalDistance,verticalDistance) ->
                BehaviorUtils.m_147444_(mob,horizontalDistance,verticalDistance)),
        /**
         * Searches below the water surface: it anchors at least six blocks under the rough
         * surface, then samples up to 15 random points around that anchor.
         */
        WATER_SEA((mob, horizontalDistance, verticalDistance) -> {
            BlockPos around = mob.m_20183_();
            BlockPos.MutableBlockPos move = new BlockPos.MutableBlockPos();
            move.m_122169_(mob.m_20185_(),mob.m_20186_(),mob.m_20189_());
            // climb up through the water to roughly find its surface
            while (move.m_123342_() < mob.m_9236_().m_151558_() && mob.m_9236_().m_6425_(move).m_205070_(FluidTags.f_13131_)){
                // Steps of 5 can overshoot the surface by up to 4 blocks, so surfaceY is only
                // approximate; the loop also stops at the m_151558_ limit.
                move.m_122184_(0,5,0);
            }
            int surfaceY = move.m_123342_();
            // Example: a mob at y 60 whose climb stopped at 65 gives min(59, 60), so the anchor
            // drops to 59. A mob that is already deeper keeps its own Y.
            around = around.m_175288_(Math.min(surfaceY-6,around.m_123342_()));
            for(int i = 0; i < 15; i++){
                // Each offset is a random draw minus half the range, which centres the candidate
                // on the anchor; with a horizontal range of 10 the draw is shifted down by 5.
                BlockPos blockPos = around.m_7918_(mob.m_217043_().m_188503_(horizontalDistance) - horizontalDistance / 2, mob.m_217043_().m_188503_(verticalDistance) - verticalDistance / 2, mob.m_217043_().m_188503_(horizontalDistance) - horizontalDistance / 2);
                Vec3 vec3 = new Vec3(mob.m_20185_(),mob.m_20188_(),mob.m_20189_());
                // A candidate counts as blocked when a collider-only ray from the mob (height
                // taken from m_20188_) to the candidate's centre hits anything; the ray ignores
                // fluids.
                boolean blocked = mob.m_9236_().m_45547_(new ClipContext(vec3, Vec3.m_82512_(blockPos), ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, mob)).m_6662_() != HitResult.Type.MISS;
                // A candidate is accepted only if it is itself in water, is reached by that ray
                // unblocked, and lies more than one block above m_141937_().
                if (mob.m_9236_().m_6425_(blockPos).m_205070_(FluidTags.f_13131_) && !blocked && blockPos.m_123342_() > mob.m_9236_().m_141937_() + 1) {
                    return blockPos.m_252807_();
                }
            }
            // After 15 failed tries the chooser falls back to the anchor instead of giving up.
            return around.m_252807_();
        }),
        /**
         * Prefers LandRandomPos; the DefaultRandomPos result is always computed first, but only as
         * a fallback.
         */
        LAND((mob,horizontalDistance,verticalDistance) -> {
            Vec3 randomPos = DefaultRandomPos.m_148403_(mob,horizontalDistance,verticalDistance);
            // When m_20072_ holds, a null land result falls back to the default position.
            if (mob.m_20072_()){
                Vec3 vec3 = LandRandomPos.m_148488_(mob, horizontalDistance, verticalDistance);
                return vec3 == null ? randomPos : vec3;
            } else {
                // Otherwise the default position is used only when m_188501_() falls below 0.001,
                // and a null land result is passed on as it is.
                return mob.m_217043_().m_188501_() >= 0.001F ? LandRandomPos.m_148488_(mob, horizontalDistance, verticalDistance) : randomPos;
            }
        }),
        AMPHIBIAN((mob,horizontalDistance,verticalDistance) -> {
            // Ratio of m_20146_ to m_6062_; for example, 120 over 300 gives 0.4. It is consulted
            // only in the m_20069_ branch.
            float airRatio = (float)mob.m_20146_() / (float)mob.m_6062_();
            if (!mob.m_20069_()){
                boolean moistEnough = true;
                // Only EntityDiplocaulus is gated by moisture and needs a level above 200; every
                // other mob counts as moist enough.
                if (mob instanceof EntityDiplocaulus diplocaulus) {
                    moistEnough = diplocaulus.getMoistnessLevel() > 200;
                }
                // Outside that medium, a moist mob picks LAND when RandomUtils.doWithChance(75)
                // passes. Otherwise it tries WATER and falls back to LAND when WATER finds
                // nothing.
                if (RandomUtils.doWithChance(75) && moistEnough){
                    return LAND.getPosition(mob,horizontalDistance,verticalDistance);
                } else {
                    Vec3 waterPos = WATER.getPosition(mob,horizontalDistance,verticalDistance);
                    if (waterPos == null){
                        return LAND.getPosition(mob,horizontalDistance,verticalDistance);
                    }
                    return waterPos;
                }
            } else {
                // In that medium, a ratio under 0.5 (such as the 0.4 in the example above) sends
                // the mob to LAND; at 0.5 or more it keeps to WATER.
                if (airRatio < 0.5F){
                    return LAND.getPosition(mob,horizontalDistance,verticalDistance);
                } else {
                    return WATER.getPosition(mob,horizontalDistance,verticalDistance);
                }
            }
        }),
        CLIMB((mob, horizontalDistance, verticalDistance) -> {
            // Only ClimberMob instances get the climbing attempt, and only when m_188501_() is at
            // least 0.5. The point is kept when isBlockAttachable accepts the block state there.
            if (mob instanceof ClimberMob climberMob && mob.m_217043_().m_188501_() >= 0.5F) {
                Vec3 pos = DefaultRandomPos.m_148403_(mob,horizontalDistance,verticalDistance);
                if (pos != null){
                    if (climberMob.isBlockAttachable(mob.m_9236_().m_8055_(WorldUtils.blockPos(pos)))) {
                        return pos;
                    }
                }
            }
            // Every other case, including mobs that are not climbers and rejected points, falls
            // back to LAND.
            return LAND.getPosition(mob,horizontalDistance,verticalDistance);
        });

        private PosFunc function;

        PositionChooser(PosFunc function) {
            this.function = function;
        }

        public Vec3 getPosition(PathfinderMob mob, int horizontalDistance, int verticalDistance) {
            return function.get(mob,horizontalDistance,verticalDistance);
        }

        private interface PosFunc {
            Vec3 get(PathfinderMob mob, int horizontalDistance, int verticalDistance);
        }
    }

    /**
     * Creates configured GoalRandomStroll instances. Numeric settings come from JsonField-bound
     * NumberProperty values, and the two strategies come from deserialize.
     */
    public static class Builder extends CustomGoalFactory {
        @JsonField("Speed")
        private NumberProperty speedModifier = NumberProperty.uniform(1.0);
        @JsonField("Interval")
        private NumberProperty interval = NumberProperty.uniform(120.0);
        @JsonField("MaxHorizontalDistance")
        private NumberProperty maxHorizontalDistance = NumberProperty.uniform(10.0);
        @JsonField("MaxVerticalDistance")
        private NumberProperty maxVerticalDistance = NumberProperty.uniform(7.0);
        @JsonField("WaterSpeedMultiplier")
        private NumberProperty waterSpeedMultiplier = NumberProperty.uniform(1.0);
        @JsonField("GroundSpeedMultiplier")
        private NumberProperty groundSpeedMultiplier = NumberProperty.uniform(1.0);
        private PositionChooser positionChooser = PositionChooser.ANY;
        private MovementImplementer movementImplementer = MovementImplementer.MOVE_TO_POINT;

        @Override
        public GoalRandomStroll create(BaseAnimal animal) {
            // The properties are read again on each create call, and checkNoAction is always true
            // here.
            GoalRandomStroll goal = new GoalRandomStroll(animal,speedModifier.getDouble(),interval.getInt(),true);
            goal.setPositionChooser(positionChooser);
            goal.setDistance(maxHorizontalDistance.getInt(),maxVerticalDistance.getInt());
            goal.setGroundSpeedMultiplier(groundSpeedMultiplier.getDouble());
            goal.setUnderwaterSpeedMupltiplier(waterSpeedMultiplier.getDouble());
            goal.setMovementImplementer(movementImplementer);
            return goal;
        }

        public void deserialize(JsonObject json){
            if (json.has("PositionChooser")){
                // Names are upper-cased before Enum.valueOf, so "water_sea" selects WATER_SEA. An
                // unknown name throws IllegalArgumentException and leaves the previous choice in
                // place.
                positionChooser = PositionChooser.valueOf(json.get("PositionChooser").getAsString().toUpperCase());
            }
            if (json.has("MovementImplementer")){
                movementImplementer = MovementImplementer.valueOf(json.get("MovementImplementer").getAsString().toUpperCase());
            }
        }

    }

}
