/*
 * Adds climbing to BaseAnimal subclasses. climbTick casts this to BaseAnimal, so implementers must
 * extend it, and it is meant to run every tick. On the server (f_46443_ false) it picks an
 * attachment side, with a delay counter limiting how often it searches. On both sides it turns a
 * facing other than DOWN into a fixed yaw and a velocity toward the wall. State lives behind the
 * abstract getters and setters, and climbTick and isClimbing both treat DOWN as not attached.
 */
package ru.dordalia.thedawnera.common.entity.content.base;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.util.Mth;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

import ru.astemir.astemirlib.common.math.AVector3f;

public interface ClimberMob {

    Direction[] POSSIBLE_DIRECTIONS = new Direction[]{Direction.NORTH, Direction.EAST, Direction.SOUTH, Direction.WEST};

    default void climbTick(float distance, float climbSpeed){
        BaseAnimal mob = (BaseAnimal)this;
        if(mob.m_21224_()){
            return;
        }
        Vec3 deltaMovement = mob.m_20184_();
        if (!mob.m_9236_().f_46443_) {
            // The 10-tick delay is set only after a side search. While m_20096_ holds or f_19863_
            // is set, the counter stays 0 and the check runs again on the next tick.
            if (this.getClimbDelayTicks() == 0) {
                if (canClimb()) {
                    this.setBesideClimbableBlock(mob.f_19862_ || mob.f_19863_ && !mob.m_20096_());
                    if (mob.m_20096_()) {
                        this.setAttachmentDirection(Direction.DOWN);
                    } else if (!mob.f_19863_) {
                        // Pick the nearest horizontal side the mob can attach to
                        Direction closestDirection = Direction.DOWN;
                        // The search starts from the distance argument, so a side wins only if its
                        // block centre is strictly closer than distance and m_46578_ passes with
                        // the opposite of dir. If no side qualifies, DOWN is kept, and because the
                        // comparison is strict, the earliest of NORTH, EAST, SOUTH and WEST wins a
                        // tie.
                        double closestDistance = distance;
                        for (Direction dir : POSSIBLE_DIRECTIONS) {
                            BlockPos mobPos = new BlockPos(Mth.m_14107_(mob.m_20185_()), Mth.m_14107_(mob.m_20186_()), Mth.m_14107_(mob.m_20189_()));
                            BlockPos offsetPos = mobPos.m_121945_(dir);
                            if (this.isBlockAttachable(mob.m_9236_().m_8055_(offsetPos))) {
                                Vec3 offset = Vec3.m_82512_(offsetPos);
                                if (closestDistance > (mob.m_20182_().m_82554_(offset)) && mob.m_9236_().m_46578_(offsetPos, mob, dir.m_122424_())) {
                                    closestDistance = mob.m_20182_().m_82554_(offset);
                                    closestDirection = dir;
                                }
                            }
                        }
                        this.setAttachmentDirection(closestDirection);
                        this.setClimbDelayTicks(10);
                    }
                }
            } else {
                this.setClimbDelayTicks(this.getClimbDelayTicks() - 1);
            }
        }
        Direction attachmentFacing = this.getAttachmentFacing();
        if (attachmentFacing != Direction.DOWN) {
            float yRot = this.getAttachmentFacing().m_122435_();
            float yDelta = (float) deltaMovement.f_82480_;
            // The horizontal part is half the facing's step times climbSpeed and the vertical part
            // is the current y motion. The vector is normalized and scaled to length 0.5, and y is
            // then multiplied by climbSpeed again. For example, EAST with climbSpeed 1 and y 0
            // gives (0.5,0,0).
            AVector3f vec3 = new AVector3f(attachmentFacing.m_122429_() * .5f * climbSpeed, yDelta,attachmentFacing.m_122431_() * .5f * climbSpeed).normalize().mul(0.5f);
            mob.m_146922_(yRot);
            mob.m_5616_(yRot);
            mob.m_5618_(yRot);
            mob.m_20334_(vec3.x,vec3.y * climbSpeed, vec3.z);
            mob.m_20242_(true);
        }else{
            mob.m_20242_(false);
        }
    }

    default boolean isClimbing(){
        return (this.getAttachmentFacing() != Direction.DOWN);
    }

    /**
     * By default every block is attachable and climbing is always allowed; implementers override
     * these to restrict it.
     */
    default boolean isBlockAttachable(BlockState state){
        return true;
    }

    default boolean canClimb(){
        return true;
    }

    boolean isBesideClimbableBlock();

    Direction getAttachmentFacing();

    Direction getPreviousAttachmentDirection();

    int getClimbDelayTicks();

    void setClimbDelayTicks(int delayTicks);

    void setBesideClimbableBlock(boolean besideClimbableBlock);

    void setAttachmentDirection(Direction direction);

    void setPreviousAttachmentDirection(Direction direction);
}
