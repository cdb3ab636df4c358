// Stand-in for Minecraft 1.20.1's net.minecraft.world.level.pathfinder.Node: one block position on a path.
package net.minecraft.world.level.pathfinder;

import net.minecraft.core.BlockPos;
import net.minecraft.world.phys.Vec3;

public class Node {
    public final int f_77271_;
    public final int f_77272_;
    public final int f_77273_;
    public BlockPathTypes f_77282_ = BlockPathTypes.BLOCKED;
    public float f_77281_;

    public Node(int x, int y, int z) {
        this.f_77271_ = x;
        this.f_77272_ = y;
        this.f_77273_ = z;
    }

    public BlockPos m_77288_() { return new BlockPos(f_77271_, f_77272_, f_77273_); }

    public Vec3 m_77289_() { return new Vec3(f_77271_, f_77272_, f_77273_); }

    public float m_77293_(Node other) {
        float dx = other.f_77271_ - f_77271_, dy = other.f_77272_ - f_77272_, dz = other.f_77273_ - f_77273_;
        return (float) Math.sqrt(dx * dx + dy * dy + dz * dz);
    }

    @Override
    public boolean equals(Object o) { return o instanceof Node n && n.f_77271_ == f_77271_ && n.f_77272_ == f_77272_ && n.f_77273_ == f_77273_; }

    /**
     * Unlike Minecraft's Node hash, this adds no sign bits for negative x and z; equals still
     * tells such nodes apart.
     */
    @Override
    public int hashCode() { return (f_77272_ & 255) | (f_77271_ & 32767) << 8 | (f_77273_ & 32767) << 24; }

    @Override
    public String toString() { return "Node{x=" + f_77271_ + ", y=" + f_77272_ + ", z=" + f_77273_ + "}"; }
}
