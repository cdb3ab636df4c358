package ru.dordalia.thedawnera.common.entity.behaviour.ai.controller;

import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.navigation.GroundPathNavigation;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.pathfinder.Node;
import net.minecraft.world.level.pathfinder.Path;

/**
 * Ground navigation that does not make big mobs turn on the spot. A node counts as reached as soon
 * as it lies within three quarters of the mob's width horizontally and within one block
 * vertically, so a wide mob that has already stepped over a node does not turn back to hit its
 * centre.
 */
public class GroundPathNavigatorNoSpin extends GroundPathNavigation {

    private final Mob walker;

    public GroundPathNavigatorNoSpin(Mob mob, Level level) {
        super(mob, level);
        this.walker = mob;
    }

    @Override
    protected void m_7636_() {
        Path path = this.m_26570_();
        if (path != null) {
            double reach = Math.max(walker.m_20205_() * 0.75, 0.5);
            // The last node is left to the normal check, so the mob still ends on its target.
            while (!path.m_77392_() && path.m_77399_() < path.m_77398_() - 1) {
                Node node = path.m_77375_(path.m_77399_());
                double dx = node.f_77271_ + 0.5 - walker.m_20185_();
                double dz = node.f_77273_ + 0.5 - walker.m_20189_();
                double dy = Math.abs(node.f_77272_ - walker.m_20186_());
                if (dx * dx + dz * dz < reach * reach && dy < 1.0) {
                    path.m_77374_();
                } else {
                    break;
                }
            }
        }
        super.m_7636_();
    }
}
