// Stand-in for Minecraft 1.20.1's net.minecraft.world.level.material.Fluid: a kind of fluid.
package net.minecraft.world.level.material;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.state.BlockState;

public abstract class Fluid {
    private final FluidState defaultState = new FluidState(this, false);

    public FluidState m_76145_() { return defaultState; }

    public boolean m_6212_(Fluid other) { return other == this; }

    public boolean m_205067_(TagKey<Fluid> tag) { return BuiltInRegistries.f_257020_.isInTag(tag, this); }

    /**
     * A default of 5 for every fluid; Minecraft's Fluid leaves the delay abstract.
     */
    public int m_6718_(LevelReader level) { return 5; }

    protected abstract BlockState m_5804_(FluidState state);

    @Override
    public String toString() { return "Fluid{" + BuiltInRegistries.f_257020_.m_7981_(this) + "}"; }
}
