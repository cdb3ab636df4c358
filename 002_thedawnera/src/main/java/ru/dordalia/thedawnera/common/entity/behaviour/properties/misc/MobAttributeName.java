/*
 * Maps the attribute keys used in mob JSON, such as "MaxHealth", to game attributes. fromJson
 * finds the constant by its key. getAttribute returns a supplier, so the attribute object is only
 * fetched when the caller calls get.
 */
package ru.dordalia.thedawnera.common.entity.behaviour.properties.misc;

import com.google.gson.JsonParseException;

import java.util.function.Supplier;

import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraftforge.common.ForgeMod;

import ru.dordalia.thedawnera.common.misc.TDEAttributes;

public enum MobAttributeName {
    /**
     * Vanilla attributes are wrapped in lambdas, while the last four entries pass existing
     * Supplier values directly.
     */
    MAX_HEALTH("MaxHealth",()->Attributes.f_22276_),
    ARMOR("Armor",()->Attributes.f_22284_),
    MOVEMENT_SPEED("MovementSpeed", ()->Attributes.f_22279_),
    KNOCKBACK_RESISTANCE("KnockbackResistance", ()->Attributes.f_22278_),
    FOLLOW_RANGE("FollowRange",()->Attributes.f_22277_),
    ATTACK_DAMAGE("AttackDamage", ()->Attributes.f_22281_),
    ATTACK_KNOCKBACK("AttackKnockback",()->Attributes.f_22282_),
    ATTACK_SPEED("AttackSpeed",()->Attributes.f_22283_),
    ARMOR_TOUGHNESS("ArmorToughness", ()->Attributes.f_22285_),
    JUMP_STRENGTH("JumpStrength", ()->Attributes.f_22288_),
    GRAVITY("Gravity", ForgeMod.ENTITY_GRAVITY),
    SWIM_SPEED("SwimSpeed", ForgeMod.SWIM_SPEED),
    MAX_HUNGER("MaxHunger", TDEAttributes.MAX_HUNGER),
    MAX_ENERGY("MaxEnergy",TDEAttributes.MAX_ENERGY);

    /**
     * Holds the JSON key, which differs from the constant name: MAX_HEALTH is read from
     * "MaxHealth".
     */
    private String name;

    private Supplier<Attribute> attribute;

    MobAttributeName(String name, Supplier<Attribute> attribute){
        this.name = name;
        this.attribute = attribute;
    }

    public Supplier<Attribute> getAttribute() {
        return attribute;
    }

    /**
     * Scans every constant with an exact, case-sensitive match on the JSON key: "MaxHealth" works,
     * while "maxHealth" or "MAX_HEALTH" throws JsonParseException.
     */
    public static MobAttributeName fromJson(String key){
        for (MobAttributeName value : values()) {
            if(key.equals(value.name)){
                return value;
            }
        }
        throw new JsonParseException("Illegal attribute " + key);
    }
}
