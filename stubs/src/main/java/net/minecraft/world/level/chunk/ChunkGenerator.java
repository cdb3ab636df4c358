// Stand-in for Minecraft 1.20.1's net.minecraft.world.level.chunk.ChunkGenerator: no terrain is generated; it answers
// which mobs a biome spawns.
package net.minecraft.world.level.chunk;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.util.random.WeightedRandomList;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.level.StructureManager;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.MobSpawnSettings;

public class ChunkGenerator {
    public WeightedRandomList<MobSpawnSettings.SpawnerData> m_223133_(Holder<Biome> biome, StructureManager structures, MobCategory category, BlockPos pos) {
        return biome.m_203334_().m_96442_().m_151798_(category);
    }

    public int m_6337_() { return 63; }
}
