// Stand-in for Minecraft 1.20.1's net.minecraft.world.level.material.FlowingFluid: a fluid with a source and a flowing form
// (no flow simulation in the stand-in).
package net.minecraft.world.level.material;

import java.util.function.Supplier;

import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.state.BlockState;

public class FlowingFluid extends Fluid {
    private final boolean source;
    private final Supplier<FlowingFluid> sourceFluid;
    private final Supplier<FlowingFluid> flowingFluid;
    private final Supplier<BlockState> block;
    private final int tickDelay;
    private final FluidState falling = new FluidState(this, true);

    public FlowingFluid(boolean source, Supplier<FlowingFluid> sourceFluid, Supplier<FlowingFluid> flowingFluid, Supplier<BlockState> block, int tickDelay) {
        this.source = source;
        this.sourceFluid = sourceFluid;
        this.flowingFluid = flowingFluid;
        this.block = block;
        this.tickDelay = tickDelay;
    }

    public boolean isSourceFluid() { return source; }

    public Fluid m_5615_() { return flowingFluid.get(); }

    public Fluid m_5613_() { return sourceFluid.get(); }

    public FluidState m_76068_(boolean falling) { return falling ? sourceFluid.get().falling : sourceFluid.get().m_76145_(); }

    @Override
    public boolean m_6212_(Fluid other) { return other == sourceFluid.get() || other == flowingFluid.get(); }

    /**
     * Fixed per fluid; Minecraft's lava waits 10, not 30, in ultra-warm dimensions.
     */
    @Override
    public int m_6718_(LevelReader level) { return tickDelay; }

    /**
     * Ignores the state's amount, which Minecraft turns into the block's level.
     */
    @Override
    protected BlockState m_5804_(FluidState state) { return block.get(); }
}
