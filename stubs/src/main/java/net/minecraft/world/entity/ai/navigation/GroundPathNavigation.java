// Stand-in for Minecraft 1.20.1's net.minecraft.world.entity.ai.navigation.GroundPathNavigation: navigation for walking mobs;
// one that opens doors goes by way of a wooden door when a solid block stands on the straight line.
package net.minecraft.world.entity.ai.navigation;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.DoorBlock;
import net.minecraft.world.level.block.state.properties.DoubleBlockHalf;
import net.minecraft.world.level.pathfinder.Node;
import net.minecraft.world.level.pathfinder.Path;

public class GroundPathNavigation extends PathNavigation {
    private boolean canOpenDoors;
    private boolean avoidSun;

    public GroundPathNavigation(Mob mob, Level level) {
        super(mob, level);
    }

    /** A straight line that runs into a solid block goes by way of the wooden door (up to 4 blocks aside) that makes the way
     *  shortest, when the mob opens doors; a closed door is solid, so the mob stops in front of it. */
    @Nullable
    @Override
    public Path m_7864_(BlockPos target, int accuracy) {
        Path path = super.m_7864_(target, accuracy);
        boolean blocked = false;
        for (int i = 0; i < path.m_77398_(); i++) {
            blocked |= f_26495_.m_8055_(path.m_77396_(i)).m_280296_();
        }
        if (!canOpenDoors || !blocked) {
            return path;
        }
        BlockPos start = f_26494_.m_20183_();
        BlockPos door = null;
        for (BlockPos pos : BlockPos.m_121976_(Math.min(start.m_123341_(), target.m_123341_()) - 4, Math.min(start.m_123342_(), target.m_123342_()) - 1,
                Math.min(start.m_123343_(), target.m_123343_()) - 4, Math.max(start.m_123341_(), target.m_123341_()) + 4,
                Math.max(start.m_123342_(), target.m_123342_()) + 1, Math.max(start.m_123343_(), target.m_123343_()) + 4)) {
            if (DoorBlock.m_52745_(f_26495_, pos) && f_26495_.m_8055_(pos).m_61143_(DoorBlock.f_52730_) == DoubleBlockHalf.LOWER
                    && (door == null || way(start, pos, target) < way(start, door, target))) {
                door = pos;
            }
        }
        if (door == null) {
            return path;
        }
        List<Node> nodes = line(start, door);
        nodes.addAll(line(door, target));
        return new Path(nodes, target, true);
    }

    private static double way(BlockPos start, BlockPos via, BlockPos target) {
        return Math.sqrt(via.m_123331_(start)) + Math.sqrt(via.m_123331_(target));
    }

    public void m_26477_(boolean canOpenDoors) {
        this.canOpenDoors = canOpenDoors;
    }

    public boolean m_26492_() {
        return canOpenDoors;
    }

}
