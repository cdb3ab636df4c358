// Replaces astemirlib's ru.astemir.astemirlib.client.SmoothValue (written from the mod's calls).
package ru.astemir.astemirlib.client;

import ru.astemir.astemirlib.common.math.InterpolationType;

/**
 * A value that eases toward a target: each update(speed) moves it that fraction of the way (by its
 * interpolation type) and keeps the previous value, so get(partialTick) can blend the two.
 */
public class SmoothValue<T extends Number> {
    private final InterpolationType type;
    private final java.util.function.DoubleFunction<T> box;
    private double previous;
    private double value;
    private double target;

    private SmoothValue(InterpolationType type, double start, java.util.function.DoubleFunction<T> box) {
        this.type = type;
        this.box = box;
        this.previous = start;
        this.value = start;
        this.target = start;
    }

    public static SmoothValue<Double> valDouble(InterpolationType type, double start) {
        return new SmoothValue<>(type, start, Double::valueOf);
    }

    public SmoothValue<T> setTo(T target) {
        this.target = target.doubleValue();
        return this;
    }

    public void update(float speed) {
        previous = value;
        value = type.interpolate(value, target, Math.min(1f, Math.max(0f, speed)));
    }

    public T get(float partialTick) {
        return box.apply(previous + (value - previous) * partialTick);
    }
}
