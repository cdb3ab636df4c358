// Stand-in for Minecraft 1.20.1's net.minecraft.world.entity.ai.util.RandomPos: picks a random nearby block, optionally in a direction, restricted as the mob is.
package net.minecraft.world.entity.ai.util;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.tags.FluidTags;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.phys.Vec3;

public class RandomPos {
    /** Up to ten tries; a direction keeps only candidates within 90 degrees of it; land-only skips water blocks. */
    @Nullable
    static Vec3 pick(PathfinderMob mob, int radiusXZ, int radiusY, @Nullable Vec3 direction, boolean landOnly) {
        RandomSource random = mob.m_217043_();
        BlockPos origin = mob.m_20183_();
        for (int i = 0; i < 10; i++) {
            int dx = random.m_188503_(2 * radiusXZ + 1) - radiusXZ;
            int dy = random.m_188503_(2 * radiusY + 1) - radiusY;
            int dz = random.m_188503_(2 * radiusXZ + 1) - radiusXZ;
            if (direction != null && dx * direction.f_82479_ + dz * direction.f_82481_ < 0.0) {
                dx = -dx;
                dz = -dz;
            }
            BlockPos pos = origin.m_7918_(dx, dy, dz);
            if (mob.m_21536_() && !mob.m_21444_(pos)) {
                continue;
            }
            if (landOnly && mob.m_9236_().m_6425_(pos).m_205070_(FluidTags.f_13131_)) {
                continue;
            }
            return Vec3.m_82539_(pos);
        }
        return null;
    }
}
