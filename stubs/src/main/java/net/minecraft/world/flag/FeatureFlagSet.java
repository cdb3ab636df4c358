// Stand-in for Minecraft 1.20.1's net.minecraft.world.flag.FeatureFlagSet: a set of enabled features (all are on).
package net.minecraft.world.flag;

public final class FeatureFlagSet {
    static final FeatureFlagSet ALL = new FeatureFlagSet();

    private FeatureFlagSet() {
    }
}
