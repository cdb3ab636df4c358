// Stand-in for Minecraft 1.20.1's net.minecraft.world.level.material.FluidState: the fluid in a block.
package net.minecraft.world.level.material;

import net.minecraft.tags.TagKey;
import net.minecraft.world.level.block.state.BlockState;

public class FluidState {
    private final Fluid fluid;
    private final boolean falling;

    FluidState(Fluid fluid, boolean falling) {
        this.fluid = fluid;
        this.falling = falling;
    }

    public Fluid m_76152_() { return fluid; }

    public boolean m_76178_() { return fluid instanceof EmptyFluid; }

    public boolean m_76170_() { return fluid instanceof FlowingFluid f && f.isSourceFluid(); }

    public boolean m_192917_(Fluid other) { return fluid == other; }

    public boolean m_205070_(TagKey<Fluid> tag) { return fluid.m_205067_(tag); }

    /**
     * Every non-empty fluid counts as full; Minecraft gives flowing fluid its level's smaller
     * amount.
     */
    public int m_76186_() { return m_76178_() ? 0 : 8; }

    public float m_76155_() { return m_76186_() / 9.0F; }

    public boolean falling() { return falling; }

    public BlockState m_76188_() { return fluid.m_5804_(this); }

    @Override
    public String toString() { return "FluidState{" + fluid + "}"; }
}
