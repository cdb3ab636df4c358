// Stand-in for Minecraft 1.20.1's net.minecraft.tags.BiomeTags: the vanilla biome tags the mod reads.
package net.minecraft.tags;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.biome.Biome;

public final class BiomeTags {
    public static final TagKey<Biome> f_215811_ = TagKey.m_203882_(Registries.f_256952_, new ResourceLocation("reduce_water_ambient_spawns"));
}
