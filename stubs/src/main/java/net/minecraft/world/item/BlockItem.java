// Stand-in for Minecraft 1.20.1's net.minecraft.world.item.BlockItem: the item that places a block.
package net.minecraft.world.item;

import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public class BlockItem extends Item {
    private final Block block;

    public BlockItem(Block block, Properties properties) {
        super(properties);
        this.block = block;
        Block.f_49789_.put(block, this);
    }

    public Block m_40614_() { return block; }

    @Override
    public String m_5524_() { return block.m_7705_(); }

    @Override
    public InteractionResult m_6225_(UseOnContext context) { return m_40576_(new BlockPlaceContext(context)); }

    /** Places the block where the context says, if the target can be replaced and the block allows it. */
    public InteractionResult m_40576_(BlockPlaceContext ctx) {
        if (!ctx.m_7059_()) return InteractionResult.FAIL;
        BlockState state = block.m_5573_(ctx);
        if (state == null || !ctx.m_43725_().m_7731_(ctx.m_8083_(), state, 11)) return InteractionResult.FAIL;
        if (ctx.m_43723_() == null || !ctx.m_43723_().m_150110_().f_35937_) ctx.m_43722_().m_41774_(1);
        return InteractionResult.m_19078_(ctx.m_43725_().f_46443_);
    }
}
