// Stand-in for Minecraft 1.20.1's net.minecraft.world.level.levelgen.structure.Structure: a structure type with its
// per-category spawn overrides.
package net.minecraft.world.level.levelgen.structure;

import java.util.Map;

import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.level.biome.MobSpawnSettings;
import net.minecraft.util.random.WeightedRandomList;

public abstract class Structure {
    private final Map<MobCategory, StructureSpawnOverride> spawnOverrides;

    protected Structure(Map<MobCategory, StructureSpawnOverride> spawnOverrides) {
        this.spawnOverrides = spawnOverrides;
    }

    public Map<MobCategory, StructureSpawnOverride> m_226612_() { return spawnOverrides; }

    /**
     * Holds only the spawns, where Minecraft's record also names a bounding-box type.
     */
    public record StructureSpawnOverride(WeightedRandomList<MobSpawnSettings.SpawnerData> f_210044_) {
    }
}
