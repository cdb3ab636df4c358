// Stand-in for Minecraft 1.20.1's net.minecraft.world.entity.SpawnPlacements: per-type spawn placement, heightmap and spawn-rule predicate.
package net.minecraft.world.entity;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.tags.FluidTags;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;

public class SpawnPlacements {
    private static final Map<EntityType<?>, Data> DATA_BY_TYPE = new HashMap<>();

    private record Data(Heightmap.Types heightMap, Type placement, SpawnPredicate<?> predicate) {
    }

    /** Registers (or, when the mod is loaded again in the same JVM, replaces) a type's placement. */
    public static <T extends Mob> void m_21754_(EntityType<T> type, Type placement, Heightmap.Types heightMap, SpawnPredicate<T> predicate) {
        // Vanilla throws IllegalStateException on a duplicate registration, but this map put
        // silently overwrites the earlier entry.
        DATA_BY_TYPE.put(type, new Data(heightMap, placement, predicate));
    }

    public static Type m_21752_(EntityType<?> type) {
        Data data = DATA_BY_TYPE.get(type);
        return data == null ? Type.NO_RESTRICTIONS : data.placement;
    }

    @SuppressWarnings("unchecked")
    public static <T extends Entity> boolean m_217074_(EntityType<T> type, ServerLevelAccessor level, MobSpawnType spawnType, BlockPos pos, RandomSource random) {
        Data data = DATA_BY_TYPE.get(type);
        return data == null || ((SpawnPredicate<T>) data.predicate).m_217080_(type, level, spawnType, pos, random);
    }

    @FunctionalInterface
    public interface SpawnPredicate<T extends Entity> {
        boolean m_217080_(EntityType<T> type, ServerLevelAccessor level, MobSpawnType spawnType, BlockPos pos, RandomSource random);
    }

    public enum Type {
        ON_GROUND,
        IN_WATER,
        NO_RESTRICTIONS,
        IN_LAVA;

        /** Forge's placement test: solid ground with room above, or water/lava at the position. */
        public boolean canSpawnAt(LevelReader level, BlockPos pos, EntityType<?> type) {
            return switch (this) {
                case NO_RESTRICTIONS -> true;
                case IN_WATER -> level.m_6425_(pos).m_205070_(FluidTags.f_13131_) && !level.m_8055_(pos.m_7494_()).m_60796_(level, pos.m_7494_());
                case IN_LAVA -> level.m_6425_(pos).m_205070_(FluidTags.f_13132_);
                case ON_GROUND -> {
                    BlockPos below = pos.m_7495_();
                    BlockState ground = level.m_8055_(below);
                    yield ground.m_280296_() && !level.m_8055_(pos).m_280296_() && !level.m_8055_(pos.m_7494_()).m_280296_();
                }
            };
        }
    }
}
