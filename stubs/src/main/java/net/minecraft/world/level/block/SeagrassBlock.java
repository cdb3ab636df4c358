// Stand-in for Minecraft 1.20.1's net.minecraft.world.level.block.SeagrassBlock: underwater grass that bone meal makes tall.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.DoubleBlockHalf;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.Fluids;

/**
 * Extends Block directly, so it has no survival rule on the block below, unlike the game's
 * seagrass.
 */
public class SeagrassBlock extends Block implements BonemealableBlock {
    public SeagrassBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    public FluidState m_5888_(BlockState state) { return Fluids.f_76193_.m_76068_(false); }

    public boolean m_7370_(LevelReader level, BlockPos pos, BlockState state, boolean client) {
        return level.m_8055_(pos.m_7494_()).m_60713_(Blocks.f_49990_);
    }

    public boolean m_214167_(Level level, RandomSource random, BlockPos pos, BlockState state) { return true; }

    public void m_214148_(ServerLevel level, RandomSource random, BlockPos pos, BlockState state) {
        BlockState lower = Blocks.f_50038_.m_49966_();
        BlockState upper = lower.m_61124_(TallSeagrassBlock.f_154740_, DoubleBlockHalf.UPPER);
        if (level.m_8055_(pos.m_7494_()).m_60713_(Blocks.f_49990_)) {
            level.m_7731_(pos, lower, 2);
            level.m_7731_(pos.m_7494_(), upper, 2);
        }
    }
}
