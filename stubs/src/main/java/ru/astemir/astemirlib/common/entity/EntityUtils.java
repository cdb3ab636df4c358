// Replaces astemirlib's ru.astemir.astemirlib.common.entity.EntityUtils (written from the mod's calls).
package ru.astemir.astemirlib.common.entity;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;

import ru.astemir.astemirlib.common.math.AVector3f;
import ru.astemir.astemirlib.common.math.MathUtils;

public final class EntityUtils {
    private EntityUtils() {}

    /** The unit vector the entity looks along (its yaw and pitch). */
    public static AVector3f getDirection(Entity entity) {
        return AVector3f.fromYawPitch(entity.m_146908_(), entity.m_146909_());
    }

    /** The unit vector from one entity's position to the other's. */
    public static AVector3f directionTo(Entity from, Entity to) {
        return AVector3f.from(from.m_20182_()).direction(AVector3f.from(to.m_20182_()));
    }

    public static boolean isEntityExist(Entity entity) {
        return entity != null && entity.m_6084_();
    }

    /**
     * True when the horizontal distance the entity moved over its last tick lies outside [min, max].
     * partialTick is accepted for the render-time callers; the movement is a whole-tick value.
     */
    public static boolean isMoving(Entity entity, float min, float max, float partialTick) {
        double dx = entity.m_20185_() - entity.f_19854_;
        double dz = entity.m_20189_() - entity.f_19856_;
        float speed = (float) Math.sqrt(dx * dx + dz * dz);
        return speed < min || speed > max;
    }

    public static boolean isMoving(Entity entity, float min, float max) {
        return isMoving(entity, min, max, 1f);
    }

    /** A melee hit with the attacker's attack damage times the multiplier, with knockback. */
    public static boolean damageEntity(LivingEntity attacker, Entity target, float multiplier) {
        return damageEntity(attacker, target, multiplier, true);
    }

    /**
     * Hurts the target by the attacker's ATTACK_DAMAGE attribute times the multiplier, as a mob
     * attack; with knockback, a living target is pushed away along the attacker's facing by 0.5 plus
     * half its ATTACK_KNOCKBACK attribute.
     */
    public static boolean damageEntity(LivingEntity attacker, Entity target, float multiplier, boolean knockback) {
        float damage = (float) attacker.m_21133_(Attributes.f_22281_) * multiplier;
        boolean hurt = target.m_6469_(attacker.m_269291_().m_269333_(attacker), damage);
        if (hurt && knockback && target instanceof LivingEntity living) {
            double strength = 0.5 + attacker.m_21133_(Attributes.f_22282_) * 0.5;
            float yaw = MathUtils.rad(attacker.m_146908_());
            living.m_147240_(strength, MathUtils.sin(yaw), -MathUtils.cos(yaw));
        }
        return hurt;
    }
}
