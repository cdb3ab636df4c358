// Stand-in for Minecraft 1.20.1's net.minecraft.world.level.block.FallingBlock: a block that falls when unsupported.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.item.FallingBlockEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

public class FallingBlock extends Block {
    public FallingBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    public void m_6807_(BlockState state, Level level, BlockPos pos, BlockState oldState, boolean moving) {
        level.m_186460_(pos, this, m_7198_());
    }

    @Override
    public void m_213897_(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
        if (m_53241_(level.m_8055_(pos.m_7495_())) && pos.m_123342_() >= level.m_141937_()) {
            FallingBlockEntity entity = FallingBlockEntity.m_201971_(level, pos, state);
            m_6788_(entity);
        }
    }

    protected void m_6788_(FallingBlockEntity entity) {
    }

    protected int m_7198_() { return 2; }

    public static boolean m_53241_(BlockState state) {
        // Any fluid counts as free here; the game tests the fire tag and its liquid flag instead,
        // so a waterlogged block is free only in this stub.
        return state.m_60795_() || !state.m_60819_().m_76178_() || state.m_60734_().properties().replaceable;
    }

    public void m_48792_(Level level, BlockPos pos, BlockState state, BlockState replaced, FallingBlockEntity entity) {
    }

}
