// Stand-in for Forge's net.minecraftforge.event.level.BlockEvent: events about one block in a level (breaking, tool modification).
package net.minecraftforge.event.level;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.ToolAction;
import net.minecraftforge.eventbus.api.Cancelable;
import net.minecraftforge.eventbus.api.Event;

public class BlockEvent extends Event {
    private final LevelAccessor level;
    private final BlockPos pos;
    private final BlockState state;

    public BlockEvent(LevelAccessor level, BlockPos pos, BlockState state) {
        this.level = level;
        this.pos = pos;
        this.state = state;
    }

    public LevelAccessor getLevel() { return level; }

    public BlockPos getPos() { return pos; }

    public BlockState getState() { return state; }

    /** Posted when a player is about to break a block; cancelling keeps the block. */
    @Cancelable
    public static class BreakEvent extends BlockEvent {
        private final Player player;
        /**
         * Starts at 0 and changes only through setExpToDrop; Forge's constructor fills it with the
         * block's experience drop for the player's tool.
         */
        private int exp;

        public BreakEvent(LevelAccessor level, BlockPos pos, BlockState state, Player player) {
            super(level, pos, state);
            this.player = player;
        }

        public Player getPlayer() { return player; }

        public int getExpToDrop() { return exp; }

        public void setExpToDrop(int exp) { this.exp = exp; }
    }

    /** Posted when a tool (hoe tilling, axe stripping, ...) changes a block; the final state may be replaced, cancelling stops it. */
    @Cancelable
    public static class BlockToolModificationEvent extends BlockEvent {
        private final UseOnContext context;
        private final ToolAction toolAction;
        private final boolean simulate;
        private BlockState finalState;

        public BlockToolModificationEvent(BlockState originalState, UseOnContext context, ToolAction toolAction, boolean simulate) {
            super(context.m_43725_(), context.m_8083_(), originalState);
            this.context = context;
            this.toolAction = toolAction;
            this.simulate = simulate;
            this.finalState = originalState;
        }

        public Player getPlayer() { return context.m_43723_(); }

        public ItemStack getHeldItemStack() { return context.m_43722_(); }

        public UseOnContext getContext() { return context; }

        public ToolAction getToolAction() { return toolAction; }

        public boolean isSimulated() { return simulate; }

        public BlockState getFinalState() { return finalState; }

        public void setFinalState(BlockState finalState) { this.finalState = finalState; }
    }
}
