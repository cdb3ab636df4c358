// Stand-in for Minecraft 1.20.1's net.minecraft.world.level.biome.MobSpawnSettings: per-category weighted spawn lists.
package net.minecraft.world.level.biome;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.minecraft.util.random.WeightedEntry;
import net.minecraft.util.random.WeightedRandomList;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;

/**
 * Holds only the weighted spawn lists; vanilla settings also carry a creature generation
 * probability and per-type spawn costs.
 */
public class MobSpawnSettings {
    public static final MobSpawnSettings f_48327_ = new Builder().m_48381_();
    private final Map<MobCategory, WeightedRandomList<SpawnerData>> spawners;

    MobSpawnSettings(Map<MobCategory, WeightedRandomList<SpawnerData>> spawners) {
        this.spawners = spawners;
    }

    public WeightedRandomList<SpawnerData> m_151798_(MobCategory category) {
        return spawners.getOrDefault(category, WeightedRandomList.m_146328_());
    }

    public static class SpawnerData extends WeightedEntry.IntrusiveBase {
        public final EntityType<?> f_48404_;
        public final int f_48405_;
        public final int f_48406_;

        public SpawnerData(EntityType<?> type, int weight, int minCount, int maxCount) {
            super(weight);
            this.f_48404_ = type;
            this.f_48405_ = minCount;
            this.f_48406_ = maxCount;
        }

        @Override
        public String toString() { return f_48404_ + "*(" + f_48405_ + "-" + f_48406_ + "):" + m_142631_(); }
    }

    public static class Builder {
        protected final Map<MobCategory, List<SpawnerData>> f_48362_ = new java.util.LinkedHashMap<>();

        public Builder m_48376_(MobCategory category, SpawnerData data) {
            f_48362_.computeIfAbsent(category, c -> new ArrayList<>()).add(data);
            return this;
        }

        public MobSpawnSettings m_48381_() {
            Map<MobCategory, WeightedRandomList<SpawnerData>> m = new java.util.LinkedHashMap<>();
            f_48362_.forEach((c, l) -> m.put(c, WeightedRandomList.m_146328_(l)));
            return new MobSpawnSettings(m);
        }
    }
}
