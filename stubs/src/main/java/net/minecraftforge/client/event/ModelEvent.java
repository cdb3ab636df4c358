// Stand-in for Forge's net.minecraftforge.client.event.ModelEvent: model loading events (mod bus); RegisterAdditional collects
// extra models to load.
package net.minecraftforge.client.event;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.fml.event.IModBusEvent;

public class ModelEvent extends Event implements IModBusEvent {
    public static class RegisterAdditional extends ModelEvent {
        private final Set<ResourceLocation> models = new LinkedHashSet<>();

        public void register(ResourceLocation model) { models.add(model); }

        public Set<ResourceLocation> getModels() { return Collections.unmodifiableSet(models); }
    }
}
