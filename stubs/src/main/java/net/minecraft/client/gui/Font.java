// Stand-in for Minecraft 1.20.1's net.minecraft.client.gui.Font: text widths (glyph advances, 6 px per char where no font answers), line height 9; drawing does nothing.
package net.minecraft.client.gui;

import java.util.function.Function;

import net.minecraft.client.gui.font.FontSet;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

import org.joml.Matrix4f;

public class Font {
    private static final ResourceLocation DEFAULT_FONT = new ResourceLocation("minecraft", "default");
    private static final float DEFAULT_ADVANCE = 6;
    /** lineHeight */
    public final int f_92710_ = 9;
    private final Function<ResourceLocation, FontSet> fonts;
    private final boolean filterFishyGlyphs;

    public Font(Function<ResourceLocation, FontSet> fonts, boolean filterFishyGlyphs) {
        this.fonts = fonts;
        this.filterFishyGlyphs = filterFishyGlyphs;
    }

    /** width(String) */
    public int m_92895_(String text) {
        FontSet set = fonts.apply(DEFAULT_FONT);
        float width = 0;
        // Every code point is counted, including formatting codes and their marker. Bold adds
        // nothing. The game skips formatting codes when measuring and widens bold glyphs by a
        // pixel.
        for (int i = 0; i < text.length(); ) {
            int cp = text.codePointAt(i);
            i += Character.charCount(cp);
            float a = set == null ? -1 : set.advance(cp);
            width += a >= 0 ? a : DEFAULT_ADVANCE;
        }
        return (int) Math.ceil(width);
    }

    /** width(FormattedText) */
    public int m_92852_(Component text) {
        return m_92895_(text.getString());
    }

    /** drawInBatch(Component ...): queues nothing, returns the x after the text */
    public int m_272077_(Component text, float x, float y, int color, boolean shadow, Matrix4f matrix, MultiBufferSource buffers, DisplayMode mode, int backgroundColor, int packedLight) {
        return (int) x + m_92852_(text) + (shadow ? 1 : 0);
    }

    public enum DisplayMode {
        NORMAL, SEE_THROUGH, POLYGON_OFFSET
    }
}
