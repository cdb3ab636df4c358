/*
 * Harmful effect that cuts movement speed by a quarter. Its static affect method deals fracture
 * damage, plays a fracture sound and sets the entity's motion to a tenth of the given velocity.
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
import ru.dordalia.thedawnera.common.misc.TDETags;
import ru.dordalia.thedawnera.common.sound.TDESoundEvents;

public class MobEffectFracture extends MobEffect {
    public MobEffectFracture() {
        super(MobEffectCategory.HARMFUL, 329009);
        // At amplifier 0 speed is multiplied by 1 - 0.25 = 0.75.
        this.m_19472_(Attributes.f_22279_, "e1eac634-8135-11ee-b962-0242ac120002", -0.25f, AttributeModifier.Operation.MULTIPLY_TOTAL);
    }

    public static void affect(LivingEntity entity, Vec3 velocity) {
        if (!entity.m_6095_().m_204039_(TDETags.Entities.FRACTURE_IMMUNITY)) {
            // Damage is a random value from 1 to 3. The sound and the motion change happen only
            // when hurt returns true.
            if (entity.m_6469_(TDEDamageTypes.causeFractureDamage(entity.m_9236_().m_9598_(), entity),  RandomUtils.randomFloat(entity.m_217043_(), 1.0f, 3.0f))) {
                // The pitch is a random 0.25 to 0.5 times (1 + amplifier), so amplifier 1 gives
                // 0.5 to 1.0. This line reads the entity's current FRACTURE instance, so the
                // entity is expected to carry that effect here.
                entity.m_9236_().m_5594_(null, entity.m_20183_(), TDESoundEvents.FRACTURE.get(), SoundSource.PLAYERS, 0.5F, RandomUtils.randomFloat(0.25F, 0.5F) * (1 + entity.m_21124_(TDEMobEffects.FRACTURE.get()).m_19564_()));
                // The result replaces the motion instead of adding to it, so a velocity of (10, 0,
                // 0) becomes (1, 0, 0).
                velocity = velocity.m_82542_(0.1f, 0.1f, 0.1f);
                entity.m_20256_(velocity);
            }
        }
    }
}
