/*
 * Finds a block near a BaseAnimal that a configurable predicate accepts, walks to it, and on
 * arrival runs achieveBlock and an optional trigger. Start attempts are throttled by a random
 * countdown from nextStartTick; when it reaches zero, findNearestBlock scans rings around the mob.
 * While the goal runs, the tick method raises tryTicks while away (repathing every 40) and lowers
 * it when in range. The continue check ends the goal once the target is reached, tryTicks leaves
 * [-maxStayTicks, 300], or the block no longer matches. The Builder builds the predicate from a
 * JSON "Blocks" list.
 */
package ru.dordalia.thedawnera.common.entity.behaviour.ai.goal.move;

import com.google.gson.JsonObject;

import java.util.EnumSet;
import java.util.List;
import java.util.function.BiPredicate;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.level.block.state.BlockState;

import ru.dordalia.thedawnera.common.entity.behaviour.ai.goal.CustomGoal;
import ru.dordalia.thedawnera.common.entity.behaviour.ai.goal.GoalTrigger;
import ru.dordalia.thedawnera.common.entity.behaviour.properties.ai.CustomGoalFactory;
import ru.dordalia.thedawnera.common.entity.behaviour.properties.misc.NumberProperty;
import ru.dordalia.thedawnera.common.entity.behaviour.properties.predicate.BlockPredicate;
import ru.dordalia.thedawnera.common.entity.content.base.BaseAnimal;
import ru.dordalia.thedawnera.common.io.json.JsonField;

public class GoalMoveToBlock<T extends BaseAnimal> extends CustomGoal<T> {
    /**
     * Replaced by the position found in each successful search.
     */
    protected BlockPos blockPos;
    public final double speedModifier;
    private float acceptableDistance;
    protected int nextStartTick;
    protected int tryTicks;
    protected int maxStayTicks;
    protected int randomTick;
    private final int searchRange;
    private final int verticalSearchRange;
    private final int verticalSearchStart;
    private boolean reachedTarget;

    private GoalTrigger.ForMobBlockPos triggerAchievePos;

    private BiPredicate<BlockPos, BlockState> predicate;

    public GoalMoveToBlock(T mob, double speedModifier, int searchRange, int verticalSearchRange, int randomTick, float acceptableDistance, BiPredicate<BlockPos, BlockState> predicate) {
        super(mob);
        this.blockPos = BlockPos.f_121853_;
        this.speedModifier = speedModifier;
        this.searchRange = searchRange;
        // Always 0, so vertical scanning always starts at offset k = 0.
        this.verticalSearchStart = 0;
        this.verticalSearchRange = verticalSearchRange;
        this.randomTick = randomTick;
        this.acceptableDistance = acceptableDistance;
        this.predicate = predicate;
        // Starts the countdown, so the first search waits a random delay instead of running on the
        // first check.
        this.nextStartTick = nextStartTick(this.mob);
        this.m_7021_(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.JUMP, Goal.Flag.LOOK));
    }

    public boolean m_8036_() {
        if (!isCanBeUsed()) {
            return false;
        }
        if (this.nextStartTick > 0) {
            --this.nextStartTick;
            return false;
        } else {
            this.nextStartTick = nextStartTick(this.mob);
            return this.findNearestBlock();
        }
    }

    protected int nextStartTick(PathfinderMob mob) {
        // The base value is randomTick plus a random value below randomTick, then passed to
        // m_186073_. For example, randomTick 20 gives 20 to 39 before conversion.
        return m_186073_(this.randomTick + mob.m_217043_().m_188503_(this.randomTick));
    }

    public boolean m_8045_() {
        if (!isCanBeContinuedToUse()) {
            return false;
        }
        // All four conditions must hold, and the block at blockPos is tested again on every check.
        return !this.reachedTarget && this.tryTicks >= -this.maxStayTicks && this.tryTicks <= 300 && predicate.test(this.blockPos, mob.m_9236_().m_8055_(this.blockPos));
    }

    public void m_8056_() {
        this.moveMobToBlock();
        this.tryTicks = 0;
        this.reachedTarget = false;
        // The inner draw gives a bound from 1200 to 2399, so maxStayTicks ends up between 1200 and
        // 3598.
        this.maxStayTicks = this.mob.m_217043_().m_188503_(this.mob.m_217043_().m_188503_(1200) + 1200) + 1200;
    }

    protected void moveMobToBlock() {
        // The path aims at the block's X/Z centre at its own Y.
        this.mob.m_21573_().m_26536_(this.mob.m_21573_().m_26524_((float)this.blockPos.m_123341_() + 0.5, (double)this.blockPos.m_123342_(), (float)this.blockPos.m_123343_() + 0.5, 0), this.speedModifier);
    }

    @Override
    public boolean m_183429_() {
        return true;
    }

    @Override
    public void m_8037_() {
        // The mob's position is checked against blockPos with m_203195_ and acceptableDistance.
        if (!this.blockPos.m_203195_(this.mob.m_20182_(), (double)this.acceptableDistance)) {
            this.reachedTarget = false;
            ++this.tryTicks;
            // tryTicks is raised before the check, so repathing happens at 40, 80 and so on. The
            // path from start already covers tick 0.
            if (this.shouldRecalculatePath()) {
                this.moveMobToBlock();
            }

            this.mob.m_21563_().m_24946_((float)this.blockPos.m_123341_() + 0.5, (double)((float)this.blockPos.m_123342_() + 0.5F), (float)this.blockPos.m_123343_() + 0.5);
        } else {
            // reachedTarget guards this block so the hook and the trigger fire only once per
            // arrival.
            if (!this.reachedTarget) {
                this.reachedTarget = true;
                this.achieveBlock(this.blockPos);
                if (triggerAchievePos != null) {
                    triggerAchievePos.activate(mob, this.blockPos);
                }
            }
            --this.tryTicks;
        }
    }

    // Searches outward from the mob's position, alternating sides, for the closest matching reachable block
    protected boolean findNearestBlock() {
        int i = this.searchRange;
        int j = this.verticalSearchRange;
        BlockPos blockpos = this.mob.m_20183_();
        BlockPos.MutableBlockPos mutableblockpos = new BlockPos.MutableBlockPos();

        // k runs 0, 1, -1, 2, -2 and so on until it passes verticalSearchRange. Because the
        // scanned Y offset is k - 1, the scan begins one block below the mob. With range 4 it
        // checks offsets -1, 0, -2, 1, -3, 2, -4, 3 and -5.
        for(int k = this.verticalSearchStart; k <= j; k = k > 0 ? -k : 1 - k) {
            // Ring l checks only its perimeter. Inner columns (|i1| < l) start j1 at l and visit
            // just ±l. Edge columns start at 0 and sweep 0, 1, -1 up to ±l.
            for(int l = 0; l < i; ++l) {
                for(int i1 = 0; i1 <= l; i1 = i1 > 0 ? -i1 : 1 - i1) {
                    for(int j1 = i1 < l && i1 > -l ? l : 0; j1 <= l; j1 = j1 > 0 ? -j1 : 1 - j1) {
                        mutableblockpos.m_122154_(blockpos, i1, k - 1, j1);
                        // The first cell that passes both m_21444_ and the predicate wins, so
                        // cells are tried ring by ring, closest ring first.
                        if (this.mob.m_21444_(mutableblockpos) && predicate.test(mutableblockpos, this.mob.m_9236_().m_8055_(mutableblockpos))) {
                            // The mutable instance itself is kept. Each search creates a new one,
                            // so later scans cannot move a stored position.
                            this.blockPos = mutableblockpos;
                            return true;
                        }
                    }
                }
            }
        }

        return false;
    }

    public boolean shouldRecalculatePath() {
        // Also true at tryTicks 0.
        return this.tryTicks % 40 == 0;
    }

    /**
     * Empty hook that runs once per arrival, before the trigger.
     */
    public void achieveBlock(BlockPos blockPos){}

    public void setTriggerAchievePos(GoalTrigger.ForMobBlockPos triggerAchievePos) {
        this.triggerAchievePos = triggerAchievePos;
    }

    public static class Builder extends CustomGoalFactory {

        /**
         * Defaults are speed 1, horizontal 10, vertical 4, interval 20 and acceptable distance 2.
         */
        @JsonField("Speed")
        protected NumberProperty speedModifier = NumberProperty.uniform(1F);
        @JsonField("HorizontalDistance")
        protected NumberProperty horizontalDistance = NumberProperty.uniform(10F);
        @JsonField("VerticalDistance")
        protected NumberProperty verticalDistance = NumberProperty.uniform(4F);
        @JsonField("Interval")
        protected NumberProperty interval = NumberProperty.uniform(20F);
        @JsonField("AcceptableDistance")
        protected NumberProperty acceptableDistance = NumberProperty.uniform(2F);
        /**
         * Rejects every block until "Blocks" is parsed, so without it findNearestBlock never
         * succeeds.
         */
        protected BiPredicate<BlockPos, BlockState> predicate = (pos, state)->{return false;};

        protected GoalTrigger.ForMobBlockPos achievePos;

        @Override
        public GoalMoveToBlock create(BaseAnimal animal) {
            // acceptableDistance is read as a float, so fractional values are kept.
            GoalMoveToBlock goalMoveToBlock = new GoalMoveToBlock(animal, speedModifier.getDouble(), horizontalDistance.getInt(), verticalDistance.getInt(), interval.getInt(), acceptableDistance.getFloat(), predicate);
            // achievePos stays null without an "AchievePos" key, and then arrival fires only
            // achieveBlock.
            goalMoveToBlock.setTriggerAchievePos(achievePos);
            return goalMoveToBlock;
        }

        @Override
        public void deserialize(JsonObject json) {
            if (json.has("Blocks")) {
                List<BlockPredicate> foodBlocks = BlockPredicate.parseBlocks(json, "Blocks");
                // Ignores the position and matches when any parsed BlockPredicate accepts the
                // state. An empty list matches nothing.
                predicate = ((pos, state)->{
                    for(BlockPredicate predicate : foodBlocks){
                        if (predicate.test(state)) {
                            return true;
                        }
                    }
                    return false;
                });
            }
            if (json.has("AchievePos")) {
                achievePos = GoalTrigger.ForMobBlockPos.fromJson(json, "AchievePos");
            }
        }
    }
}
