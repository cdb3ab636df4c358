/*
 * Harmful effect that slightly slows movement. Its static affect method drains health directly and
 * adds a bleeding-damage hit once health is low.
 */
package ru.dordalia.thedawnera.common.effect;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;

import ru.dordalia.thedawnera.common.TDELevelEvents;
import ru.dordalia.thedawnera.common.misc.TDEDamageTypes;
import ru.dordalia.thedawnera.common.misc.TDETags;

public class MobEffectBleeding extends MobEffect {
    public MobEffectBleeding() {
        super(MobEffectCategory.HARMFUL, 13965850);
        // At amplifier 0 movement speed is multiplied by 1 - 0.015 = 0.985.
        this.m_19472_(Attributes.f_22279_, "a1eac634-1135-13ed-c968-0242ac328002", -0.015f, AttributeModifier.Operation.MULTIPLY_TOTAL);
    }

    public static void affect(LivingEntity entity, int level) {
        // Entities whose type carries the bleeding-immunity tag are skipped entirely, including
        // the player update below.
        if (!entity.m_6095_().m_204039_(TDETags.Entities.BLEEDING_IMMUNITY)) {
            if (entity instanceof Player player) {
                // This runs before the invulnerability checks, so it still happens for
                // invulnerable players.
                TDELevelEvents.updateBleeding(player);
            }
            if (!entity.m_20147_()) {
                // Players flagged invulnerable in their abilities lose no health.
                if (!(entity instanceof Player player && player.m_150110_().f_35934_)) {
                    float health = entity.m_21223_();
                    entity.f_19802_ = 10;
                    // Health is set directly rather than through damage, so for example 5.0
                    // becomes 4.75.
                    entity.m_21153_(health - 0.25F);
                    // The check uses the health read before the drain: at 0.8, health drops to
                    // 0.55 and then a 1-point hit with the bleeding damage source is applied.
                    if (health <= 1.0) {
                        if (entity.m_6469_(TDEDamageTypes.causeBleedingDamage(entity.m_9236_().m_9598_(), entity), 1.0f)) {
                            // Motion is zeroed only when the hit was accepted.
                            entity.m_20334_(0.0, 0.0, 0.0);
                        }
                    }
                }
            }
        }
    }
}
