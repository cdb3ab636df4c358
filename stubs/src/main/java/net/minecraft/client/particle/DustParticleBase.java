// Stand-in for Minecraft 1.20.1's net.minecraft.client.particle.DustParticleBase: a dust particle coloured and sized by its options.
package net.minecraft.client.particle;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.particles.DustParticleOptionsBase;

import org.joml.Vector3f;

public class DustParticleBase<T extends DustParticleOptionsBase> extends TextureSheetParticle {
    private final SpriteSet sprites;

    protected DustParticleBase(ClientLevel level, double x, double y, double z, double xd, double yd, double zd, T options, SpriteSet sprites) {
        super(level, x, y, z, xd, yd, zd);
        this.sprites = sprites;
        this.f_172258_ = 0.96F;
        Vector3f color = options.m_252837_();
        // The colour and motion are used as given here, whereas Minecraft randomly darkens the
        // colour and scales the motion by 0.1.
        m_107253_(color.x(), color.y(), color.z());
        this.f_107663_ *= options.m_175813_();
        this.f_107225_ = Math.max(1, (int) (8 * options.m_175813_()));
        m_108339_(sprites);
    }

    @Override
    public ParticleRenderType m_7556_() {
        return ParticleRenderType.f_107430_;
    }

    @Override
    public void m_5989_() {
        super.m_5989_();
        m_108335_(sprites);
    }
}
