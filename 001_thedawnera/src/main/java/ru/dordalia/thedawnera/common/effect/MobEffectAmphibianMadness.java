/*
 * Defines a harmful effect whose attribute modifiers take hold only on Diplocaulus: the
 * constructor declares two MULTIPLY_TOTAL modifiers, and the m_6385_ override passes them on to
 * the superclass only for that type.
 */
package ru.dordalia.thedawnera.common.effect;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeMap;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;

import ru.dordalia.thedawnera.common.entity.entity.water.EntityDiplocaulus;

public class MobEffectAmphibianMadness extends MobEffect {

    public MobEffectAmphibianMadness() {
        super(MobEffectCategory.HARMFUL, 0xD51A1A);
        // MULTIPLY_TOTAL multiplies the final value by one plus the amount, and the amount is
        // scaled by amplifier plus one; at amplifier 0 this gives ×1.7 here and ×1.5 on f_22281_.
        m_19472_(Attributes.f_22279_, "81eacd34-3135-138d-c961-0442ad328082", 0.7F, AttributeModifier.Operation.MULTIPLY_TOTAL);
        m_19472_(Attributes.f_22281_, "11ea8d81-2135-1b4d-a961-6452ad388081", 0.5, AttributeModifier.Operation.MULTIPLY_TOTAL);
    }

    // Modifiers only apply to Diplocaulus; other entities are unaffected
    @Override
    public void m_6385_(LivingEntity pLivingEntity, AttributeMap pAttributeMap, int pAmplifier) {
        if(pLivingEntity instanceof EntityDiplocaulus){
            super.m_6385_(pLivingEntity, pAttributeMap, pAmplifier);
        }
    }
}
