// Stand-in for Minecraft 1.20.1's net.minecraft.world.level.levelgen.structure.BuiltinStructures: vanilla structure keys.
package net.minecraft.world.level.levelgen.structure;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public class BuiltinStructures {
    public static final ResourceKey<Structure> f_209859_ = ResourceKey.m_135785_(Registries.f_256944_, new ResourceLocation("fortress"));
}
