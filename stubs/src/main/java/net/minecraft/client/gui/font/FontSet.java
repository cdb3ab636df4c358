// Stand-in for Minecraft 1.20.1's net.minecraft.client.gui.font.FontSet: a named list of glyph providers (providers public).
package net.minecraft.client.gui.font;

import com.mojang.blaze3d.font.GlyphProvider;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.resources.ResourceLocation;

public class FontSet {
    private final TextureManager textureManager;
    private final ResourceLocation name;
    /** providers */
    public final List<GlyphProvider> f_95055_ = new ArrayList<>();

    public FontSet(TextureManager textureManager, ResourceLocation name) {
        this.textureManager = textureManager;
        this.name = name;
    }

    /** Advance of a code point from the first provider that has it, or -1. */
    public float advance(int codePoint) {
        for (GlyphProvider provider : f_95055_) {
            float a = provider.advance(codePoint);
            if (a >= 0) return a;
        }
        return -1;
    }
}
