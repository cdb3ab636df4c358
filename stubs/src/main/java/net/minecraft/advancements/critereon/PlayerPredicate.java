// Stand-in for Minecraft 1.20.1's net.minecraft.advancements.critereon.PlayerPredicate: tests a player (the stand-in
// supports "looking_at": the entity the player looks at within 100 blocks).
package net.minecraft.advancements.critereon;

import com.google.gson.JsonObject;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class PlayerPredicate implements EntitySubPredicate {
    private final EntityPredicate lookingAt;

    private PlayerPredicate(EntityPredicate lookingAt) {
        this.lookingAt = lookingAt;
    }

    /**
     * Only "looking_at" is tested, unlike Minecraft's player predicate, which also checks level,
     * game mode, stats, recipes and advancements.
     */
    public boolean m_153246_(Entity entity, ServerLevel level, Vec3 origin) {
        if (!(entity instanceof ServerPlayer player)) return false;
        if (lookingAt == EntityPredicate.f_36550_) return true;
        Vec3 eye = player.m_146892_();
        Vec3 end = eye.m_82549_(player.m_20252_(1.0F).m_82490_(100.0));
        Entity best = null;
        double bestDist = Double.MAX_VALUE;
        AABB area = player.m_20191_().m_82369_(end.m_82546_(eye)).m_82400_(1.0);
        for (Entity e : level.m_6249_(player, area, x -> !x.m_5833_())) {
            var hit = e.m_20191_().m_82400_(e.m_6143_()).m_82371_(eye, end);
            if (hit.isPresent() && eye.m_82557_(hit.get()) < bestDist) {
                bestDist = eye.m_82557_(hit.get());
                best = e;
            }
        }
        return best != null && lookingAt.m_36611_(level, origin, best);
    }

    public JsonObject m_203758_() {
        JsonObject json = new JsonObject();
        json.addProperty("type", "player");
        json.add("looking_at", lookingAt.m_36606_());
        return json;
    }

    public static PlayerPredicate m_222488_(JsonObject json) {
        // Other player fields such as "gamemode" or "stats" are ignored here.
        return new PlayerPredicate(EntityPredicate.m_36614_(json.get("looking_at")));
    }

    public static class Builder {
        private EntityPredicate lookingAt = EntityPredicate.f_36550_;

        public static Builder m_156767_() { return new Builder(); }

        public Builder m_156771_(EntityPredicate lookingAt) {
            this.lookingAt = lookingAt;
            return this;
        }

        public PlayerPredicate m_62313_() { return new PlayerPredicate(lookingAt); }
    }
}
