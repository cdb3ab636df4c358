// Replaces astemirlib's ru.astemir.astemirlib.client.bedrock.renderer.EntityRenderData (written from the mod's calls).
package ru.astemir.astemirlib.client.bedrock.renderer;

import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;

/**
 * An entity's render values for one frame: partial tick, age in ticks, body yaw, and the head's yaw
 * (relative to the body for living entities) and pitch, all interpolated, in degrees.
 */
public class EntityRenderData {
    public final float partialTick;
    public final float ageInTicks;
    public final float bodyYaw;
    public final float entityYaw;
    public final float entityPitch;

    private EntityRenderData(float partialTick, float ageInTicks, float bodyYaw, float entityYaw, float entityPitch) {
        this.partialTick = partialTick;
        this.ageInTicks = ageInTicks;
        this.bodyYaw = bodyYaw;
        this.entityYaw = entityYaw;
        this.entityPitch = entityPitch;
    }

    public static EntityRenderData prepare(Entity entity, float partialTick) {
        float pitch = Mth.m_14179_(partialTick, entity.f_19860_, entity.m_146909_());
        float yaw = Mth.m_14189_(partialTick, entity.f_19859_, entity.m_146908_());
        float bodyYaw = yaw;
        if (entity instanceof LivingEntity living) {
            bodyYaw = Mth.m_14189_(partialTick, living.f_20884_, living.f_20883_);
            float headYaw = Mth.m_14189_(partialTick, living.f_20886_, living.f_20885_);
            yaw = Mth.m_14177_(headYaw - bodyYaw);
        }
        return new EntityRenderData(partialTick, entity.f_19797_ + partialTick, bodyYaw, yaw, pitch);
    }
}
