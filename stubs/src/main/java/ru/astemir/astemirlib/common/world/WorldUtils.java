// Replaces astemirlib's ru.astemir.astemirlib.common.world.WorldUtils (written from the mod's calls).
package ru.astemir.astemirlib.common.world;

import net.minecraft.core.BlockPos;
import net.minecraft.world.phys.Vec3;

public final class WorldUtils {
    private WorldUtils() {}

    /** The block containing the point (coordinates floored). */
    public static BlockPos blockPos(double x, double y, double z) {
        return new BlockPos((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
    }

    public static BlockPos blockPos(Vec3 vec) {
        return blockPos(vec.f_82479_, vec.f_82480_, vec.f_82481_);
    }
}
