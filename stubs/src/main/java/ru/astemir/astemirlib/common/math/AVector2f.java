// Replaces astemirlib's ru.astemir.astemirlib.common.math.AVector2f (written from the mod's calls).
package ru.astemir.astemirlib.common.math;

public class AVector2f {
    public float x, y;

    public AVector2f(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
