// Stand-in for Minecraft 1.20.1's net.minecraft.world.effect.MobEffectInstance: an effect with duration and amplifier that ticks down.
package net.minecraft.world.effect;

import net.minecraft.world.entity.LivingEntity;

/**
 * Keeps one effect's duration, amplifier and display flags; unlike the game's class it holds no
 * hidden weaker effect and no factor data, so a merge never keeps the replaced effect underneath.
 */
public class MobEffectInstance implements Comparable<MobEffectInstance> {
    private final MobEffect effect;
    private int duration;
    private int amplifier;
    private boolean ambient;
    private boolean visible;
    private boolean showIcon;

    public MobEffectInstance(MobEffect effect) {
        this(effect, 0, 0);
    }

    public MobEffectInstance(MobEffect effect, int duration) {
        this(effect, duration, 0);
    }

    public MobEffectInstance(MobEffect effect, int duration, int amplifier) {
        this(effect, duration, amplifier, false, true);
    }

    public MobEffectInstance(MobEffect effect, int duration, int amplifier, boolean ambient, boolean visible) {
        this(effect, duration, amplifier, ambient, visible, visible);
    }

    public MobEffectInstance(MobEffect effect, int duration, int amplifier, boolean ambient, boolean visible, boolean showIcon) {
        this.effect = effect;
        this.duration = duration;
        this.amplifier = amplifier;
        this.ambient = ambient;
        this.visible = visible;
        this.showIcon = showIcon;
    }

    public MobEffectInstance(MobEffectInstance other) {
        this(other.effect, other.duration, other.amplifier, other.ambient, other.visible, other.showIcon);
    }

    public MobEffect m_19544_() {
        return effect;
    }

    public int m_19557_() {
        return duration;
    }

    public int m_19564_() {
        return amplifier;
    }

    public boolean m_19571_() {
        return ambient;
    }

    public boolean m_19572_() {
        return visible;
    }

    public int m_267696_(java.util.function.IntUnaryOperator mapper) {
        return m_267577_() ? duration : mapper.applyAsInt(duration);
    }

    public boolean m_267577_() {
        return duration == -1;
    }

    /** Merges a newly added instance: a stronger or longer one wins. Returns whether anything changed. */
    public boolean m_19558_(MobEffectInstance other) {
        boolean changed = false;
        if (other.amplifier > amplifier) {
            amplifier = other.amplifier;
            duration = other.duration;
            changed = true;
        } else if (other.amplifier == amplifier && other.duration > duration) {
            duration = other.duration;
            changed = true;
        }
        // Ambient is copied whenever it differs here, while the game copies it only when the new
        // instance is not ambient and this one is, or when something else changed.
        if (other.ambient != ambient) {
            ambient = other.ambient;
            changed = true;
        }
        if (other.visible != visible) {
            visible = other.visible;
            changed = true;
        }
        if (other.showIcon != showIcon) {
            showIcon = other.showIcon;
            changed = true;
        }
        return changed;
    }

    /** One tick: applies the effect when its interval says so, counts down; false once expired. */
    public boolean m_19552_(LivingEntity entity, Runnable onUpdate) {
        // The Runnable is never run here, since no hidden effect takes over on expiry as in the
        // game.
        if (duration > 0 || m_267577_()) {
            if (effect.m_6584_(duration, amplifier)) {
                effect.m_6742_(entity, amplifier);
            }
            if (!m_267577_()) {
                --duration;
            }
        }
        return duration > 0 || m_267577_();
    }

    public net.minecraft.nbt.CompoundTag m_19555_(net.minecraft.nbt.CompoundTag tag) {
        net.minecraft.resources.ResourceLocation id = net.minecraft.core.registries.BuiltInRegistries.f_256974_.m_7981_(effect);
        tag.m_128359_("forge:id", String.valueOf(id));
        tag.m_128344_("Amplifier", (byte) amplifier);
        tag.m_128405_("Duration", duration);
        tag.m_128379_("Ambient", ambient);
        tag.m_128379_("ShowParticles", visible);
        tag.m_128379_("ShowIcon", showIcon);
        return tag;
    }

    @javax.annotation.Nullable
    public static MobEffectInstance m_19560_(net.minecraft.nbt.CompoundTag tag) {
        MobEffect effect = net.minecraft.core.registries.BuiltInRegistries.f_256974_.m_7745_(new net.minecraft.resources.ResourceLocation(tag.m_128461_("forge:id")));
        if (effect == null) {
            return null;
        }
        boolean visible = !tag.m_128425_("ShowParticles", 1) || tag.m_128471_("ShowParticles");
        boolean showIcon = tag.m_128425_("ShowIcon", 1) ? tag.m_128471_("ShowIcon") : visible;
        return new MobEffectInstance(effect, tag.m_128451_("Duration"), tag.m_128445_("Amplifier") & 255, tag.m_128471_("Ambient"), visible, showIcon);
    }

    @Override
    public int compareTo(MobEffectInstance other) {
        return Integer.compare(duration, other.duration);
    }

    @Override
    public String toString() {
        return effect + " x " + (amplifier + 1) + ", Duration: " + duration;
    }
}
