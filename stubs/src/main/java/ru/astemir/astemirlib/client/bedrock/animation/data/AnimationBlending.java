// Replaces astemirlib's ru.astemir.astemirlib.client.bedrock.animation.data.AnimationBlending (written from the mod's calls).
package ru.astemir.astemirlib.client.bedrock.animation.data;

import ru.astemir.astemirlib.common.math.EasingType;
import ru.astemir.astemirlib.common.math.InterpolationType;

/** How an animator blends into a new animation: interpolation, easing and blend time in seconds. */
public class AnimationBlending {
    private final InterpolationType interpolation;
    private final EasingType easing;
    private final double time;

    private AnimationBlending(InterpolationType interpolation, EasingType easing, double time) {
        this.interpolation = interpolation;
        this.easing = easing;
        this.time = time;
    }

    public static AnimationBlending create(InterpolationType interpolation, EasingType easing, double time) {
        return new AnimationBlending(interpolation, easing, time);
    }

    public InterpolationType getInterpolation() {
        return interpolation;
    }

    public EasingType getEasing() {
        return easing;
    }

    public double getTime() {
        return time;
    }
}
