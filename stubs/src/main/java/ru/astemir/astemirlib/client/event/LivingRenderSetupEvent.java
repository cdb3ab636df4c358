// Replaces astemirlib's ru.astemir.astemirlib.client.event.LivingRenderSetupEvent (written from the mod's calls).
package ru.astemir.astemirlib.client.event;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.eventbus.api.Cancelable;
import net.minecraftforge.eventbus.api.Event;

/** Posted on MinecraftForge.EVENT_BUS while a living renderer sets up an entity's pose stack. */
public abstract class LivingRenderSetupEvent extends Event {
    private final LivingEntity entity;
    private final PoseStack poseStack;
    private final float partialTick;

    protected LivingRenderSetupEvent(LivingEntity entity, PoseStack poseStack, float partialTick) {
        this.entity = entity;
        this.poseStack = poseStack;
        this.partialTick = partialTick;
    }

    public LivingEntity getEntity() {
        return entity;
    }

    public PoseStack getPoseStack() {
        return poseStack;
    }

    public float getPartialTick() {
        return partialTick;
    }

    /** The body rotation step. */
    public abstract static class Rotation extends LivingRenderSetupEvent {
        private final float bodyRotation;

        protected Rotation(LivingEntity entity, PoseStack poseStack, float bodyRotation, float partialTick) {
            super(entity, poseStack, partialTick);
            this.bodyRotation = bodyRotation;
        }

        public float getBodyRotation() {
            return bodyRotation;
        }

        /** Before the renderer rotates the entity; cancelled, the renderer's own rotation is skipped. */
        @Cancelable
        public static class Pre extends Rotation {
            public Pre(LivingEntity entity, PoseStack poseStack, float bodyRotation, float partialTick) {
                super(entity, poseStack, bodyRotation, partialTick);
            }
        }
    }
}
