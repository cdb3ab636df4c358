// Stand-in for Minecraft 1.20.1's net.minecraft.world.entity.projectile.ProjectileUtil: finds the nearest entity a ray segment passes through.
package net.minecraft.world.entity.projectile;

import java.util.Optional;
import java.util.function.Predicate;

import javax.annotation.Nullable;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.Vec3;

/**
 * Lacks getHitResultOnMoveVector, rotateTowardsMovement, getMobArrow and the shooter-based entity
 * search of Minecraft's ProjectileUtil; only the level-wide nearest-entity search is here.
 */
public final class ProjectileUtil {
    private ProjectileUtil() {
    }

    @Nullable
    public static EntityHitResult m_37304_(Level level, Entity shooter, Vec3 from, Vec3 to, AABB box, Predicate<Entity> filter) {
        return m_150175_(level, shooter, from, to, box, filter, 0.3F);
    }

    @Nullable
    public static EntityHitResult m_150175_(Level level, Entity shooter, Vec3 from, Vec3 to, AABB box, Predicate<Entity> filter, float inflate) {
        double best = Double.MAX_VALUE;
        Entity found = null;
        Vec3 foundAt = null;
        for (Entity candidate : level.m_6249_(shooter, box, filter)) {
            AABB bb = candidate.m_20191_().m_82400_((double) inflate);
            Optional<Vec3> hit = bb.m_82371_(from, to);
            if (hit.isPresent()) {
                double d = from.m_82557_(hit.get());
                if (d < best) {
                    best = d;
                    found = candidate;
                    foundAt = hit.get();
                }
            }
        }
        return found == null ? null : new EntityHitResult(found, foundAt);
    }
}
