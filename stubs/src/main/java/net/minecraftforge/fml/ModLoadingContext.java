// Stand-in for Forge's net.minecraftforge.fml.ModLoadingContext: the mod being loaded (set by ModLoader), where configs are registered.
package net.minecraftforge.fml;

import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.fml.config.ModConfig;

public class ModLoadingContext {
    /**
     * One instance is shared by every thread here, where Forge keeps one ModLoadingContext per
     * thread.
     */
    private static final ModLoadingContext INSTANCE = new ModLoadingContext();
    private ModContainer activeContainer;

    public static ModLoadingContext get() { return INSTANCE; }

    public ModContainer getActiveContainer() {
        if (activeContainer == null) throw new IllegalStateException("No mod is being loaded");
        return activeContainer;
    }

    public void setActiveContainer(ModContainer container) { this.activeContainer = container; }

    public String getActiveNamespace() { return activeContainer == null ? "minecraft" : activeContainer.getModId(); }

    public void registerConfig(ModConfig.Type type, ForgeConfigSpec spec, String fileName) {
        ModContainer container = getActiveContainer();
        container.addConfig(new ModConfig(type, spec, container, fileName));
    }

    public void registerConfig(ModConfig.Type type, ForgeConfigSpec spec) {
        registerConfig(type, spec, getActiveContainer().getModId() + "-" + type.extension() + ".toml");
    }
}
