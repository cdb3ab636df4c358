// Stand-in for Minecraft 1.20.1's net.minecraft.world.effect.MobEffect: category, colour, attribute modifiers and the vanilla effects' ticks.
package net.minecraft.world.effect;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeMap;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;

public class MobEffect {
    private final Map<Attribute, AttributeModifier> attributeModifiers = new LinkedHashMap<>();
    private final MobEffectCategory category;
    private final int color;

    protected MobEffect(MobEffectCategory category, int color) {
        this.category = category;
        this.color = color;
    }

    /**
     * Only four effects act here, and healing never turns into harm, while Minecraft swaps heal
     * and harm for entities with inverted healing and also ticks wither and hunger.
     */
    public void m_6742_(LivingEntity entity, int amplifier) {
        if (this == MobEffects.f_19605_) {
            if (entity.m_21223_() < entity.m_21233_()) {
                entity.m_5634_(1.0F);
            }
        } else if (this == MobEffects.f_19614_) {
            if (entity.m_21223_() > 1.0F) {
                entity.m_6469_(entity.m_269291_().m_269425_(), 1.0F);
            }
        } else if (this == MobEffects.f_19601_) {
            entity.m_5634_((float) Math.max(4 << amplifier, 0));
        } else if (this == MobEffects.f_19602_) {
            entity.m_6469_(entity.m_269291_().m_269425_(), (float) (6 << amplifier));
        }
    }

    // mixin target: applyInstantenousEffect
    public void m_19461_(@Nullable Entity source, @Nullable Entity indirectSource, LivingEntity entity, int amplifier, double health) {
        if (this == MobEffects.f_19601_) {
            entity.m_5634_((float) Math.max(4 << amplifier, 0) * (float) health);
        } else if (this == MobEffects.f_19602_) {
            float damage = (float) ((double) (6 << amplifier) * health);
            if (source == null) {
                entity.m_6469_(entity.m_269291_().m_269425_(), damage);
            } else {
                entity.m_6469_(entity.m_269291_().m_269104_(source, indirectSource), damage);
            }
        } else {
            m_6742_(entity, amplifier);
        }
    }

    public boolean m_6584_(int duration, int amplifier) {
        if (this == MobEffects.f_19605_) {
            int interval = 50 >> amplifier;
            return interval <= 0 || duration % interval == 0;
        }
        if (this == MobEffects.f_19614_) {
            int interval = 25 >> amplifier;
            return interval <= 0 || duration % interval == 0;
        }
        // This gives false for all other effects, unlike Minecraft, which also ticks wither and
        // hunger.
        return false;
    }

    public boolean m_8093_() {
        return false;
    }

    public String m_19481_() {
        net.minecraft.resources.ResourceLocation key = net.minecraft.core.registries.BuiltInRegistries.f_256974_.m_7981_(this);
        // An unregistered effect gives effect.unregistered and slashes in the path stay, while
        // Minecraft gives effect.unregistered_sadface and turns slashes into dots.
        return key == null ? "effect.unregistered" : "effect." + key.m_135827_() + "." + key.m_135815_();
    }

    @Override
    public String toString() {
        return m_19481_();
    }

    public MobEffect m_19472_(Attribute attribute, String uuid, double amount, AttributeModifier.Operation operation) {
        attributeModifiers.put(attribute, new AttributeModifier(UUID.fromString(uuid), getClass().getSimpleName(), amount, operation));
        return this;
    }

    public void m_6386_(LivingEntity entity, AttributeMap map, int amplifier) {
        for (Map.Entry<Attribute, AttributeModifier> e : attributeModifiers.entrySet()) {
            AttributeInstance instance = map.m_22146_(e.getKey());
            if (instance != null) {
                instance.m_22130_(e.getValue());
            }
        }
    }

    public void m_6385_(LivingEntity entity, AttributeMap map, int amplifier) {
        for (Map.Entry<Attribute, AttributeModifier> e : attributeModifiers.entrySet()) {
            AttributeInstance instance = map.m_22146_(e.getKey());
            if (instance != null) {
                AttributeModifier template = e.getValue();
                instance.m_22130_(template);
                instance.m_22118_(new AttributeModifier(template.m_22209_(), this + " " + amplifier, m_7048_(amplifier, template), template.m_22217_()));
            }
        }
    }

    public double m_7048_(int amplifier, AttributeModifier modifier) {
        return modifier.m_22218_() * (double) (amplifier + 1);
    }
}
