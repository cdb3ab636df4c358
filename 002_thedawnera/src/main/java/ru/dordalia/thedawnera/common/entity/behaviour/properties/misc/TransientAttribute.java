/*
 * Describes one attribute modifier (name, UUID, operation and value) that can be attached to and
 * detached from a living entity through AttributeUtils. Both calls pass the same UUID, which
 * identifies the modifier on removal, and return whatever AttributeUtils reports.
 */
package ru.dordalia.thedawnera.common.entity.behaviour.properties.misc;

import java.util.UUID;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;

import ru.dordalia.thedawnera.common.utils.AttributeUtils;

public class TransientAttribute {
    private UUID uuid;
    private String name;
    private Attribute attribute;
    private AttributeModifier.Operation operation;
    private double value;

    public TransientAttribute(String name, UUID uuid, Attribute attribute, AttributeModifier.Operation operation, double value){
        this.uuid = uuid;
        this.name = name;
        this.attribute = attribute;
        this.operation = operation;
        this.value = value;
    }

    public boolean add(LivingEntity livingEntity){
        return AttributeUtils.tryToAddTransientModifier(livingEntity, attribute, uuid, name, operation, value);
    }

    public boolean remove(LivingEntity livingEntity){
        return AttributeUtils.tryToRemoveTransientModifier(livingEntity, attribute, uuid);
    }
}
