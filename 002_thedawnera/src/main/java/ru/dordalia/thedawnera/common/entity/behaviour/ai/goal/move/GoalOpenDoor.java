/*
 * Detects a door on or next to the mob's current path while the mob is colliding horizontally, and
 * ends once the mob has crossed to the other side of it. The start check scans the first few path
 * nodes for a door close to the mob, and if none is found it checks one fallback position. Setup
 * records the horizontal direction from the mob to the door's centre and fires triggerOpenDoor.
 * Each tick compares the current direction with that stored one, and a negative dot product marks
 * the door as passed. setDoorState is a static helper that changes a door block's open state
 * through DoorBlock.
 */
package ru.dordalia.thedawnera.common.entity.behaviour.ai.goal.move;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.ai.navigation.GroundPathNavigation;
import net.minecraft.world.entity.ai.util.GoalUtils;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.DoorBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.pathfinder.Node;
import net.minecraft.world.level.pathfinder.Path;

import ru.dordalia.thedawnera.common.entity.behaviour.ai.goal.CustomGoal;
import ru.dordalia.thedawnera.common.entity.behaviour.ai.goal.GoalTrigger;
import ru.dordalia.thedawnera.common.entity.content.base.BaseAnimal;

public class GoalOpenDoor <T extends BaseAnimal> extends CustomGoal<T>{
    protected BlockPos doorPos;
    protected boolean hasDoor;
    /**
     * Set by the tick once the mob has crossed the door plane. The continue check stops the goal
     * when it is set.
     */
    private boolean passed;
    /**
     * The direction from the mob to the door centre at start, kept for the crossing test.
     */
    private float doorOpenDirX;
    private float doorOpenDirZ;
    private GoalTrigger.ForMobBlockPos triggerOpenDoor;

    public GoalOpenDoor(T mob) {
        super(mob);
        this.doorPos = BlockPos.f_121853_;
    }

    @Override
    public boolean m_8036_() {
        if (!isCanBeUsed()) return false;
        if (!GoalUtils.m_26894_(this.mob)) {
            return false;
        }
        if (!this.mob.f_19862_) {
            return false;
        }
        // This cast requires the mob's navigation to be a GroundPathNavigation; any other type
        // throws ClassCastException.
        GroundPathNavigation groundPathNavigation = (GroundPathNavigation)this.mob.m_21573_();
        Path path = groundPathNavigation.m_26570_();
        if (path != null && !path.m_77392_()) {
            // Checks nodes from index 0 up to two past m_77399_, capped by m_77398_ so the index
            // stays inside the path.
            for (int i = 0; i < Math.min(path.m_77399_() + 2, path.m_77398_()); ++i) {
                Node node = path.m_77375_(i);
                // The door is looked for one block above each path node.
                this.doorPos = new BlockPos(node.f_77271_, node.f_77272_ + 1, node.f_77273_);
                // The mob's own Y is passed in, so only the horizontal offset to the node is
                // compared with 2.25.
                if (this.mob.m_20275_((double)this.doorPos.m_123341_(), this.mob.m_20186_(), (double)this.doorPos.m_123343_()) > 2.25) continue;
                this.hasDoor = DoorBlock.m_52745_(this.mob.m_9236_(), this.doorPos);
                if (!this.hasDoor) continue;
                return true;
            }
            // Fallback when no path node qualifies: a position derived from the mob's own block
            // position.
            this.doorPos = this.mob.m_20183_().m_7494_();
            this.hasDoor = DoorBlock.m_52745_(this.mob.m_9236_(), this.doorPos);
            return this.hasDoor;
        }
        return false;
    }

    @Override
    public boolean m_8045_() {
        if (!isCanBeContinuedToUse()) return false;
        return !this.passed;
    }

    @Override
    public void m_8056_() {
        this.passed = false;
        this.doorOpenDirX = (float)((double)this.doorPos.m_123341_() + 0.5 - this.mob.m_20185_());
        this.doorOpenDirZ = (float)((double)this.doorPos.m_123343_() + 0.5 - this.mob.m_20189_());
        // The trigger fires only for a confirmed door and goes through tryToTrigger.
        if (this.hasDoor){
            tryToTrigger(triggerOpenDoor, () -> {
                triggerOpenDoor.activate(this.mob, this.doorPos);
            });
        }
    }

    @Override
    public boolean m_183429_() {
        return true;
    }

    @Override
    public void m_8037_() {
        float f = (float)((double)this.doorPos.m_123341_() + 0.5 - this.mob.m_20185_());
        float f1 = (float)((double)this.doorPos.m_123343_() + 0.5 - this.mob.m_20189_());
        // This is the dot product of the start and current directions. For example, a start
        // direction of (1, 0) and a current one of (-0.3, 0) give -0.3, which marks the door as
        // passed.
        float f2 = this.doorOpenDirX * f + this.doorOpenDirZ * f1;
        if (f2 < 0.0f) {
            this.passed = true;
        }
    }

    public static void setDoorState(Level level, Entity entity, BlockPos pos, boolean isOpen) {
        BlockState blockState = level.m_8055_(pos);
        // Positions that hold no door are ignored.
        if (blockState.m_60734_() instanceof DoorBlock) {
            ((DoorBlock)blockState.m_60734_()).m_153165_(entity, level, blockState, pos, isOpen);
        }
    }

    public void setTriggerOpenDoor(GoalTrigger.ForMobBlockPos triggerOpenDoor) {
        this.triggerOpenDoor = triggerOpenDoor;
    }
}
