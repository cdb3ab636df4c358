// Stand-in for Minecraft 1.20.1's net.minecraft.world.level.material.EmptyFluid: no fluid.
package net.minecraft.world.level.material;

import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

public class EmptyFluid extends Fluid {
    @Override
    protected BlockState m_5804_(FluidState state) { return Blocks.f_50016_.m_49966_(); }
}
