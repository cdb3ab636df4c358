// Stand-in for Minecraft 1.20.1's net.minecraft.client.particle.ParticleRenderType: how a group of particles is drawn (GL state does nothing).
package net.minecraft.client.particle;

import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.DefaultVertexFormat;
import com.mojang.blaze3d.vertex.Tesselator;
import com.mojang.blaze3d.vertex.VertexFormat;

import net.minecraft.client.renderer.texture.TextureManager;

public interface ParticleRenderType {
    /** PARTICLE_SHEET_OPAQUE */
    ParticleRenderType f_107430_ = new Named("PARTICLE_SHEET_OPAQUE");
    /** PARTICLE_SHEET_TRANSLUCENT */
    ParticleRenderType f_107431_ = new Named("PARTICLE_SHEET_TRANSLUCENT");
    /** NO_RENDER */
    ParticleRenderType f_107434_ = new Named("NO_RENDER");

    /** begin */
    void m_6505_(BufferBuilder builder, TextureManager textureManager);

    /** end */
    void m_6294_(Tesselator tesselator);

    record Named(String name) implements ParticleRenderType {
        @Override
        public void m_6505_(BufferBuilder builder, TextureManager textureManager) {
            // Every type here, NO_RENDER included, starts a quad batch without setting a shader or
            // texture, unlike Minecraft, where NO_RENDER does nothing.
            builder.m_166779_(VertexFormat.Mode.QUADS, DefaultVertexFormat.f_85817_);
        }

        @Override
        public void m_6294_(Tesselator tesselator) {
            tesselator.m_85914_();
        }

        @Override
        public String toString() { return name; }
    }
}
