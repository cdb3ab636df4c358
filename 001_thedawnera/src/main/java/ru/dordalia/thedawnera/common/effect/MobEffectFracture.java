/*
 * Defines a harmful effect that lowers f_22279_ through a MULTIPLY_TOTAL modifier, plus a static
 * affect method that deals fracture damage, plays a sound and sets a damped velocity on any target
 * whose type is outside the fracture-immunity tag.
 */
package ru.dordalia.thedawnera.common.effect;

import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.phys.Vec3;

import ru.astemir.astemirlib.common.math.RandomUtils;
import ru.dordalia.thedawnera.common.misc.TDEDamageTypes;
import ru.dordalia.thedawnera.common.misc.TDESoundEvents;
import ru.dordalia.thedawnera.common.misc.TDETags;

public class MobEffectFracture extends MobEffect {
    public MobEffectFracture() {
        super(MobEffectCategory.HARMFUL, 0x050531);
        // The -0.25 is scaled by amplifier plus one: amplifier 0 leaves ×0.75, amplifier 1 leaves
        // ×0.5, and amplifier 3 reaches ×0.
        this.m_19472_(Attributes.f_22279_, "e1eac634-8135-11ee-b962-0242ac120002", -0.25D, AttributeModifier.Operation.MULTIPLY_TOTAL);
    }

    public static void affect(LivingEntity target, Vec3 deltaMovement) {
        if(!target.m_6095_().m_204039_(TDETags.Entities.FRACTURE_IMMUNITY)) {
            // Sound and motion follow only when the hurt call reports the damage as applied; the
            // amount is rolled between 1 and 3 from the target's own random source.
            if (target.m_6469_(TDEDamageTypes.causeFractureDamage(target.m_9236_().m_9598_(), target), RandomUtils.randomFloat(target.m_217043_(), 1.0F, 3.0F))) {
                // Pitch reads the amplifier of the target's FRACTURE effect, so the target is
                // expected to carry it; amplifier 1 and a roll of 0.4 give 0.8.
                target.m_9236_().m_5594_(null, target.m_20183_(), TDESoundEvents.FRACTURE.get(), SoundSource.PLAYERS, 0.5f, RandomUtils.randomFloat(0.25f, 0.5f) * (1 + target.m_21124_(TDEMobEffects.FRACTURE.get()).m_19564_()));
                // The vector is scaled to a tenth and then replaces the current velocity rather
                // than adding to it, so (2, 0.5, -1) becomes (0.2, 0.05, -0.1).
                deltaMovement = deltaMovement.m_82542_(0.1F, 0.1F, 0.1F);
                target.m_20256_(deltaMovement);
            }
        }
    }
}
