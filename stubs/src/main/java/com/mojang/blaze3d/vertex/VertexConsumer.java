// Stand-in for Minecraft 1.20.1's com.mojang.blaze3d.vertex.VertexConsumer: vertex sink; nothing is drawn, calls chain.
package com.mojang.blaze3d.vertex;

import org.joml.Matrix4f;

public interface VertexConsumer {
    /** vertex(matrix, x, y, z) */
    default VertexConsumer m_252986_(Matrix4f matrix, float x, float y, float z) { return this; }

    /** color(r, g, b, a) */
    default VertexConsumer m_85950_(float r, float g, float b, float a) { return this; }

    /** color(argb) */
    default VertexConsumer m_193479_(int argb) { return this; }

    /** uv */
    default VertexConsumer m_7421_(float u, float v) { return this; }

    /** uv2 (light) */
    default VertexConsumer m_85969_(int packed) { return this; }

    /** endVertex */
    default void m_5752_() {}
}
