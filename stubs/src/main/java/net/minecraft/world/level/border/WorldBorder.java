// Stand-in for Minecraft 1.20.1's net.minecraft.world.level.border.WorldBorder: the (fixed, vanilla-sized) world border.
package net.minecraft.world.level.border;

import net.minecraft.core.BlockPos;

public class WorldBorder {
    private final double size = 5.9999968E7;

    public boolean m_61937_(BlockPos pos) {
        return Math.abs(pos.m_123341_() + 0.5) < size / 2 && Math.abs(pos.m_123343_() + 0.5) < size / 2;
    }

    public double m_61959_() { return size; }
}
