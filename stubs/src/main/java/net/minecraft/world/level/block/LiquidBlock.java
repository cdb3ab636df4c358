// Stand-in for Minecraft 1.20.1's net.minecraft.world.level.block.LiquidBlock: a block made of a fluid source.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.FlowingFluid;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.shapes.Shapes;

public class LiquidBlock extends Block {
    private final FlowingFluid fluid;

    public LiquidBlock(FlowingFluid fluid, BlockBehaviour.Properties properties) {
        super(properties.m_60910_());
        this.fluid = fluid;
    }

    /**
     * Always the source fluid state here; Minecraft's LiquidBlock picks it from the block's level
     * value.
     */
    @Override
    public FluidState m_5888_(BlockState state) { return fluid.m_76068_(false); }

    @Override
    public RenderShape m_7514_(BlockState state) { return RenderShape.INVISIBLE; }

    @Override
    public net.minecraft.world.phys.shapes.VoxelShape m_5940_(BlockState state, net.minecraft.world.level.BlockGetter level, net.minecraft.core.BlockPos pos, net.minecraft.world.phys.shapes.CollisionContext ctx) {
        return Shapes.m_83040_();
    }
}
