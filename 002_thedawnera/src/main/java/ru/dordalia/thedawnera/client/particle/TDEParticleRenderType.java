/*
 * Provides two particle render types that share one pair of helpers and differ only in whether the
 * depth buffer is written. The first hook of each calls begin, which sets the depth mask, turns
 * off face culling, binds TextureAtlas.f_118260_ to texture slot 0, enables default blending and
 * starts the builder on quads. The second hook calls end, which flushes the tesselator and turns
 * culling and depth writing back on.
 */
package ru.dordalia.thedawnera.client.particle;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.DefaultVertexFormat;
import com.mojang.blaze3d.vertex.Tesselator;
import com.mojang.blaze3d.vertex.VertexFormat;

import net.minecraft.client.particle.ParticleRenderType;
import net.minecraft.client.renderer.texture.TextureAtlas;
import net.minecraft.client.renderer.texture.TextureManager;

/**
 * Translucent particle-sheet render types that draw both faces of a quad.
 */
public class TDEParticleRenderType {

    public static final ParticleRenderType PARTICLE_NO_CULL = new ParticleRenderType() {
        @Override
        public void m_6505_(BufferBuilder builder, TextureManager textureManager) {
            // Passing true keeps depth writing on, so only the culling differs from the state that
            // end restores.
            begin(builder, true);
        }

        @Override
        public void m_6294_(Tesselator tesselator) {
            end(tesselator);
        }
    };

    /**
     * Also leaves the depth buffer unwritten, so overlapping particles do not hide each other.
     */
    public static final ParticleRenderType PARTICLE_NO_CULL_NO_DEPTH_MASK = new ParticleRenderType() {
        @Override
        public void m_6505_(BufferBuilder builder, TextureManager textureManager) {
            begin(builder, false);
        }

        @Override
        public void m_6294_(Tesselator tesselator) {
            end(tesselator);
        }
    };

    private static void begin(BufferBuilder builder, boolean depthMask) {
        RenderSystem.depthMask(depthMask);
        RenderSystem.disableCull();
        RenderSystem.setShaderTexture(0, TextureAtlas.f_118260_);
        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();
        // Starts collecting quads; nothing reaches the screen until end flushes the tesselator.
        builder.m_166779_(VertexFormat.Mode.QUADS, DefaultVertexFormat.f_85813_);
    }

    /**
     * Restores culling and the depth mask for whatever is drawn next.
     */
    private static void end(Tesselator tesselator) {
        tesselator.m_85914_();
        RenderSystem.enableCull();
        RenderSystem.depthMask(true);
    }
}
