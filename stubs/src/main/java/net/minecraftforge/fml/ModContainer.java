// Stand-in for Forge's net.minecraftforge.fml.ModContainer: one loaded mod (id, mod event bus, instance, registered configs).
package net.minecraftforge.fml;

import java.util.ArrayList;
import java.util.List;

import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.config.ModConfig;

/**
 * Concrete here, with its own EventBus; Forge's ModContainer is abstract, and FMLModContainer
 * holds the bus.
 */
public class ModContainer {
    private final String modId;
    private final Class<?> modClass;
    private final IEventBus eventBus = new EventBus();
    private final List<ModConfig> configs = new ArrayList<>();
    private Object mod;

    public ModContainer(String modId, Class<?> modClass) {
        this.modId = modId;
        this.modClass = modClass;
    }

    public String getModId() { return modId; }

    public Class<?> getModClass() { return modClass; }

    public IEventBus getEventBus() { return eventBus; }

    public Object getMod() { return mod; }

    void setMod(Object mod) { this.mod = mod; }

    public void addConfig(ModConfig config) { configs.add(config); }

    public List<ModConfig> getConfigs() { return configs; }
}
