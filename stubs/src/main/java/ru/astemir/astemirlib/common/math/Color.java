// Replaces astemirlib's ru.astemir.astemirlib.common.math.Color (written from the mod's calls).
package ru.astemir.astemirlib.common.math;

import net.minecraft.world.phys.Vec3;

/**
 * An RGBA colour with float channels in [0,1]. alpha(..) changes this colour in place and returns it;
 * the shared constants (WHITE, BLACK, GREEN) stay as they are and hand back a changed copy instead.
 */
public class Color {
    public static final Color WHITE = new Constant(1, 1, 1, 1);
    public static final Color BLACK = new Constant(0, 0, 0, 1);
    public static final Color GREEN = new Constant(0, 1, 0, 1);

    public float r, g, b, a;

    public Color(float r, float g, float b, float a) {
        this.r = r;
        this.g = g;
        this.b = b;
        this.a = a;
    }

    /** Channels 0-255, opaque. */
    public Color(int r, int g, int b) {
        this(r / 255f, g / 255f, b / 255f, 1f);
    }

    /** A packed 0xAARRGGBB value. */
    public Color(int argb) {
        this(((argb >> 16) & 0xFF) / 255f, ((argb >> 8) & 0xFF) / 255f, (argb & 0xFF) / 255f, ((argb >>> 24) & 0xFF) / 255f);
    }

    public Color alpha(float alpha) {
        this.a = alpha;
        return this;
    }

    private static int channel(float v) {
        return Math.round(Math.max(0, Math.min(1, v)) * 255f);
    }

    /** 0xRRGGBB, no alpha. */
    public int rgb() {
        return (channel(r) << 16) | (channel(g) << 8) | channel(b);
    }

    /** 0xAARRGGBB. */
    public int getRGB() {
        return (channel(a) << 24) | rgb();
    }

    /** All four channels packed as 0xAARRGGBB, the order vertex colours take. */
    public int rgba() {
        return getRGB();
    }

    public Vec3 toVec3() {
        return new Vec3(r, g, b);
    }

    public Color interpolate(Color to, InterpolationType type, float t) {
        return new Color(type.interpolate(r, to.r, t), type.interpolate(g, to.g, t), type.interpolate(b, to.b, t), type.interpolate(a, to.a, t));
    }

    /** Hue as a fraction of a full turn [0,1), saturation and value in [0,1]. */
    public HSV getHSV() {
        float max = Math.max(r, Math.max(g, b));
        float min = Math.min(r, Math.min(g, b));
        float delta = max - min;
        float h = 0;
        if (delta > 0) {
            if (max == r) h = ((g - b) / delta) % 6f;
            else if (max == g) h = (b - r) / delta + 2f;
            else h = (r - g) / delta + 4f;
            h /= 6f;
            if (h < 0) h += 1f;
        }
        return new HSV(h, max == 0 ? 0 : delta / max, max);
    }

    @Override
    public String toString() {
        return "Color(" + r + ", " + g + ", " + b + ", " + a + ")";
    }

    public static class HSV {
        public float h, s, v;

        public HSV(float h, float s, float v) {
            this.h = h;
            this.s = s;
            this.v = v;
        }
    }

    private static final class Constant extends Color {
        Constant(float r, float g, float b, float a) {
            super(r, g, b, a);
        }

        @Override
        public Color alpha(float alpha) {
            return new Color(r, g, b, alpha);
        }
    }
}
