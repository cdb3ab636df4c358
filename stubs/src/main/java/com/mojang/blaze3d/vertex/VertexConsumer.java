// Stand-in for Minecraft 1.20.1's com.mojang.blaze3d.vertex.VertexConsumer: vertex sink; nothing is drawn, calls chain.
package com.mojang.blaze3d.vertex;

import org.joml.Matrix3f;
import org.joml.Matrix4f;

public interface VertexConsumer {
    /** vertex(x, y, z) */
    default VertexConsumer m_5483_(double x, double y, double z) { return this; }

    /** vertex(matrix, x, y, z) */
    default VertexConsumer m_252986_(Matrix4f matrix, float x, float y, float z) {
        return m_5483_(x, y, z);
    }

    /** color(r, g, b, a) ints */
    default VertexConsumer m_6122_(int r, int g, int b, int a) { return this; }

    /** color(r, g, b, a) floats */
    default VertexConsumer m_85950_(float r, float g, float b, float a) {
        return m_6122_((int) (r * 255), (int) (g * 255), (int) (b * 255), (int) (a * 255));
    }

    /** color(argb) */
    default VertexConsumer m_193479_(int argb) {
        return m_6122_(argb >> 16 & 255, argb >> 8 & 255, argb & 255, argb >>> 24);
    }

    /** uv */
    default VertexConsumer m_7421_(float u, float v) { return this; }

    /** overlayCoords */
    default VertexConsumer m_86008_(int packed) { return this; }

    /** uv2 (light) */
    default VertexConsumer m_85969_(int packed) { return this; }

    /** normal */
    default VertexConsumer m_5601_(float x, float y, float z) { return this; }

    /** normal(matrix, x, y, z) */
    default VertexConsumer m_252939_(Matrix3f matrix, float x, float y, float z) { return m_5601_(x, y, z); }

    /** endVertex */
    default void m_5752_() {}
}
