// Stand-in for Minecraft 1.20.1's net.minecraft.world.level.block.TurtleEggBlock: turtle eggs laid on sand.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.IntegerProperty;

public class TurtleEggBlock extends Block {
    public static final IntegerProperty f_57754_ = BlockStateProperties.f_61416_;
    public static final IntegerProperty f_57755_ = BlockStateProperties.f_61417_;

    public TurtleEggBlock(BlockBehaviour.Properties properties) {
        super(properties);
        m_49959_(f_49792_.m_61090_().m_61124_(f_57754_, 0).m_61124_(f_57755_, 1));
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(f_57754_, f_57755_);
    }

    public static boolean m_57762_(BlockGetter level, BlockPos pos) {
        return level.m_8055_(pos.m_7495_()).m_204336_(BlockTags.f_13029_);
    }
}
