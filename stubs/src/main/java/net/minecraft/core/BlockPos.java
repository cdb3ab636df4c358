// Stand-in for Minecraft 1.20.1's net.minecraft.core.BlockPos: an integer block position with neighbour helpers.
package net.minecraft.core;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.function.Predicate;

import net.minecraft.util.Mth;
import net.minecraft.world.phys.Vec3;

public class BlockPos extends Vec3i {
    public static final BlockPos f_121853_ = new BlockPos(0, 0, 0);

    public BlockPos(int x, int y, int z) {
        super(x, y, z);
    }

    public BlockPos(Vec3i v) {
        this(v.m_123341_(), v.m_123342_(), v.m_123343_());
    }

    public static BlockPos m_274561_(double x, double y, double z) {
        return new BlockPos(Mth.m_14107_(x), Mth.m_14107_(y), Mth.m_14107_(z));
    }

    public static BlockPos m_274446_(Position p) {
        return m_274561_(p.m_7096_(), p.m_7098_(), p.m_7094_());
    }

    public long m_121878_() {
        return ((long) x & 0x3FFFFFFL) << 38 | ((long) z & 0x3FFFFFFL) << 12 | ((long) y & 0xFFFL);
    }

    public static BlockPos m_122022_(long l) {
        return new BlockPos((int) (l >> 38), (int) (l << 52 >> 52), (int) (l << 26 >> 38));
    }

    public BlockPos m_7918_(int dx, int dy, int dz) {
        return dx == 0 && dy == 0 && dz == 0 ? this : new BlockPos(x + dx, y + dy, z + dz);
    }

    public BlockPos m_121955_(Vec3i v) { return m_7918_(v.m_123341_(), v.m_123342_(), v.m_123343_()); }

    public BlockPos m_121996_(Vec3i v) { return m_7918_(-v.m_123341_(), -v.m_123342_(), -v.m_123343_()); }

    public BlockPos m_7494_() { return m_6630_(1); }

    public BlockPos m_6630_(int n) { return m_5484_(Direction.UP, n); }

    public BlockPos m_7495_() { return m_6625_(1); }

    public BlockPos m_6625_(int n) { return m_5484_(Direction.DOWN, n); }

    public BlockPos m_122012_() { return m_121945_(Direction.NORTH); }

    public BlockPos m_122019_() { return m_121945_(Direction.SOUTH); }

    public BlockPos m_122024_() { return m_121945_(Direction.WEST); }

    public BlockPos m_122029_() { return m_121945_(Direction.EAST); }

    public BlockPos m_121945_(Direction d) { return m_5484_(d, 1); }

    public BlockPos m_5484_(Direction d, int n) {
        return m_7918_(d.m_122429_() * n, d.m_122430_() * n, d.m_122431_() * n);
    }

    public BlockPos m_175288_(int y) { return new BlockPos(x, y, z); }

    public Vec3 m_252807_() { return Vec3.m_82512_(this); }

    public BlockPos m_7949_() { return this; }

    public MutableBlockPos m_122032_() { return new MutableBlockPos(x, y, z); }

    public static Iterable<BlockPos> m_121940_(BlockPos a, BlockPos b) {
        return m_121976_(Math.min(a.x, b.x), Math.min(a.y, b.y), Math.min(a.z, b.z),
                Math.max(a.x, b.x), Math.max(a.y, b.y), Math.max(a.z, b.z));
    }

    /**
     * Builds every position up front as a separate BlockPos, y outermost, then z, then x;
     * Minecraft's betweenClosed yields one reused mutable position lazily, so a position kept from
     * it there needs m_7949_.
     */
    public static Iterable<BlockPos> m_121976_(int x0, int y0, int z0, int x1, int y1, int z1) {
        List<BlockPos> list = new ArrayList<>();
        for (int y = y0; y <= y1; y++)
            for (int z = z0; z <= z1; z++)
                for (int x = x0; x <= x1; x++)
                    list.add(new BlockPos(x, y, z));
        return list;
    }

    /** Nearest position (by manhattan-ordered walk) within the horizontal/vertical ranges that passes the test. */
    public static Optional<BlockPos> m_121930_(BlockPos center, int horizontal, int vertical, Predicate<BlockPos> test) {
        BlockPos best = null;
        double bestDist = Double.MAX_VALUE;
        for (BlockPos p : m_121976_(center.x - horizontal, center.y - vertical, center.z - horizontal,
                center.x + horizontal, center.y + vertical, center.z + horizontal)) {
            double d = p.m_123333_(center);
            // The least manhattan distance wins, and ties go to the first position in the y, z, x
            // scan, so among equally near matches this can pick a different one from Minecraft's
            // ring-by-ring walk, which returns its first match.
            if (d < bestDist && test.test(p)) {
                best = p;
                bestDist = d;
            }
        }
        return Optional.ofNullable(best);
    }

    public static class MutableBlockPos extends BlockPos {
        public MutableBlockPos() {
            super(0, 0, 0);
        }

        public MutableBlockPos(int x, int y, int z) {
            super(x, y, z);
        }

        public MutableBlockPos m_122178_(int x, int y, int z) {
            this.x = x;
            this.y = y;
            this.z = z;
            return this;
        }

        public MutableBlockPos m_122169_(double x, double y, double z) {
            return m_122178_(Mth.m_14107_(x), Mth.m_14107_(y), Mth.m_14107_(z));
        }

        public MutableBlockPos m_122154_(Vec3i v, int dx, int dy, int dz) {
            return m_122178_(v.m_123341_() + dx, v.m_123342_() + dy, v.m_123343_() + dz);
        }

        public MutableBlockPos m_122190_(Vec3i v) { return m_122178_(v.m_123341_(), v.m_123342_(), v.m_123343_()); }

        public MutableBlockPos m_122173_(Direction d) { return m_122175_(d, 1); }

        public MutableBlockPos m_122175_(Direction d, int n) {
            return m_122178_(x + d.m_122429_() * n, y + d.m_122430_() * n, z + d.m_122431_() * n);
        }

        public MutableBlockPos m_122184_(int dx, int dy, int dz) { return m_122178_(x + dx, y + dy, z + dz); }

        @Override
        public BlockPos m_7918_(int dx, int dy, int dz) { return new BlockPos(x + dx, y + dy, z + dz); }

        @Override
        public BlockPos m_7949_() { return new BlockPos(x, y, z); }
    }
}
