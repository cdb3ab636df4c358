// Stand-in for Minecraft 1.20.1's net.minecraft.server.level.ServerPlayer: the server-side player, with its game mode, advancements,
// the open menu's slot changes sent to the local player's menu, and its closing.
package net.minecraft.server.level;

import net.minecraft.client.Minecraft;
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

    /** initMenu: the menu's slot changes go to the local player's menu with the same container id, as the content packets
     *  do; the first broadcast sends every slot. */
    public void m_143399_(AbstractContainerMenu menu) {
        menu.m_150416_((slot, stack) -> {
            Player local = localPlayerIn(menu);
            if (local != null && slot < local.f_36096_.f_38839_.size()) {
                local.f_36096_.m_38853_(slot).m_5852_(stack);
            }
        });
        menu.m_38946_();
    }

    /** A ticking server player broadcasts its open menu's changes, and closes it once it is no longer valid. */
    @Override
    public void m_8119_() {
        super.m_8119_();
        f_36096_.m_38946_();
        if (!f_36096_.m_6875_(this)) m_6915_();
    }

    /** closeContainer: the close packet closes the local player's menu with the same container id, and its screen. */
    @Override
    public void m_6915_() {
        Player local = localPlayerIn(f_36096_);
        if (local != null) local.m_6915_();
        super.m_6915_();
    }

    /** This player's client side, when its open menu has the same container id as the menu; else null. */
    private Player localPlayerIn(AbstractContainerMenu menu) {
        Player local = Minecraft.m_91087_() != null ? Minecraft.m_91087_().f_91074_ : null;
        return local != null && local.m_20148_().equals(m_20148_()) && local.f_36096_.f_38840_ == menu.f_38840_ ? local : null;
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
