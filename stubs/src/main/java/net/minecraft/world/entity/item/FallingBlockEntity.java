// Stand-in for Minecraft 1.20.1's net.minecraft.world.entity.item.FallingBlockEntity: a block state falling as an entity.
package net.minecraft.world.entity.item;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

public class FallingBlockEntity extends Entity {
    private BlockState blockState = Blocks.f_50016_.m_49966_();

    public FallingBlockEntity(EntityType<? extends FallingBlockEntity> type, Level level) {
        super(type, level);
    }

    /** Turns the block at pos into a falling entity (the block becomes air or its fluid). */
    public static FallingBlockEntity m_201971_(Level level, BlockPos pos, BlockState state) {
        FallingBlockEntity entity = new FallingBlockEntity(EntityType.f_20450_, level);
        entity.blockState = state;
        entity.m_6034_(pos.m_123341_() + 0.5, pos.m_123342_(), pos.m_123343_() + 0.5);
        level.m_7731_(pos, state.m_60819_().m_76188_(), 3);
        level.m_7967_(entity);
        return entity;
    }

    /** Falls straight down; on landing it places its block where it stands, and the block is told it landed. */
    @Override
    public void m_8119_() {
        super.m_8119_();
        if (!m_20068_()) {
            m_20256_(m_20184_().m_82520_(0.0, -0.04, 0.0));
        }
        m_6478_(net.minecraft.world.entity.MoverType.SELF, m_20184_());
        if (!m_9236_().f_46443_ && m_20096_()) {
            BlockState replaced = m_9236_().m_8055_(m_20183_());
            m_9236_().m_7731_(m_20183_(), blockState, 3);
            m_146870_();
            if (blockState.m_60734_() instanceof net.minecraft.world.level.block.FallingBlock fallable) {
                fallable.m_48792_(m_9236_(), m_20183_(), blockState, replaced, this);
            }
        }
    }

    @Override
    protected void m_8097_() {
    }

    @Override
    protected void m_7380_(CompoundTag tag) {
    }

    @Override
    protected void m_7378_(CompoundTag tag) {
    }
}
