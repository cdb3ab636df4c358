// Stand-in for Minecraft 1.20.1's net.minecraft.world.entity.ai.navigation.PathNavigation: straight-line paths (no pathfinding) followed node by node through the move control.
package net.minecraft.world.entity.ai.navigation;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.pathfinder.Node;
import net.minecraft.world.level.pathfinder.Path;
import net.minecraft.world.phys.Vec3;

public abstract class PathNavigation {
    protected final Mob f_26494_;
    protected final Level f_26495_;
    @Nullable
    protected Path f_26496_;
    protected double f_26497_;
    protected int f_26498_;
    private int lastProgressTick;
    private Vec3 lastProgressPos = Vec3.f_82478_;
    private boolean stuck;
    private boolean canFloat;

    public PathNavigation(Mob mob, Level level) {
        this.f_26494_ = mob;
        this.f_26495_ = level;
    }

    /** Nodes one block apart on the straight line from the mob to the target; none when already within reach. */
    @Nullable
    public Path m_7864_(BlockPos target, int accuracy) {
        List<Node> nodes = line(f_26494_.m_20183_(), target);
        if (nodes.isEmpty()) {
            nodes.add(new Node(target.m_123341_(), target.m_123342_(), target.m_123343_()));
        }
        return new Path(nodes, target, true);
    }

    /** Nodes one block apart on the straight line from start (left out) to target. */
    protected static List<Node> line(BlockPos start, BlockPos target) {
        List<Node> nodes = new ArrayList<>();
        int dx = target.m_123341_() - start.m_123341_();
        int dy = target.m_123342_() - start.m_123342_();
        int dz = target.m_123343_() - start.m_123343_();
        int steps = Math.max(Math.abs(dx), Math.max(Math.abs(dz), Math.abs(dy)));
        for (int i = 1; i <= steps; i++) {
            double t = (double) i / (double) steps;
            nodes.add(new Node(start.m_123341_() + (int) Math.round(dx * t), start.m_123342_() + (int) Math.round(dy * t), start.m_123343_() + (int) Math.round(dz * t)));
        }
        return nodes;
    }

    @Nullable
    public final Path m_26524_(double x, double y, double z, int accuracy) {
        return m_7864_(BlockPos.m_274561_(x, y, z), accuracy);
    }

    @Nullable
    public Path m_6570_(Entity entity, int accuracy) {
        return m_7864_(entity.m_20183_(), accuracy);
    }

    public boolean m_26519_(double x, double y, double z, double speed) {
        return m_26536_(m_26524_(x, y, z, 1), speed);
    }

    public boolean m_5624_(Entity entity, double speed) {
        Path path = m_6570_(entity, 1);
        return path != null && m_26536_(path, speed);
    }

    public boolean m_26536_(@Nullable Path path, double speed) {
        if (path == null) {
            f_26496_ = null;
            return false;
        }
        f_26496_ = path;
        if (path.m_77392_()) {
            return false;
        }
        f_26497_ = speed;
        stuck = false;
        lastProgressTick = f_26498_;
        lastProgressPos = f_26494_.m_20182_();
        return true;
    }

    @Nullable
    public Path m_26570_() {
        return f_26496_;
    }

    public void m_26517_(double speed) {
        f_26497_ = speed;
    }

    public boolean m_26571_() {
        return f_26496_ == null || f_26496_.m_77392_();
    }

    public void m_26573_() {
        f_26496_ = null;
    }

    public boolean m_26577_() {
        return stuck;
    }

    public void m_7008_(boolean canFloat) {
        // Stored but read nowhere in this stub; Minecraft passes it on to the node evaluator it
        // uses for path finding.
        this.canFloat = canFloat;
    }

    /** Advances past the nodes the mob has reached. */
    protected void m_7636_() {
        Vec3 pos = f_26494_.m_20182_();
        float width = f_26494_.m_20205_();
        float reach = width > 0.75F ? width / 2.0F : 0.75F - width / 2.0F;
        // Passes as many nodes as are in reach in one tick, allowing 1.5 blocks of height
        // difference; Minecraft passes at most one node per tick and allows under 1 block.
        while (!f_26496_.m_77392_()) {
            Vec3 next = f_26496_.m_77382_(f_26494_);
            if (Math.abs(next.f_82479_ - pos.f_82479_) < reach && Math.abs(next.f_82481_ - pos.f_82481_) < reach && Math.abs(next.f_82480_ - pos.f_82480_) < 1.5) {
                f_26496_.m_77374_();
            } else {
                break;
            }
        }
    }

    /** Follows the path, steers toward the next node, and gives up when no progress is made for 100 ticks. */
    public void m_7638_() {
        ++f_26498_;
        if (m_26571_()) {
            return;
        }
        m_7636_();
        if (m_26571_()) {
            return;
        }
        Vec3 pos = f_26494_.m_20182_();
        Vec3 next = f_26496_.m_77382_(f_26494_);
        f_26494_.m_21566_().m_6849_(next.f_82479_, next.f_82480_, next.f_82481_, f_26497_);
        if (f_26498_ - lastProgressTick > 100) {
            // The 1.5-block limit is fixed here; Minecraft scales it with the mob's speed and
            // clears the stuck flag again once enough progress is made.
            if (pos.m_82557_(lastProgressPos) < 2.25) {
                stuck = true;
                m_26573_();
            }
            lastProgressTick = f_26498_;
            lastProgressPos = pos;
        }
    }
}
