// Stand-in for Minecraft 1.20.1's net.minecraft.world.level.NaturalSpawner: spawns a group of one category's mobs around
// a position, picked by weight from the biome's spawn list and checked against the type's spawn placement rules.
package net.minecraft.world.level;

import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.world.entity.SpawnPlacements;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.MobSpawnSettings;
import net.minecraft.world.level.chunk.ChunkAccess;

public final class NaturalSpawner {
    private NaturalSpawner() {
    }

    public static void m_47038_(MobCategory category, ServerLevel level, BlockPos pos) {
        m_47039_(category, level, level.m_46745_(pos), pos, (type, p, chunk) -> true, (mob, chunk) -> { });
    }

    // mixin target: spawnCategoryForPosition
    public static void m_47039_(MobCategory category, ServerLevel level, ChunkAccess chunk, BlockPos pos, SpawnPredicate filter, AfterSpawnCallback afterSpawn) {
        if (category == MobCategory.MISC) return;
        Holder<Biome> biome = level.m_204166_(pos);
        Optional<MobSpawnSettings.SpawnerData> picked = level.m_7726_().m_8481_()
                .m_223133_(biome, level.m_215010_(), category, pos).m_216829_(level.f_46441_);
        if (picked.isEmpty()) return;
        MobSpawnSettings.SpawnerData data = picked.get();
        int count = data.f_48405_ + level.f_46441_.m_188503_(1 + data.f_48406_ - data.f_48405_);
        SpawnGroupData group = null;
        BlockPos.MutableBlockPos at = new BlockPos.MutableBlockPos();
        int x = pos.m_123341_(), z = pos.m_123343_();
        for (int i = 0; i < count; i++) {
            x += level.f_46441_.m_188503_(6) - level.f_46441_.m_188503_(6);
            z += level.f_46441_.m_188503_(6) - level.f_46441_.m_188503_(6);
            at.m_122178_(x, pos.m_123342_(), z);
            Player player = level.m_45924_(x + 0.5, pos.m_123342_(), z + 0.5, -1.0, false);
            // A mob still spawns here when no player is found, while vanilla spawns none then; the
            // 24-block gap around world spawn is not kept either.
            if (player != null && player.m_20275_(x + 0.5, pos.m_123342_(), z + 0.5) <= 24.0 * 24.0) continue;
            EntityType<?> type = data.f_48404_;
            if (!filter.m_47106_(type, at, chunk)) continue;
            if (!SpawnPlacements.m_217074_(type, level, MobSpawnType.NATURAL, at, level.f_46441_)) continue;
            // The mob's own spawn rule and obstruction checks that vanilla runs are skipped.
            if (!level.m_45772_(type.m_20585_(x + 0.5, pos.m_123342_(), z + 0.5))) continue;
            Entity entity = type.m_20615_(level);
            if (!(entity instanceof Mob mob)) continue;
            mob.m_7678_(x + 0.5, pos.m_123342_(), z + 0.5, level.f_46441_.m_188501_() * 360.0F, 0.0F);
            group = mob.m_6518_(level, level.m_6436_(mob.m_20183_()), MobSpawnType.NATURAL, group, null);
            level.m_47205_(mob);
            afterSpawn.m_47100_(mob, chunk);
        }
    }

    @FunctionalInterface
    public interface SpawnPredicate {
        boolean m_47106_(EntityType<?> type, BlockPos pos, ChunkAccess chunk);
    }

    @FunctionalInterface
    public interface AfterSpawnCallback {
        void m_47100_(Mob mob, ChunkAccess chunk);
    }
}
