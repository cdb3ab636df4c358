// Stand-in for Forge's net.minecraftforge.client.event.EntityRenderersEvent: client registration of entity renderers (mod bus).
package net.minecraftforge.client.event;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.EntityRenderers;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.fml.event.IModBusEvent;

public class EntityRenderersEvent extends Event implements IModBusEvent {
    /** Records each provider and hands it on to Minecraft's EntityRenderers. */
    public static class RegisterRenderers extends EntityRenderersEvent {
        private final Map<EntityType<?>, EntityRendererProvider<?>> renderers = new LinkedHashMap<>();

        public <T extends Entity> void registerEntityRenderer(EntityType<? extends T> entityType, EntityRendererProvider<T> provider) {
            renderers.put(entityType, provider);
            EntityRenderers.m_174036_(entityType, provider);
        }

        /**
         * Forge's RegisterRenderers has no such getter; this read-only map of what was registered
         * exists only in this stub.
         */
        public Map<EntityType<?>, EntityRendererProvider<?>> getRenderers() { return Collections.unmodifiableMap(renderers); }
    }
}
