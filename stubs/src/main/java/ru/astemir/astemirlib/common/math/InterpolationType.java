// Replaces astemirlib's ru.astemir.astemirlib.common.math.InterpolationType (written from the mod's calls).
package ru.astemir.astemirlib.common.math;

/** How a value moves from a start to an end by a factor t in [0,1]. */
public enum InterpolationType {
    LINEAR,
    /** Catmull-Rom through (a, a, b, b): same ends as LINEAR, smooth start and stop. */
    CATMULLROM;

    public double interpolate(double a, double b, double t) {
        if (this == CATMULLROM) {
            return a + (b - a) * (0.5 * t + 1.5 * t * t - t * t * t);
        }
        return a + (b - a) * t;
    }

    public float interpolate(float a, float b, float t) {
        return (float) interpolate((double) a, b, t);
    }
}
