// Stand-in for Minecraft 1.20.1's net.minecraft.world.flag.FeatureFlagRegistry: the feature flags (the stand-in has one set).
package net.minecraft.world.flag;

public class FeatureFlagRegistry {
    public FeatureFlagSet m_247355_() { return FeatureFlagSet.ALL; }
}
