// Stand-in for Minecraft 1.20.1's net.minecraft.util.Mth: maths helpers.
package net.minecraft.util;

public class Mth {
    public static final float f_13994_ = (float) Math.PI;
    public static final float f_144830_ = (float) Math.PI / 2F;
    public static final float f_144831_ = (float) Math.PI * 2F;
    public static final float f_144835_ = 180F / (float) Math.PI;
    public static final float f_144834_ = (float) Math.PI / 180F;

    /**
     * Sine and cosine call Math directly here, unlike Minecraft, whose versions read a lookup
     * table, so results can differ slightly.
     */
    public static float m_14031_(float f) { return (float) Math.sin(f); }

    public static float m_14089_(float f) { return (float) Math.cos(f); }

    public static float m_14116_(float f) { return (float) Math.sqrt(f); }

    public static int m_14143_(float f) { return (int) Math.floor(f); }

    public static int m_14107_(double d) { return (int) Math.floor(d); }

    public static long m_14134_(double d) { return (long) Math.floor(d); }

    public static int m_14167_(float f) { return (int) Math.ceil(f); }

    public static int m_14165_(double d) { return (int) Math.ceil(d); }

    public static float m_14154_(float f) { return Math.abs(f); }

    public static int m_14040_(int i) { return Math.abs(i); }

    public static int m_14045_(int v, int min, int max) { return Math.min(Math.max(v, min), max); }

    public static float m_14036_(float v, float min, float max) { return v < min ? min : Math.min(v, max); }

    public static double m_14008_(double v, double min, double max) { return v < min ? min : Math.min(v, max); }

    public static float m_14179_(float t, float a, float b) { return a + t * (b - a); }

    public static double m_14139_(double t, double a, double b) { return a + t * (b - a); }

    public static float m_14189_(float t, float a, float b) { return a + t * m_14177_(b - a); }

    /**
     * This is the exact Math.atan2, while Minecraft's atan2 is a table-based approximation, so
     * angles can differ slightly.
     */
    public static double m_14136_(double y, double x) { return Math.atan2(y, x); }

    public static float m_14177_(float deg) {
        float f = deg % 360.0F;
        if (f >= 180.0F) f -= 360.0F;
        if (f < -180.0F) f += 360.0F;
        return f;
    }

    public static double m_14175_(double deg) {
        double d = deg % 360.0;
        if (d >= 180.0) d -= 360.0;
        if (d < -180.0) d += 360.0;
        return d;
    }

    public static float m_14118_(float a, float b) { return m_14177_(b - a); }

    public static float m_14145_(float a, float b) { return m_14154_(m_14118_(a, b)); }

    public static float m_14121_(float from, float to, float step) {
        step = m_14154_(step);
        return from < to ? m_14036_(from + step, from, to) : m_14036_(from - step, to, from);
    }

    public static float m_14148_(float from, float to, float step) {
        float d = m_14118_(from, to);
        return m_14121_(from, from + d, step);
    }

    public static float m_14207_(float f) { return f * f; }

    public static double m_144952_(double d) { return d * d; }

    public static double m_184648_(double x, double y, double z) { return Math.sqrt(x * x + y * y + z * z); }

    public static double m_184645_(double x, double z) { return Math.sqrt(x * x + z * z); }

    public static double m_14005_(double a, double b) { return Math.max(Math.abs(a), Math.abs(b)); }

    public static int m_14072_(RandomSource r, int min, int max) { return min >= max ? min : r.m_188503_(max - min + 1) + min; }

    public static float m_216283_(RandomSource r, float min, float max) { return min >= max ? min : r.m_188501_() * (max - min) + min; }

    public static double m_14064_(RandomSource r, double min, double max) { return min >= max ? min : r.m_188500_() * (max - min) + min; }

    public static int m_216271_(RandomSource r, int min, int max) { return r.m_188503_(max - min + 1) + min; }

    public static float m_14187_(float f) { return f - (float) Math.floor(f); }

    public static double m_14185_(double d) { return d - Math.floor(d); }

    public static int m_14205_(int a, int b) { return Math.floorMod(a, b); }

    public static float m_14091_(float a, float b) { return (a % b + b) % b; }

    public static double m_14112_(double v, double min, double max) { return (v - min) / (max - min); }

    public static float m_184631_(float v, float fromMin, float fromMax, float toMin, float toMax) {
        return m_14179_((v - fromMin) / (fromMax - fromMin), toMin, toMax);
    }

    public static float m_144920_(float v, float fromMin, float fromMax, float toMin, float toMax) {
        return m_14179_(m_14036_((v - fromMin) / (fromMax - fromMin), 0f, 1f), toMin, toMax);
    }
}
