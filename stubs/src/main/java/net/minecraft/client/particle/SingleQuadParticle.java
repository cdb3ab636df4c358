// Stand-in for Minecraft 1.20.1's net.minecraft.client.particle.SingleQuadParticle: a particle drawn as one quad of a given size.
package net.minecraft.client.particle;

import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.Camera;
import net.minecraft.client.multiplayer.ClientLevel;

public abstract class SingleQuadParticle extends Particle {
    /** quadSize */
    protected float f_107663_ = 0.1F;

    protected SingleQuadParticle(ClientLevel level, double x, double y, double z) {
        super(level, x, y, z);
    }

    protected SingleQuadParticle(ClientLevel level, double x, double y, double z, double xd, double yd, double zd) {
        super(level, x, y, z, xd, yd, zd);
    }

    /** render: draws nothing */
    @Override
    public void m_5744_(VertexConsumer consumer, Camera camera, float partialTick) {
    }

    /** getQuadSize */
    public float m_5902_(float partialTick) { return f_107663_; }

    /** getU0 */
    protected abstract float m_5970_();

    /** getU1 */
    protected abstract float m_5952_();

    /** getV0 */
    protected abstract float m_5951_();

    /** getV1 */
    protected abstract float m_5950_();
}
