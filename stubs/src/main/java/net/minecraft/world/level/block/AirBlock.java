// Stand-in for Minecraft 1.20.1's net.minecraft.world.level.block.AirBlock: empty space.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

public class AirBlock extends Block {
    /**
     * Applies three property settings itself; Minecraft's AirBlock constructor hands its
     * properties on unchanged.
     */
    public AirBlock(BlockBehaviour.Properties properties) {
        super(properties.m_60910_().m_60996_().m_280170_());
    }

    @Override
    public RenderShape m_7514_(BlockState state) { return RenderShape.INVISIBLE; }

    @Override
    public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext ctx) { return Shapes.m_83040_(); }
}
