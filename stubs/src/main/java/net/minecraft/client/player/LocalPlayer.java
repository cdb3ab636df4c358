// Stand-in for Minecraft 1.20.1's net.minecraft.client.player.LocalPlayer: the player on this client (flashOnSetHealth public).
package net.minecraft.client.player;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Abilities;
import net.minecraft.world.entity.player.Player;

public class LocalPlayer extends Player {
    /** flashOnSetHealth */
    public boolean f_108605_;
    /** minecraft */
    protected final Minecraft f_108619_;

    public LocalPlayer(Minecraft minecraft, ClientLevel level, BlockPos pos, float yRot, String name) {
        super(level, pos, yRot, name);
        this.f_108619_ = minecraft;
    }

    /** isSpectator: the spectator abilities (invulnerable, may fly, may not build) */
    @Override
    public boolean m_5833_() {
        Abilities abilities = m_150110_();
        return abilities.f_35934_ && abilities.f_35936_ && !abilities.f_35938_;
    }

    /** isCreative: instant building */
    @Override
    public boolean m_7500_() {
        return m_150110_().f_35937_;
    }

    /** closeContainer: closes the open screen too */
    @Override
    public void m_6915_() {
        super.m_6915_();
        f_108619_.m_91152_(null);
    }
}
