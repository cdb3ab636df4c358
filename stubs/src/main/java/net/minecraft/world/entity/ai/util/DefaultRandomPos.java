// Stand-in for Minecraft 1.20.1's net.minecraft.world.entity.ai.util.DefaultRandomPos: random positions around a mob (optionally away from a point).
package net.minecraft.world.entity.ai.util;

import javax.annotation.Nullable;

import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.phys.Vec3;

public class DefaultRandomPos {
    @Nullable
    public static Vec3 m_148403_(PathfinderMob mob, int radiusXZ, int radiusY) {
        return RandomPos.pick(mob, radiusXZ, radiusY, null, false);
    }

    @Nullable
    public static Vec3 m_148407_(PathfinderMob mob, int radiusXZ, int radiusY, Vec3 avoid) {
        return RandomPos.pick(mob, radiusXZ, radiusY, mob.m_20182_().m_82546_(avoid), false);
    }
}
