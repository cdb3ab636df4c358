// Stand-in for Forge's net.minecraftforge.fml.config.ModConfig: a config spec registered by a mod, with its type and file name.
package net.minecraftforge.fml.config;

import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.fml.ModContainer;

public class ModConfig {
    public enum Type {
        COMMON, CLIENT, SERVER;

        public String extension() { return name().toLowerCase(java.util.Locale.ROOT); }
    }

    private final Type type;
    private final ForgeConfigSpec spec;
    private final ModContainer container;
    private final String fileName;

    /**
     * Only stores its arguments, while Forge's constructor also registers the config with its
     * config tracker.
     */
    public ModConfig(Type type, ForgeConfigSpec spec, ModContainer container, String fileName) {
        this.type = type;
        this.spec = spec;
        this.container = container;
        this.fileName = fileName;
    }

    public Type getType() { return type; }

    public ForgeConfigSpec getSpec() { return spec; }

    public String getFileName() { return fileName; }

    public String getModId() { return container.getModId(); }
}
