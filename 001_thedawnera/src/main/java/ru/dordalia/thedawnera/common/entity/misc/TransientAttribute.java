/*
 * Holds one attribute modifier definition so it can be put on and taken off living entities
 * through AttributeUtils. Both calls use the same uuid, which ties a removal to the earlier add,
 * and the booleans come straight from AttributeUtils.
 */
package ru.dordalia.thedawnera.common.entity.misc;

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
        return AttributeUtils.tryToAddTransientModifier(livingEntity,attribute,uuid,name,operation,value);
    }

    /**
     * Only the attribute and uuid are passed, so name, operation and value play no part in
     * removal.
     */
    public boolean remove(LivingEntity livingEntity){
        return AttributeUtils.tryToRemoveTransientModifier(livingEntity,attribute,uuid);
    }

}
