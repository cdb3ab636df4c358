// Stand-in for Minecraft 1.20.1's net.minecraft.server.level.ServerPlayer: the server-side player, with its game mode and advancements.
package net.minecraft.server.level;

import net.minecraft.core.BlockPos;
import net.minecraft.server.PlayerAdvancements;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;

public class ServerPlayer extends Player {
    private final PlayerAdvancements advancements;
    public final ServerPlayerGameMode f_8941_ = new ServerPlayerGameMode(this);
    private boolean creative;
    private boolean spectator;

    public ServerPlayer(ServerLevel level, BlockPos pos, float yRot, String name) {
        super(level, pos, yRot, name);
        this.advancements = new PlayerAdvancements(this);
    }

    public int f_8940_;

    public void m_9217_() {
        f_8940_ = f_8940_ % 100 + 1;
    }

    public void m_143399_(AbstractContainerMenu menu) {
    }

    public ServerLevel m_284548_() {
        return (ServerLevel) m_9236_();
    }

    public PlayerAdvancements m_8960_() {
        return advancements;
    }

    /** Switches between survival and creative (creative sets instabuild, invulnerable and mayfly). */
    public void setCreative(boolean creative) {
        this.creative = creative;
        m_150110_().f_35937_ = creative;
        m_150110_().f_35934_ = creative;
        m_150110_().f_35936_ = creative;
    }

    public void setSpectator(boolean spectator) {
        this.spectator = spectator;
    }

    @Override
    public boolean m_5833_() {
        return spectator;
    }

    @Override
    public boolean m_7500_() {
        return creative;
    }
}
