// Stand-in for Minecraft 1.20.1's net.minecraft.world.level.BlockGetter: read access to blocks (with height limits and
// a block ray-cast).
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.util.Mth;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.shapes.VoxelShape;

public interface BlockGetter {
    BlockState m_8055_(BlockPos pos);

    default FluidState m_6425_(BlockPos pos) { return m_8055_(pos).m_60819_(); }

    /**
     * These limits are fixed at -64 and 320, while vanilla reads them from the level's dimension
     * type.
     */
    default int m_141937_() { return -64; }

    default int m_151558_() { return 320; }

    default int m_141928_() { return m_151558_() - m_141937_(); }

    default boolean m_151570_(BlockPos pos) { return pos.m_123342_() < m_141937_() || pos.m_123342_() >= m_151558_(); }

    /** Walks the segment block by block and returns the first block whose (collider/outline) shape the segment enters. */
    default BlockHitResult m_45547_(ClipContext ctx) {
        Vec3 from = ctx.m_45702_(), to = ctx.m_45693_();
        Vec3 d = to.m_82546_(from);
        double len = d.m_82553_();
        // This samples eight points per block of segment length instead of walking every block
        // exactly as vanilla does, so a segment that clips a block corner can miss that block.
        int steps = Math.max(1, (int) Math.ceil(len * 8));
        BlockPos last = null;
        for (int i = 0; i <= steps; i++) {
            Vec3 p = from.m_82549_(d.m_82490_((double) i / steps));
            BlockPos pos = new BlockPos(Mth.m_14107_(p.f_82479_), Mth.m_14107_(p.f_82480_), Mth.m_14107_(p.f_82481_));
            if (pos.equals(last)) continue;
            last = pos;
            BlockState state = m_8055_(pos);
            VoxelShape shape = ctx.m_45694_(state, this, pos);
            if (!shape.m_83281_() || (ctx.fluidHits() && !state.m_60819_().m_76178_())) {
                // The first box in list order that the segment hits wins, while vanilla takes the
                // nearest hit.
                for (AABB box : shape.m_83281_() ? java.util.List.of(new AABB(0, 0, 0, 1, 1, 1)) : shape.m_83299_()) {
                    AABB at = box.m_82338_(pos);
                    // a segment that starts inside the shape hits it where it starts
                    var hit = at.m_82390_(from.m_82549_(d.m_82490_(0.001))) ? java.util.Optional.of(from) : at.m_82371_(from, to);
                    if (hit.isPresent()) {
                        Vec3 h = hit.get();
                        Direction face = Direction.m_122372_(h.f_82479_ - (pos.m_123341_() + 0.5), h.f_82480_ - (pos.m_123342_() + 0.5), h.f_82481_ - (pos.m_123343_() + 0.5));
                        return new BlockHitResult(h, face, pos, false);
                    }
                }
            }
        }
        Vec3 m = from.m_82546_(to);
        return BlockHitResult.m_82426_(to, Direction.m_122372_(m.f_82479_, m.f_82480_, m.f_82481_), BlockPos.m_274446_(to));
    }
}
