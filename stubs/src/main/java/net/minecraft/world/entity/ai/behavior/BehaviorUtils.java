// Stand-in for Minecraft 1.20.1's net.minecraft.world.entity.ai.behavior.BehaviorUtils: random swimmable position for water mobs.
package net.minecraft.world.entity.ai.behavior;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.tags.FluidTags;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.phys.Vec3;

public class BehaviorUtils {
    /** A random block within the radii whose fluid is water, or null after ten tries. */
    @Nullable
    public static Vec3 m_147444_(PathfinderMob mob, int radiusXZ, int radiusY) {
        for (int i = 0; i < 10; i++) {
            int dx = mob.m_217043_().m_188503_(2 * radiusXZ + 1) - radiusXZ;
            int dy = mob.m_217043_().m_188503_(2 * radiusY + 1) - radiusY;
            int dz = mob.m_217043_().m_188503_(2 * radiusXZ + 1) - radiusXZ;
            BlockPos pos = mob.m_20183_().m_7918_(dx, dy, dz);
            if (mob.m_9236_().m_6425_(pos).m_205070_(FluidTags.f_13131_)) {
                return Vec3.m_82539_(pos);
            }
        }
        return null;
    }
}
