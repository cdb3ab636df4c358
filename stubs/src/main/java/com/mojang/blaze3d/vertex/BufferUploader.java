// Stand-in for Minecraft 1.20.1's com.mojang.blaze3d.vertex.BufferUploader: uploads nothing (no renderer).
package com.mojang.blaze3d.vertex;

public class BufferUploader {
    /** drawWithShader */
    public static void m_231202_(BufferBuilder.RenderedBuffer buffer) {
    }
}
