// Replaces astemirlib's ru.astemir.astemirlib.client.bedrock.animation.Animation (written from the mod's calls).
package ru.astemir.astemirlib.client.bedrock.animation;

/** A named animation of a Bedrock animation file (or a merge of two): its length in seconds and whether it loops. */
public class Animation {
    private final String name;
    private final float length;
    private final boolean loop;
    private final java.util.Map<Animation, Animation> merged = new java.util.concurrent.ConcurrentHashMap<>();

    public Animation(String name, float length, boolean loop) {
        this.name = name;
        this.length = length;
        this.loop = loop;
    }

    public String getName() {
        return name;
    }

    public float getLength() {
        return length;
    }

    public boolean isLoop() {
        return loop;
    }

    /**
     * This animation with the other played on top of it: the two names joined by "+", the longer
     * length, this one's looping. The same pair always gives the same object; a null other gives this.
     */
    public Animation merge(Animation other) {
        if (other == null || other == this) return this;
        return merged.computeIfAbsent(other, o -> new Animation(name + "+" + o.name, Math.max(length, o.length), loop));
    }

    @Override
    public String toString() {
        return name;
    }
}
