// Stand-in for Minecraft 1.20.1's net.minecraft.world.level.EntityGetter: entity queries by box, class and target
// conditions.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import javax.annotation.Nullable;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntitySelector;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.targeting.TargetingConditions;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.AABB;

public interface EntityGetter {
    Predicate<Entity> NO_SPECTATORS = e -> !(e instanceof Player p && p.m_5833_());

    /** Every entity in the level that is not removed (the stand-ins' own access). */
    Iterable<Entity> allEntities();

    List<? extends Player> m_6907_();

    default List<Entity> m_6249_(@Nullable Entity except, AABB box, Predicate<? super Entity> filter) {
        List<Entity> out = new ArrayList<>();
        for (Entity e : allEntities()) {
            if (e != except && e.m_20191_().m_82381_(box) && filter.test(e)) out.add(e);
        }
        return out;
    }

    default List<Entity> m_45933_(@Nullable Entity except, AABB box) {
        return m_6249_(except, box, NO_SPECTATORS);
    }

    default <T extends Entity> List<T> m_6443_(Class<T> clazz, AABB box, Predicate<? super T> filter) {
        List<T> out = new ArrayList<>();
        for (Entity e : allEntities()) {
            if (clazz.isInstance(e) && e.m_20191_().m_82381_(box) && filter.test(clazz.cast(e))) out.add(clazz.cast(e));
        }
        return out;
    }

    default <T extends Entity> List<T> m_45976_(Class<T> clazz, AABB box) {
        return m_6443_(clazz, box, NO_SPECTATORS);
    }

    @Nullable
    default Player m_45924_(double x, double y, double z, double maxDistance, boolean creativePlayers) {
        Predicate<Entity> p = creativePlayers ? EntitySelector.f_20406_ : NO_SPECTATORS;
        return m_5788_(x, y, z, maxDistance, p);
    }

    @Nullable
    default Player m_5788_(double x, double y, double z, double maxDistance, @Nullable Predicate<Entity> filter) {
        double best = -1.0;
        Player found = null;
        for (Player player : m_6907_()) {
            if (filter == null || filter.test(player)) {
                double d = player.m_20275_(x, y, z);
                if ((maxDistance < 0.0 || d < maxDistance * maxDistance) && (best == -1.0 || d < best)) {
                    best = d;
                    found = player;
                }
            }
        }
        return found;
    }

    @Nullable
    default Player m_45930_(Entity entity, double maxDistance) {
        return m_45924_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), maxDistance, false);
    }

    @Nullable
    default <T extends LivingEntity> T m_45982_(List<? extends T> entities, TargetingConditions conditions, @Nullable LivingEntity source, double x, double y, double z) {
        double best = -1.0;
        T found = null;
        for (T e : entities) {
            if (conditions.m_26885_(source, e)) {
                double d = e.m_20275_(x, y, z);
                if (best == -1.0 || d < best) {
                    best = d;
                    found = e;
                }
            }
        }
        return found;
    }

    @Nullable
    default <T extends LivingEntity> T m_45963_(Class<? extends T> clazz, TargetingConditions conditions, @Nullable LivingEntity source, double x, double y, double z, AABB box) {
        return m_45982_(m_6443_(clazz, box, e -> true), conditions, source, x, y, z);
    }

    @Nullable
    default Player m_45946_(TargetingConditions conditions, LivingEntity source) {
        return m_45982_(m_6907_(), conditions, source, source.m_20185_(), source.m_20186_(), source.m_20189_());
    }

    default <T extends LivingEntity> List<T> m_45971_(Class<T> clazz, TargetingConditions conditions, LivingEntity source, AABB box) {
        List<T> out = new ArrayList<>();
        for (T e : m_6443_(clazz, box, x -> true)) {
            if (conditions.m_26885_(source, e)) out.add(e);
        }
        return out;
    }

    default boolean m_45784_(Entity entity) {
        for (Entity e : allEntities()) {
            // Only living entities count as blockers here, and a non-living entity is never
            // obstructed, while vanilla checks every entity that has its blocksBuilding flag set.
            if (e != entity && e.m_6084_() && e instanceof LivingEntity && entity instanceof LivingEntity && !entity.m_20365_(e) && e.m_20191_().m_82381_(entity.m_20191_())) {
                return false;
            }
        }
        return true;
    }
}
