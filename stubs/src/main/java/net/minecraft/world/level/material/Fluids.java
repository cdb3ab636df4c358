// Stand-in for Minecraft 1.20.1's net.minecraft.world.level.material.Fluids: the vanilla fluids.
package net.minecraft.world.level.material;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.FluidTags;
import net.minecraft.tags.TagLoader;
import net.minecraft.world.level.block.Blocks;

public class Fluids {
    public static final Fluid f_76191_ = register("empty", new EmptyFluid());
    public static final FlowingFluid f_76192_ = register("flowing_water", new FlowingFluid(false, () -> Fluids.f_76193_, () -> Fluids.f_76192_, () -> Blocks.f_49990_.m_49966_(), 5));
    public static final FlowingFluid f_76193_ = register("water", new FlowingFluid(true, () -> Fluids.f_76193_, () -> Fluids.f_76192_, () -> Blocks.f_49990_.m_49966_(), 5));
    public static final FlowingFluid f_76194_ = register("flowing_lava", new FlowingFluid(false, () -> Fluids.f_76195_, () -> Fluids.f_76194_, () -> Blocks.f_49991_.m_49966_(), 30));
    public static final FlowingFluid f_76195_ = register("lava", new FlowingFluid(true, () -> Fluids.f_76195_, () -> Fluids.f_76194_, () -> Blocks.f_49991_.m_49966_(), 30));

    static {
        // Fills the water and lava tags in code, where Minecraft loads them from data pack tag
        // files.
        ResourceLocation reg = BuiltInRegistries.f_257020_.m_123023_().m_135782_();
        TagLoader.addBuiltIn(reg, FluidTags.f_13131_.f_203868_(), new ResourceLocation("water"), new ResourceLocation("flowing_water"));
        TagLoader.addBuiltIn(reg, FluidTags.f_13132_.f_203868_(), new ResourceLocation("lava"), new ResourceLocation("flowing_lava"));
    }

    private static <T extends Fluid> T register(String name, T fluid) {
        return Registry.m_122961_(BuiltInRegistries.f_257020_, name, fluid);
    }
}
