// Stand-in for Minecraft 1.20.1's com.mojang.blaze3d.font.GlyphProvider: a source of glyph advances.
package com.mojang.blaze3d.font;

public interface GlyphProvider {
    /** Horizontal advance of a code point in GUI pixels, or -1 if the provider has no glyph for it. */
    float advance(int codePoint);
}
