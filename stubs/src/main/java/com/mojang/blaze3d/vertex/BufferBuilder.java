// Stand-in for Minecraft 1.20.1's com.mojang.blaze3d.vertex.BufferBuilder: keeps the begin/end state and counts vertices; stores no data.
package com.mojang.blaze3d.vertex;

/**
 * The count restarts at each begin, and end returns mode, format and that count with no vertex
 * bytes.
 */
public class BufferBuilder implements VertexConsumer {
    private boolean building;
    private VertexFormat.Mode mode;
    private VertexFormat format;
    private int vertices;

    /** begin */
    public void m_166779_(VertexFormat.Mode mode, VertexFormat format) {
        if (building) throw new IllegalStateException("Already building!");
        this.building = true;
        this.mode = mode;
        this.format = format;
        this.vertices = 0;
    }

    @Override
    public void m_5752_() {
        vertices++;
    }

    /** end */
    public RenderedBuffer m_231175_() {
        if (!building) throw new IllegalStateException("Not building!");
        building = false;
        return new RenderedBuffer(mode, format, vertices);
    }

    public record RenderedBuffer(VertexFormat.Mode mode, VertexFormat format, int vertexCount) {
    }
}
