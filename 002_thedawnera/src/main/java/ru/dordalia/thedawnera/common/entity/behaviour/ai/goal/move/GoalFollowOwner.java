/*
 * Moves a BaseAnimal after the entity returned by m_269323_ under the FOLLOW movement order. It
 * repaths on an interval and relocates the mob near that entity once it falls too far behind. The
 * start check stores the entity in owner, the tick uses it, and the stop hook clears it and calls
 * m_26573_ on navigation. Starting zeroes the mob's WATER path value and stopping restores the
 * saved one, so those two hooks must stay paired. Teleport spots are tried by teleportToOwner
 * through maybeTeleportTo and canTeleportTo.
 */
package ru.dordalia.thedawnera.common.entity.behaviour.ai.goal.move;

import java.util.EnumSet;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.LeavesBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.pathfinder.BlockPathTypes;
import net.minecraft.world.level.pathfinder.WalkNodeEvaluator;

import ru.dordalia.thedawnera.common.entity.behaviour.ai.goal.CustomGoal;
import ru.dordalia.thedawnera.common.entity.behaviour.data.MobOrder;
import ru.dordalia.thedawnera.common.entity.behaviour.properties.ai.CustomGoalFactory;
import ru.dordalia.thedawnera.common.entity.behaviour.properties.misc.NumberProperty;
import ru.dordalia.thedawnera.common.entity.content.base.BaseAnimal;
import ru.dordalia.thedawnera.common.entity.content.base.BaseWaterAnimal;
import ru.dordalia.thedawnera.common.io.json.JsonField;

public class GoalFollowOwner<T extends BaseAnimal> extends CustomGoal<T> {

    private LivingEntity owner;
    private final LevelReader level;
    private final double speedModifier;
    private final PathNavigation navigation;
    private int timeToRecalcPath;
    private final float stopDistance;
    private final float startDistance;
    private final float teleportDistance;
    private float oldWaterCost;
    private final boolean canFly;

    public GoalFollowOwner(T mob, double speedModifier, float startDistance, float stopDistance, float teleportDistance, boolean canFly) {
        super(mob);
        this.level = mob.m_9236_();
        this.speedModifier = speedModifier;
        this.navigation = mob.m_21573_();
        this.startDistance = startDistance;
        this.stopDistance = stopDistance;
        this.teleportDistance = teleportDistance;
        this.canFly = canFly;
        this.m_7021_(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.LOOK));
    }

    @Override
    public boolean m_8036_() {
        if (!isCanBeUsed()) {
            return false;
        }
        LivingEntity livingentity = this.mob.m_269323_();
        if (livingentity == null) {
            return false;
        }
        else if (mob.getMovementOrderType() == MobOrder.Movement.WANDER) {
            return false;
        }
        else if (livingentity.m_5833_()) {
            return false;
        }
        else if (mob.m_20159_() || mob.m_21523_()) {
            return false;
        }
        // Under FOLLOW the goal starts only once the owner is at least startDistance away; the
        // default 8 needs a squared distance of 64 or more. Orders other than FOLLOW and WANDER
        // skip this distance test and start at once.
        if (mob.getMovementOrderType() == MobOrder.Movement.FOLLOW && this.mob.m_20280_(livingentity) < this.startDistance * this.startDistance) {
            return false;
        } else {
            this.owner = livingentity;
            return true;
        }
    }

    @Override
    public boolean m_8045_() {
        if (!isCanBeContinuedToUse()) {
            return false;
        }
        // The goal ends as soon as the navigation's m_26571_ is true, before any order or distance
        // test.
        if (this.navigation.m_26571_()) {
            return false;
        }
        else if (mob.getMovementOrderType() == MobOrder.Movement.WANDER) {
            return false;
        }
        else if (mob.m_20159_() || mob.m_21523_()) {
            return false;
        }
        else if (mob.getMovementOrderType() == MobOrder.Movement.FOLLOW && !(this.mob.m_20280_(this.owner) <= this.stopDistance * this.stopDistance)) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void m_8056_() {
        this.timeToRecalcPath = 0;
        // Saved before being overwritten with 0, so m_8041_ can put back the mob's own value.
        this.oldWaterCost = this.mob.m_21439_(BlockPathTypes.WATER);
        this.mob.m_21441_(BlockPathTypes.WATER, 0.0F);
    }

    @Override
    public void m_8041_() {
        this.owner = null;
        this.navigation.m_26573_();
        this.mob.m_21441_(BlockPathTypes.WATER, this.oldWaterCost);
    }

    @Override
    public void m_8037_() {
        if (mob.getMovementOrderType() == MobOrder.Movement.FOLLOW) {
            // m_21563_ is aimed at the owner on every tick, while the path work below waits for
            // the countdown.
            this.mob.m_21563_().m_24960_(this.owner, 10.0F, (float)this.mob.m_8132_());
            if (--this.timeToRecalcPath <= 0) {
                this.timeToRecalcPath = this.m_183277_(10);
                // With the default teleportDistance of 24, a squared distance of 576 or more
                // relocates the mob instead of pathing.
                if (this.mob.m_20280_(this.owner) >= this.teleportDistance * this.teleportDistance) {
                    this.teleportToOwner();
                } else {
                    this.navigation.m_5624_(this.owner, this.speedModifier);
                }
            }
        }
    }

    private void teleportToOwner() {
        BlockPos blockpos = this.owner.m_20183_();
        // Up to 10 random tries within ±3 blocks horizontally and ±1 vertically of the owner's
        // block. The first accepted spot ends the loop; if all ten fail, the mob stays put until
        // the next recalculation.
        for(int i = 0; i < 10; ++i) {
            int j = this.randomIntInclusive(-3, 3);
            int k = this.randomIntInclusive(-1, 1);
            int l = this.randomIntInclusive(-3, 3);
            boolean flag = this.maybeTeleportTo(blockpos.m_123341_() + j, blockpos.m_123342_() + k, blockpos.m_123343_() + l);
            if (flag) {
                return;
            }
        }
    }

    private boolean maybeTeleportTo(int x, int y, int z) {
        // Rejects a spot only when both x and z are within 2 blocks of the owner; a spot close on
        // just one axis still passes.
        if (Math.abs((double)x - this.owner.m_20185_()) < 2.0D && Math.abs((double)z - this.owner.m_20189_()) < 2.0D) {
            return false;
        } else if (!this.canTeleportTo(new BlockPos(x, y, z))) {
            return false;
        } else {
            this.mob.m_7678_((double)x + 0.5D, y, (double)z + 0.5D, this.mob.m_146908_(), this.mob.m_146909_());
            this.navigation.m_26573_();
            return true;
        }
    }

    private boolean canTeleportTo(BlockPos pos) {
        BlockPathTypes pathnodetype = WalkNodeEvaluator.m_77604_(this.level, pos.m_122032_());
        // Water mobs need a WATER node and other mobs a WALKABLE one. Both branches then apply the
        // same leaves test and bounding-box test.
        if (this.mob instanceof BaseWaterAnimal) {
            if (pathnodetype != BlockPathTypes.WATER) {
                return false;
            }
            BlockState blockstate = this.level.m_8055_(pos.m_7495_());
            // Unless canFly is set, a spot whose block below is leaves is rejected.
            if (!this.canFly && blockstate.m_60734_() instanceof LeavesBlock) {
                return false;
            } else {
                // This is the offset from the mob's current block to the target. The mob's box is
                // moved by it before the m_45756_ check.
                BlockPos blockpos = pos.m_121996_(this.mob.m_20183_());
                return this.level.m_45756_(this.mob, this.mob.m_20191_().m_82338_(blockpos));
            }
        } else if (pathnodetype != BlockPathTypes.WALKABLE) {
            return false;
        } else {
            BlockState blockstate = this.level.m_8055_(pos.m_7495_());
            if (!this.canFly && blockstate.m_60734_() instanceof LeavesBlock) {
                return false;
            } else {
                BlockPos blockpos = pos.m_121996_(this.mob.m_20183_());
                return this.level.m_45756_(this.mob, this.mob.m_20191_().m_82338_(blockpos));
            }
        }
    }

    private int randomIntInclusive(int min, int max) {
        // The bound is the size of the range. For (-3, 3) it is 7, giving 0..6, which is shifted
        // by -3 to -3..3.
        return this.mob.m_217043_().m_188503_(max - min + 1) + min;
    }

    public static class Builder extends CustomGoalFactory {

        @JsonField("Speed")
        private NumberProperty speedModifier = NumberProperty.uniform(1.0);
        @JsonField("StartFollowDistance")
        private NumberProperty startDistance = NumberProperty.uniform(8.0);
        @JsonField("StopFollowDistance")
        private NumberProperty stopDistance = NumberProperty.uniform(2.0);
        @JsonField("TeleportDistance")
        private NumberProperty teleportDistance = NumberProperty.uniform(24.0);
        @JsonField("CanFly")
        private boolean canFly = false;

        @Override
        public CustomGoal<? extends BaseAnimal> create(BaseAnimal baseAnimal) {
            return new GoalFollowOwner(baseAnimal,speedModifier.getDouble(),(float)startDistance.getDouble(),(float)stopDistance.getDouble(),(float)teleportDistance.getDouble(),canFly);
        }
    }
}
