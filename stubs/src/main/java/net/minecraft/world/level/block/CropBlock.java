// Stand-in for Minecraft 1.20.1's net.minecraft.world.level.block.CropBlock: a crop that ages 0..7.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.IntegerProperty;

/**
 * Only holds age; vanilla crops also grow on random ticks and with bone meal.
 */
public class CropBlock extends Block {
    public static final IntegerProperty f_52244_ = BlockStateProperties.f_61409_;

    public CropBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(f_52244_);
    }

    public int m_52305_(BlockState state) { return state.m_61143_(f_52244_); }

    public boolean m_52307_(BlockState state) { return m_52305_(state) >= 7; }
}
