// Stand-in for Minecraft 1.20.1's net.minecraft.world.level.block.TallSeagrassBlock: two-high underwater grass.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.DoubleBlockHalf;
import net.minecraft.world.level.block.state.properties.EnumProperty;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.Fluids;

/**
 * Extends Block directly, so it lacks the two-half placement, survival and removal rules
 * Minecraft's version inherits from DoublePlantBlock.
 */
public class TallSeagrassBlock extends Block {
    public static final EnumProperty<DoubleBlockHalf> f_154740_ = BlockStateProperties.f_61401_;

    public TallSeagrassBlock(BlockBehaviour.Properties properties) {
        super(properties);
        m_49959_(f_49792_.m_61090_().m_61124_(f_154740_, DoubleBlockHalf.LOWER));
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(f_154740_);
    }

    @Override
    public ItemStack m_7397_(BlockGetter level, BlockPos pos, BlockState state) { return new ItemStack(Blocks.f_50037_); }

    @Override
    public FluidState m_5888_(BlockState state) { return Fluids.f_76193_.m_76068_(false); }
}
