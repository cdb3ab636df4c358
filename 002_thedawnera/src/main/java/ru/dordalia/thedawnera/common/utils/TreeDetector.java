/*
 * Finds the blocks of a tree around a position. bottomOfTree walks down to the base, and
 * searchForLogs floods outward through blocks in tag f_13106_, starting a leaf search from the six
 * faces of each such block. Results go into sets that the caller owns. Every scan is bounded by
 * the level's lower limit, by visited sets, or by a distance cap.
 */
package ru.dordalia.thedawnera.common.utils;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.HashSet;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.RotatedPillarBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;

public class TreeDetector {
    /**
     * Steps down while the block beneath passes m_247087_ and returns the first position whose
     * block beneath fails it, or the position at m_141937_ if none does.
     */
    public static BlockPos getNearestGround(Level worldIn, BlockPos pos) {
        BlockPos origin = pos;
        while(origin.m_123342_() > worldIn.m_141937_()) {
            if (!worldIn.m_8055_(origin.m_7495_()).m_247087_()) {
                return origin;
            }
            origin = origin.m_7495_();
        }
        return origin;
    }


    /**
     * Descends through blocks that are in tag f_13035_ or f_13106_ or that have m_60795_ true.
     * Returns the position one above the first block that is none of these.
     */
    public static BlockPos bottomOfTree(Level worldIn, BlockPos pos) {
        BlockPos origin = pos;
        while(origin.m_123342_() > worldIn.m_141937_()) {
            if (!worldIn.m_8055_(origin).m_204336_(BlockTags.f_13035_) && !worldIn.m_8055_(origin).m_60795_() && !worldIn.m_8055_(origin).m_204336_(BlockTags.f_13106_)) {
                return origin.m_7494_();
            }
            origin = origin.m_7495_();
        }
        return origin.m_7494_();
    }

    public static boolean isNormalRotatedLog(Level level, BlockPos blockPos){
        if (level.m_8055_(blockPos).m_60734_() instanceof RotatedPillarBlock){
            return level.m_8055_(blockPos).m_61143_(RotatedPillarBlock.f_55923_) == Direction.Axis.Y;
        }else{
            return false;
        }
    }

    /**
     * A depth-first search with an explicit stack. loopedLogBlocks marks every popped position,
     * including non-matching ones, so reusing the set across calls stops rescans. From each match
     * the 18 positions with x and z offsets -1..1 and y offsets 0..1 are pushed, so the search
     * never moves downward.
     */
    public static void searchForLogs(LevelAccessor level, BlockPos originPos, Set<BlockPos> logBlocks, Set<BlockPos> loopedLogBlocks, Set<BlockPos> leavesBlocks){
        Deque<BlockPos> pendingLogBlocks = new ArrayDeque<>();
        pendingLogBlocks.push(originPos);
        while (!pendingLogBlocks.isEmpty()){
            BlockPos logPos = pendingLogBlocks.pop();
            if (loopedLogBlocks.contains(logPos)){
                continue;
            }
            loopedLogBlocks.add(logPos);
            BlockState blockState = level.m_8055_(logPos);
            if (blockState.m_204336_(BlockTags.f_13106_)){
                logBlocks.add(logPos);
                for (BlockPos offset : BlockPos.m_121940_(new BlockPos(-1,0,-1), new BlockPos(1,1,1))){
                    BlockPos neighborPos = logPos.m_121955_(offset);
                    pendingLogBlocks.push(neighborPos);
                }
                // A fresh visited set per log means leaves reachable from two logs are walked
                // twice, while leavesBlocks, being a set, keeps each position only once.
                Set<BlockPos> loopedLeavesBlocks = new HashSet<>();
                for (Direction direction : Direction.values()){
                    BlockPos neighborPos = logPos.m_121955_(direction.m_122436_());
                    searchForLeaves(level, neighborPos, 1, leavesBlocks, loopedLeavesBlocks);
                }
            }
        }
    }

    private static void searchForLeaves(LevelAccessor level, BlockPos originPos, int distance, Set<BlockPos> leavesBlocks, Set<BlockPos> loopedLeavesBlocks) {
        BlockState blockState = level.m_8055_(originPos);
        // This reads as (has property and value != distance) or distance >= 7. A state carrying
        // f_61414_ is followed only when its value equals the step count, for example value 2 only
        // at the second step, and recursion stops at 7.
        if (blockState.m_61138_(BlockStateProperties.f_61414_) && blockState.m_61143_(BlockStateProperties.f_61414_) != distance || distance >= 7){
            return;
        }
        if (loopedLeavesBlocks.contains(originPos)){
            return;
        }
        loopedLeavesBlocks.add(originPos);
        if (checkLeaves(blockState)){
            leavesBlocks.add(originPos);
            for (Direction direction : Direction.values()){
                BlockPos neighborPos = originPos.m_121955_(direction.m_122436_());
                if (distance < 14){
                    searchForLeaves(level, neighborPos, distance + 1, leavesBlocks, loopedLeavesBlocks);
                }
            }
        }
    }

    private static boolean checkLeaves(BlockState blockState) {
        if (blockState.m_204336_(BlockTags.f_13072_)){
            return true;
        }else if (blockState.m_61138_(BlockStateProperties.f_61447_) && blockState.m_61143_(BlockStateProperties.f_61447_)){
            return false;
        }
        return blockState.m_204336_(BlockTags.f_13035_);
    }
}
