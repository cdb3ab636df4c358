// Stand-in for Minecraft 1.20.1's com.mojang.blaze3d.vertex.Tesselator: holds the shared BufferBuilder.
package com.mojang.blaze3d.vertex;

public class Tesselator {
    private static final Tesselator INSTANCE = new Tesselator();
    private final BufferBuilder builder = new BufferBuilder();

    /** getInstance */
    public static Tesselator m_85913_() { return INSTANCE; }

    /** getBuilder */
    public BufferBuilder m_85915_() { return builder; }

    /** end: finishes and "draws" the shared builder */
    public void m_85914_() {
        BufferUploader.m_231202_(builder.m_231175_());
    }
}
