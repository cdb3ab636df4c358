// Replaces astemirlib's ru.astemir.astemirlib.client.event.HumanoidPoseEvent (written from the mod's calls).
package ru.astemir.astemirlib.client.event;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.eventbus.api.Event;

/**
 * Posted on MinecraftForge.EVENT_BUS after a humanoid model has posed its parts for an entity, so
 * listeners can change the parts' rotations and offsets.
 */
public class HumanoidPoseEvent extends Event {
    private final LivingEntity entity;
    private final float partialTick;
    public final ModelPart head, hat, body, rightArm, leftArm, rightLeg, leftLeg;

    public HumanoidPoseEvent(LivingEntity entity, float partialTick, ModelPart head, ModelPart hat, ModelPart body,
                             ModelPart rightArm, ModelPart leftArm, ModelPart rightLeg, ModelPart leftLeg) {
        this.entity = entity;
        this.partialTick = partialTick;
        this.head = head;
        this.hat = hat;
        this.body = body;
        this.rightArm = rightArm;
        this.leftArm = leftArm;
        this.rightLeg = rightLeg;
        this.leftLeg = leftLeg;
    }

    public LivingEntity getEntity() {
        return entity;
    }

    public float getPartialTick() {
        return partialTick;
    }
}
