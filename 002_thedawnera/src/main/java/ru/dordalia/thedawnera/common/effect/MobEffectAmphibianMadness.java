/*
 * Harmful effect that raises movement speed and attack damage. It applies those modifiers only
 * when the affected entity is an EntityDiplocaulus, so any other entity carries the effect with no
 * attribute change.
 */
package ru.dordalia.thedawnera.common.effect;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeMap;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;

import ru.dordalia.thedawnera.common.entity.content.water.EntityDiplocaulus;

public class MobEffectAmphibianMadness extends MobEffect {
    public MobEffectAmphibianMadness() {
        super(MobEffectCategory.HARMFUL, 13965850);
        // MULTIPLY_TOTAL multiplies by one plus amount times (amplifier + 1), so at amplifier 0
        // speed becomes 1.7 times its value and damage, on the next line, becomes 1.5 times.
        this.m_19472_(Attributes.f_22279_, "81eacd34-3135-138d-c961-0442ad328082", 0.7f, AttributeModifier.Operation.MULTIPLY_TOTAL);
        this.m_19472_(Attributes.f_22281_, "11ea8d81-2135-1b4d-a961-6452ad388081", 0.5f, AttributeModifier.Operation.MULTIPLY_TOTAL);
    }

    @Override
    public void m_6385_(LivingEntity livingEntity, AttributeMap map, int i) {
        if (livingEntity instanceof EntityDiplocaulus) {
            super.m_6385_(livingEntity, map, i);
        }
    }

}
