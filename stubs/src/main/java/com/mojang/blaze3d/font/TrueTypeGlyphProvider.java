// Stand-in for Minecraft 1.20.1's com.mojang.blaze3d.font.TrueTypeGlyphProvider: glyph metrics of a TTF through STB (no glyph bitmaps).
package com.mojang.blaze3d.font;

import java.nio.ByteBuffer;

import org.lwjgl.stb.STBTTFontinfo;
import org.lwjgl.stb.STBTruetype;
import org.lwjgl.system.MemoryStack;

import java.nio.IntBuffer;

public class TrueTypeGlyphProvider implements GlyphProvider {
    private final ByteBuffer fontMemory;
    private final STBTTFontinfo font;
    private final float oversample;
    private final float shiftX;
    private final float shiftY;
    private final float pointScale;
    private final String skip;

    public TrueTypeGlyphProvider(ByteBuffer fontMemory, STBTTFontinfo font, float size, float oversample, float shiftX, float shiftY, String skip) {
        this.fontMemory = fontMemory;
        this.font = font;
        this.oversample = oversample;
        this.shiftX = shiftX * oversample;
        this.shiftY = shiftY * oversample;
        this.pointScale = STBTruetype.stbtt_ScaleForPixelHeight(font, size * oversample);
        this.skip = skip;
    }

    @Override
    public float advance(int codePoint) {
        // A skipped or glyphless code point gives -1 here, whereas Minecraft's provider returns no
        // glyph (null) for both.
        if (skip.indexOf(codePoint) >= 0) return -1;
        if (STBTruetype.stbtt_FindGlyphIndex(font, codePoint) == 0) return -1;
        try (MemoryStack stack = MemoryStack.stackPush()) {
            IntBuffer advance = stack.mallocInt(1);
            IntBuffer bearing = stack.mallocInt(1);
            STBTruetype.stbtt_GetCodepointHMetrics(font, codePoint, advance, bearing);
            return advance.get(0) * pointScale / oversample;
        }
    }
}
