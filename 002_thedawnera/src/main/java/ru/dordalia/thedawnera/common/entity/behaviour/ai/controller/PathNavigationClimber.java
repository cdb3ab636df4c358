package ru.dordalia.thedawnera.common.entity.behaviour.ai.controller;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.navigation.GroundPathNavigation;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.pathfinder.Path;

import org.jetbrains.annotations.Nullable;

/**
 * Ground navigation for climbers. It remembers where the last path was asked to go; when no path
 * leads there (up a trunk, onto leaves) or the path has ended short of it, the mob is steered
 * straight at that position through its move control, which lets the climber go up walls.
 */
public class PathNavigationClimber extends GroundPathNavigation {

    private final Mob climber;
    @Nullable
    private BlockPos pathToPosition;
    private double climbSpeed = 1.0;

    public PathNavigationClimber(Mob mob, Level level) {
        super(mob, level);
        this.climber = mob;
    }

    @Nullable
    @Override
    public Path m_7864_(BlockPos pos, int accuracy) {
        this.pathToPosition = pos;
        return super.m_7864_(pos, accuracy);
    }

    @Nullable
    @Override
    public Path m_6570_(Entity entity, int accuracy) {
        this.pathToPosition = entity.m_20183_();
        return super.m_6570_(entity, accuracy);
    }

    @Override
    public boolean m_26536_(@Nullable Path path, double speed) {
        this.climbSpeed = speed;
        return super.m_26536_(path, speed);
    }

    @Override
    public void m_7638_() {
        if (!this.m_26571_()) {
            super.m_7638_();
        } else if (this.pathToPosition != null) {
            // Within the mob's width (at least one block) of the position, the target is
            // dropped; otherwise the mob keeps heading straight at it.
            double reach = Math.max(climber.m_20205_(), 1.0);
            if (this.pathToPosition.m_203195_(climber.m_20182_(), reach)) {
                this.pathToPosition = null;
            } else {
                climber.m_21566_().m_6849_(this.pathToPosition.m_123341_() + 0.5, this.pathToPosition.m_123342_(), this.pathToPosition.m_123343_() + 0.5, this.climbSpeed);
            }
        }
    }

    @Override
    public void m_26573_() {
        super.m_26573_();
        this.pathToPosition = null;
    }
}
