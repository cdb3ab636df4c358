// Replaces astemirlib's ru.astemir.astemirlib.client.bedrock.animation.data.Animator (written from the mod's calls).
package ru.astemir.astemirlib.client.bedrock.animation.data;

import java.util.HashMap;
import java.util.Map;

import ru.astemir.astemirlib.client.bedrock.animation.Animation;
import ru.astemir.astemirlib.client.bedrock.model.BedrockModel;

/**
 * The animation state of one animated object on one model: the bones' custom transforms (made on
 * first use) and the animation playing on each layer. Keyframes are not evaluated: a bone's pose is
 * its custom transform.
 */
public class Animator {
    private final BedrockModel model;
    private final Map<String, PartTransform> transforms = new HashMap<>();
    private final Map<Integer, Playing> layers = new HashMap<>();
    private float normalizationSpeed = 1f;

    public Animator(BedrockModel model) {
        this.model = model;
    }

    public Animator normalizationSpeed(float speed) {
        this.normalizationSpeed = speed;
        return this;
    }

    /** The model's animation of that name, or null when the model has none. */
    public Animation getAnimation(String name) {
        return model.getAnimation(name);
    }

    public PartTransform getTransform(String bone) {
        return transforms.computeIfAbsent(bone, b -> new PartTransform());
    }

    /** The bone's transform if one was made, else null. */
    public PartTransform findTransform(String bone) {
        return transforms.get(bone);
    }

    /**
     * Plays the animation on a layer at the given speed. The same animation keeps its start time;
     * a new one starts now, blending in as the blending says. Null stops the layer.
     */
    public void setAnimation(Animation animation, AnimationBlending blending, double speed, int layer) {
        Playing current = layers.get(layer);
        if (animation == null) {
            layers.remove(layer);
        } else if (current == null || current.animation() != animation) {
            layers.put(layer, new Playing(animation, blending, speed, System.nanoTime(), current == null ? null : current.animation()));
        } else if (current.speed() != speed) {
            layers.put(layer, new Playing(animation, current.blending(), speed, current.startNanos(), current.previous()));
        }
    }

    public Playing getPlaying(int layer) {
        return layers.get(layer);
    }

    /** An animation on a layer, the one it blends from, and when it started. */
    public record Playing(Animation animation, AnimationBlending blending, double speed, long startNanos, Animation previous) {}
}
