// Stand-in for Minecraft 1.20.1's net.minecraft.client.renderer.MultiBufferSource: hands out a consumer per render type; nothing is drawn.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.VertexConsumer;

import java.util.LinkedHashSet;
import java.util.Set;

public interface MultiBufferSource {
    /** getBuffer */
    VertexConsumer m_6299_(RenderType type);

    /** immediate */
    static BufferSource m_109898_(BufferBuilder builder) {
        return new BufferSource(builder);
    }

    class BufferSource implements MultiBufferSource {
        protected final BufferBuilder f_109904_;
        private final Set<RenderType> pending = new LinkedHashSet<>();

        protected BufferSource(BufferBuilder builder) {
            this.f_109904_ = builder;
        }

        @Override
        public VertexConsumer m_6299_(RenderType type) {
            pending.add(type);
            return f_109904_;
        }

        /** The render types asked for since the last endBatch. */
        public Set<RenderType> getPending() { return pending; }

        /** endBatch */
        public void m_109911_() { pending.clear(); }

        /** endBatch(type) */
        public void m_109912_(RenderType type) { pending.remove(type); }
    }
}
