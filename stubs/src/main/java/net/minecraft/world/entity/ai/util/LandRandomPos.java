// Stand-in for Minecraft 1.20.1's net.minecraft.world.entity.ai.util.LandRandomPos: random positions on land (not in water) around a mob.
package net.minecraft.world.entity.ai.util;

import java.util.function.ToDoubleFunction;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;

import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.phys.Vec3;

public class LandRandomPos {
    @Nullable
    public static Vec3 m_148488_(PathfinderMob mob, int radiusXZ, int radiusY) {
        return RandomPos.pick(mob, radiusXZ, radiusY, null, true);
    }

    /** The best-weighted of ten random land positions, or null. */
    @Nullable
    public static Vec3 m_148503_(PathfinderMob mob, int radiusXZ, int radiusY, ToDoubleFunction<BlockPos> weight) {
        Vec3 best = null;
        double bestWeight = Double.NEGATIVE_INFINITY;
        for (int i = 0; i < 10; i++) {
            Vec3 pos = RandomPos.pick(mob, radiusXZ, radiusY, null, true);
            if (pos != null) {
                double w = weight.applyAsDouble(BlockPos.m_274446_(pos));
                if (w > bestWeight) {
                    bestWeight = w;
                    best = pos;
                }
            }
        }
        return best;
    }

}
