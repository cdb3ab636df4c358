// Stand-in for Minecraft 1.20.1's net.minecraft.world.level.ClipContext: what a block ray-cast stops at.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

public class ClipContext {
    private final Vec3 from;
    private final Vec3 to;
    private final Block block;
    private final Fluid fluid;
    private final CollisionContext collisionContext;

    public ClipContext(Vec3 from, Vec3 to, Block block, Fluid fluid, Entity entity) {
        this.from = from;
        this.to = to;
        this.block = block;
        this.fluid = fluid;
        this.collisionContext = entity == null ? CollisionContext.m_82749_() : CollisionContext.m_82750_(entity);
    }

    public Vec3 m_45693_() { return to; }

    public Vec3 m_45702_() { return from; }

    public VoxelShape m_45694_(BlockState state, BlockGetter level, BlockPos pos) {
        // VISUAL and FALLDAMAGE_RESETTING both take the outline shape here, unlike vanilla.
        return block == Block.COLLIDER ? state.m_60742_(level, pos, collisionContext) : state.m_60651_(level, pos, collisionContext);
    }

    /**
     * Every mode except NONE hits any fluid, while vanilla's SOURCE_ONLY and WATER narrow which
     * fluids are hit.
     */
    boolean fluidHits() { return fluid != Fluid.NONE; }

    public enum Block {
        COLLIDER, OUTLINE, VISUAL, FALLDAMAGE_RESETTING
    }

    public enum Fluid {
        NONE, SOURCE_ONLY, ANY, WATER
    }
}
