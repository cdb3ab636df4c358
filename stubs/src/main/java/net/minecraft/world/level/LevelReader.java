// Stand-in for Minecraft 1.20.1's net.minecraft.world.level.LevelReader: blocks, biomes, collisions and sea level.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.RegistryAccess;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.border.WorldBorder;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.shapes.VoxelShape;

public interface LevelReader extends BlockAndTintGetter, EntityGetter {
    boolean m_5776_();

    int m_5736_();

    Holder<Biome> m_204166_(BlockPos pos);

    WorldBorder m_6857_();

    RegistryAccess m_9598_();

    default boolean m_46859_(BlockPos pos) { return m_8055_(pos).m_60795_(); }

    /**
     * Every position inside build height counts as loaded; vanilla checks the chunk.
     */
    default boolean m_46749_(BlockPos pos) { return !m_151570_(pos); }

    default boolean m_46805_(BlockPos pos) { return m_46749_(pos); }

    /** True when no block collision shape overlaps the box. */
    default boolean m_45772_(AABB box) { return m_45756_(null, box); }

    /**
     * Only block collision shapes are checked and the entity is ignored; vanilla also tests entity
     * collisions and the world border.
     */
    default boolean m_45756_(Entity entity, AABB box) {
        int x0 = (int) Math.floor(box.f_82288_), y0 = (int) Math.floor(box.f_82289_), z0 = (int) Math.floor(box.f_82290_);
        int x1 = (int) Math.floor(box.f_82291_), y1 = (int) Math.floor(box.f_82292_), z1 = (int) Math.floor(box.f_82293_);
        for (BlockPos pos : BlockPos.m_121976_(x0, y0, z0, x1, y1, z1)) {
            VoxelShape shape = m_8055_(pos).m_60812_(this, pos);
            for (AABB b : shape.m_83299_()) {
                if (b.m_82338_(pos).m_82381_(box)) return false;
            }
        }
        return true;
    }

    default boolean m_45786_(Entity entity) { return m_45756_(entity, entity.m_20191_()); }

    /**
     * Only air above counts as open sky, so glass or leaves block it; vanilla uses sky light.
     */
    default boolean m_45527_(BlockPos pos) {
        for (int y = pos.m_123342_() + 1; y < m_151558_(); y++) {
            if (!m_8055_(new BlockPos(pos.m_123341_(), y, pos.m_123343_())).m_60795_()) return false;
        }
        return true;
    }

    /** Height of the first block above the column that the heightmap kind counts (air-only columns give the min height). */
    default int m_6924_(Heightmap.Types type, int x, int z) {
        for (int y = m_151558_() - 1; y >= m_141937_(); y--) {
            BlockState s = m_8055_(new BlockPos(x, y, z));
            boolean counts = switch (type) {
                case MOTION_BLOCKING -> !s.m_60812_(this, new BlockPos(x, y, z)).m_83281_() || !s.m_60819_().m_76178_();
                case MOTION_BLOCKING_NO_LEAVES -> (!s.m_60812_(this, new BlockPos(x, y, z)).m_83281_() || !s.m_60819_().m_76178_())
                        && !(s.m_60734_() instanceof net.minecraft.world.level.block.LeavesBlock);
                case OCEAN_FLOOR, OCEAN_FLOOR_WG -> !s.m_60812_(this, new BlockPos(x, y, z)).m_83281_();
                default -> !s.m_60795_();
            };
            if (counts) return y + 1;
        }
        return m_141937_();
    }

    default BlockPos m_5452_(Heightmap.Types type, BlockPos pos) {
        return new BlockPos(pos.m_123341_(), m_6924_(type, pos.m_123341_(), pos.m_123343_()), pos.m_123343_());
    }

    /** Light is not simulated: open sky is full light, anything else is dark. */
    default int m_46803_(BlockPos pos) { return m_45527_(pos) ? 15 : 0; }

    default int m_45524_(BlockPos pos, int darkening) { return Math.max(0, m_46803_(pos) - darkening); }
}
