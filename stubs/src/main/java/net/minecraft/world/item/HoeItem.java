// Stand-in for Minecraft 1.20.1's net.minecraft.world.item.HoeItem: tills grass/dirt into farmland. Forge's
// BlockEvent.BlockToolModificationEvent (HOE_TILL) is posted first and may change or cancel the result.
package net.minecraft.world.item;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.ToolActions;
import net.minecraftforge.event.level.BlockEvent;

public class HoeItem extends Item {
    public HoeItem(Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResult m_6225_(UseOnContext ctx) {
        Level level = ctx.m_43725_();
        BlockPos pos = ctx.m_8083_();
        BlockState state = level.m_8055_(pos);
        if (ctx.m_43719_() == Direction.DOWN) return InteractionResult.PASS;
        BlockState tilled = state.m_60734_().getToolModifiedState(state, ctx, ToolActions.HOE_TILL, false);
        BlockEvent.BlockToolModificationEvent event = new BlockEvent.BlockToolModificationEvent(state, ctx, ToolActions.HOE_TILL, false);
        event.setFinalState(tilled);
        if (MinecraftForge.EVENT_BUS.post(event) || event.getFinalState() == null) return InteractionResult.PASS;
        // No tilling sound plays and a broken hoe sends no hand break event here, unlike Minecraft
        // 1.20.1.
        if (!level.f_46443_) {
            level.m_7731_(pos, event.getFinalState(), 11);
            if (ctx.m_43723_() != null) ctx.m_43722_().m_41622_(1, ctx.m_43723_(), p -> { });
        }
        return InteractionResult.m_19078_(level.f_46443_);
    }
}
