// Stand-in for Minecraft 1.20.1's net.minecraft.world.level.pathfinder.WalkNodeEvaluator: classifies a block for walking.
package net.minecraft.world.level.pathfinder;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.DoorBlock;
import net.minecraft.world.level.block.LeavesBlock;
import net.minecraft.world.level.block.state.BlockState;

public class WalkNodeEvaluator {
    public static BlockPathTypes m_77604_(BlockGetter level, BlockPos.MutableBlockPos pos) {
        BlockState state = level.m_8055_(pos);
        // Lava too gives WATER here; Minecraft gives LAVA.
        if (!state.m_60819_().m_76178_()) return BlockPathTypes.WATER;
        if (state.m_60734_() instanceof LeavesBlock) return BlockPathTypes.LEAVES;
        // A closed iron door also gives DOOR_WOOD_CLOSED; Minecraft gives DOOR_IRON_CLOSED.
        if (state.m_60734_() instanceof DoorBlock door) return door.m_52815_(state) ? BlockPathTypes.DOOR_OPEN : BlockPathTypes.DOOR_WOOD_CLOSED;
        if (!state.m_60647_(level, pos, PathComputationType.LAND)) return BlockPathTypes.BLOCKED;
        BlockPos below = pos.m_7495_();
        BlockState under = level.m_8055_(below);
        if (!under.m_60647_(level, below, PathComputationType.LAND) || under.m_60734_() instanceof LeavesBlock) return BlockPathTypes.WALKABLE;
        return BlockPathTypes.OPEN;
    }
}
