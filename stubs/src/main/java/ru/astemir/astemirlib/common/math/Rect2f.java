// Replaces astemirlib's ru.astemir.astemirlib.common.math.Rect2f (written from the mod's calls).
package ru.astemir.astemirlib.common.math;

/** A rectangle: corner (x, y) and size (width, height). */
public class Rect2f {
    public float x, y, width, height;

    public Rect2f(float x, float y, float width, float height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }
}
