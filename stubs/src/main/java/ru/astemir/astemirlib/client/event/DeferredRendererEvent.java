// Replaces astemirlib's ru.astemir.astemirlib.client.event.DeferredRendererEvent (written from the mod's calls).
package ru.astemir.astemirlib.client.event;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.world.entity.Entity;
import net.minecraftforge.eventbus.api.Cancelable;
import net.minecraftforge.eventbus.api.Event;

/** Events of DeferredEntityRenderer, posted on MinecraftForge.EVENT_BUS. */
public abstract class DeferredRendererEvent extends Event {

    /** One entity about to be drawn (the render that may be deferred to its seat). */
    public static class Render extends DeferredRendererEvent {
        private final Entity entity;
        private final PoseStack poseStack;
        private final float partialTick;

        public Render(Entity entity, PoseStack poseStack, float partialTick) {
            this.entity = entity;
            this.poseStack = poseStack;
            this.partialTick = partialTick;
        }

        public Entity getEntity() {
            return entity;
        }

        public PoseStack getPoseStack() {
            return poseStack;
        }

        public float getPartialTick() {
            return partialTick;
        }
    }

    /** Posted before a passenger is drawn at its seat; cancel to draw it normally instead. */
    @Cancelable
    public static class Prepare extends DeferredRendererEvent {
        private final Render originalRenderEvent;

        public Prepare(Render originalRenderEvent) {
            this.originalRenderEvent = originalRenderEvent;
        }

        public Render getOriginalRenderEvent() {
            return originalRenderEvent;
        }
    }
}
