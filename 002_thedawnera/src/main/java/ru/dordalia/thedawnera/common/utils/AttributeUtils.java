/*
 * Static helpers that read and change entity attributes, each checking first that the entity has
 * the attribute, so calls on entities without it do nothing or return false or 0. Modifiers are
 * added and removed by UUID, which makes both operations idempotent. The base-value setters derive
 * their numbers from the default supplier for the entity's type rather than from the current base.
 */
package ru.dordalia.thedawnera.common.utils;

import java.util.UUID;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;

public class AttributeUtils {

    /**
     * Returns true only when it adds the modifier. It returns false if the entity has no instance
     * of the attribute or already holds a modifier with this UUID, so calling it every tick adds
     * the modifier once.
     */
    public static boolean tryToAddTransientModifier(LivingEntity livingEntity, Attribute attribute, UUID modifierUUID, String modifierName, AttributeModifier.Operation operation, double value){
        AttributeInstance attributeinstance = livingEntity.m_21051_(attribute);
        if (attributeinstance == null){
            return false;
        }
        if (attributeinstance.m_22111_(modifierUUID) == null){
            attributeinstance.m_22118_(new AttributeModifier(modifierUUID, modifierName, value, operation));
            return true;
        }
        return false;
    }

    /**
     * Returns true only when a modifier with this UUID was present and was removed; a missing
     * attribute or modifier gives false.
     */
    public static boolean tryToRemoveTransientModifier(LivingEntity livingEntity, Attribute attribute, UUID modifierUUID){
        AttributeInstance attributeinstance = livingEntity.m_21051_(attribute);
        if (attributeinstance != null && attributeinstance.m_22111_(modifierUUID) != null){
            attributeinstance.m_22120_(modifierUUID);
            return true;
        }
        return false;
    }

    public static boolean hasAttribute(LivingEntity livingEntity, Attribute attribute){
        return livingEntity.m_21204_().m_22171_(attribute);
    }

    public static void setAttributeValue(LivingEntity livingEntity, Attribute attribute, double value){
        if (hasAttribute(livingEntity, attribute)){
            livingEntity.m_21051_(attribute).m_22100_(value);
        }
    }

    public static void resetAttribute(LivingEntity livingEntity, Attribute attribute){
        if (hasAttribute(livingEntity, attribute)){
            setAttributeValue(livingEntity, attribute, getDefaultAttributeValue(livingEntity, attribute));
        }
    }
    /**
     * The value is computed from the default, so repeated calls do not compound: a default of 20
     * with multiplier 1.5 sets 30 every time.
     */
    public static void setMultipliedBaseAttributeValue(LivingEntity livingEntity, Attribute attribute, double multiplier){
        if (hasAttribute(livingEntity, attribute)){
            setAttributeValue(livingEntity, attribute, getDefaultAttributeValue(livingEntity, attribute) * multiplier);
        }
    }

    /**
     * Returns 0 when the entity lacks the attribute; otherwise it reads the value from the default
     * supplier registered for the entity's type.
     */
    public static double getDefaultAttributeValue(LivingEntity livingEntity, Attribute attribute){
        if (hasAttribute(livingEntity, attribute)){
            AttributeSupplier defaultAttributes = DefaultAttributes.m_22297_(livingEntity.m_6095_());
            return defaultAttributes.m_22253_(attribute);
        }
        return 0;
    }
}
