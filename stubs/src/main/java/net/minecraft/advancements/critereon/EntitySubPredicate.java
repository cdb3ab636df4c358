// Stand-in for Minecraft 1.20.1's net.minecraft.advancements.critereon.EntitySubPredicate: an extra entity test
// (the player predicate is the one the mod builds).
package net.minecraft.advancements.critereon;

import com.google.gson.JsonObject;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

public interface EntitySubPredicate {
    boolean m_153246_(Entity entity, ServerLevel level, Vec3 origin);

    JsonObject m_203758_();
}
