// Stand-in for Minecraft 1.20.1's net.minecraft.server.level.ServerPlayerGameMode: a player breaking a block. Forge's
// BlockEvent.BreakEvent is posted first, already cancelled when the held item cannot attack the block (cancelling it keeps
// the block); the block then handles onDestroyedByPlayer and, outside creative, the held item mines it and the block drops
// its item.
package net.minecraft.server.level;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.level.BlockEvent;

public class ServerPlayerGameMode {
    protected final ServerPlayer f_9245_;

    public ServerPlayerGameMode(ServerPlayer player) {
        this.f_9245_ = player;
    }

    public boolean m_9280_(BlockPos pos) {
        ServerLevel level = f_9245_.m_284548_();
        BlockState state = level.m_8055_(pos);
        if (state.m_60795_()) return false;
        BlockEvent.BreakEvent event = new BlockEvent.BreakEvent(level, pos, state, f_9245_);
        event.setCanceled(!f_9245_.m_21205_().m_41720_().m_6777_(state, level, pos, f_9245_));
        if (MinecraftForge.EVENT_BUS.post(event)) return false;
        boolean creative = f_9245_.m_150110_().f_35937_;
        boolean removed = state.m_60734_().onDestroyedByPlayer(state, level, pos, f_9245_, !creative, level.m_6425_(pos));
        if (removed) {
            level.m_46796_(2001, pos, Block.m_49956_(state));
            if (!creative) {
                f_9245_.m_21205_().m_41686_(level, state, pos, f_9245_);
                Block.m_49950_(state, level, pos);
            }
        }
        return removed;
    }
}
