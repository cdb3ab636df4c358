// Stand-in for Minecraft 1.20.1's net.minecraft.world.level.pathfinder.Path: a list of nodes walked one by one.
package net.minecraft.world.level.pathfinder;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

public class Path {
    private final List<Node> nodes;
    private int nextNodeIndex;
    private final BlockPos target;
    private final boolean reached;

    public Path(List<Node> nodes, BlockPos target, boolean reached) {
        this.nodes = nodes;
        this.target = target;
        this.reached = reached;
    }

    public void m_77374_() { ++nextNodeIndex; }

    public boolean m_77387_() { return nextNodeIndex <= 0; }

    public boolean m_77392_() { return nextNodeIndex >= nodes.size(); }

    @Nullable
    public Node m_77395_() { return nodes.isEmpty() ? null : nodes.get(nodes.size() - 1); }

    public Node m_77375_(int i) { return nodes.get(i); }

    public int m_77398_() { return nodes.size(); }

    public int m_77399_() { return nextNodeIndex; }

    public void m_77393_(int i) { this.nextNodeIndex = i; }

    public Node m_77401_() { return nodes.get(nextNodeIndex); }

    public BlockPos m_77396_(int i) { return nodes.get(i).m_77288_(); }

    public BlockPos m_77400_() { return nodes.get(nextNodeIndex).m_77288_(); }

    public Vec3 m_77380_(Entity entity, int i) {
        Node n = nodes.get(i);
        double w = (int) (entity.m_20205_() + 1.0F) * 0.5;
        return new Vec3(n.f_77271_ + w, n.f_77272_, n.f_77273_ + w);
    }

    public Vec3 m_77382_(Entity entity) { return m_77380_(entity, nextNodeIndex); }

    public BlockPos m_77406_() { return target; }

    public boolean m_77403_() { return reached; }

    public boolean m_77385_(@Nullable Path other) {
        if (other == null || other.nodes.size() != nodes.size()) return false;
        for (int i = 0; i < nodes.size(); i++) if (!nodes.get(i).equals(other.nodes.get(i))) return false;
        return true;
    }
}
