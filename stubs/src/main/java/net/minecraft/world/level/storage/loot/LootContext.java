// Stand-in for Minecraft 1.20.1's net.minecraft.world.level.storage.loot.LootContext: the level, origin and "this" entity
// a predicate is tested against.
package net.minecraft.world.level.storage.loot;

import javax.annotation.Nullable;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

public class LootContext {
    private final ServerLevel level;
    private final Vec3 origin;
    @Nullable
    private final Entity thisEntity;

    public LootContext(ServerLevel level, Vec3 origin, @Nullable Entity thisEntity) {
        this.level = level;
        this.origin = origin;
        this.thisEntity = thisEntity;
    }

    public ServerLevel m_78952_() { return level; }

    public Vec3 origin() { return origin; }

    @Nullable
    public Entity thisEntity() { return thisEntity; }
}
