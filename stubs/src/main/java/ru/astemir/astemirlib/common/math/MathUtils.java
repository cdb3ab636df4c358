// Replaces astemirlib's ru.astemir.astemirlib.common.math.MathUtils (written from the mod's calls).
package ru.astemir.astemirlib.common.math;

/** Float maths in radians, with degree conversions. */
public final class MathUtils {
    private MathUtils() {}

    public static float sin(float rad) { return (float) Math.sin(rad); }
    public static float cos(float rad) { return (float) Math.cos(rad); }
    public static float atan2(float y, float x) { return (float) Math.atan2(y, x); }
    public static float sqrt(float v) { return (float) Math.sqrt(v); }
    public static float abs(float v) { return Math.abs(v); }
    public static float rad(float deg) { return deg * (float) Math.PI / 180f; }
    public static float deg(float rad) { return rad * 180f / (float) Math.PI; }

    public static float clamp(float v, float min, float max) {
        return v < min ? min : Math.min(v, max);
    }

    /** From a toward b by t: lerp(a, b, 0) = a, lerp(a, b, 1) = b. */
    public static float lerp(float a, float b, float t) {
        return a + (b - a) * t;
    }
}
