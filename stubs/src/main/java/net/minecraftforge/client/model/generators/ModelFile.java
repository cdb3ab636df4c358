// Stand-in for Forge's net.minecraftforge.client.model.generators.ModelFile: a reference to a model by location.
package net.minecraftforge.client.model.generators;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.common.data.ExistingFileHelper;

public abstract class ModelFile {
    protected final ResourceLocation location;

    protected ModelFile(ResourceLocation location) { this.location = location; }

    protected abstract boolean exists();

    public ResourceLocation getLocation() {
        if (!exists()) throw new IllegalStateException("Model at " + location + " does not exist");
        return location;
    }

    public ResourceLocation getUncheckedLocation() { return location; }

    /** A model reference that is not checked. */
    public static class UncheckedModelFile extends ModelFile {
        public UncheckedModelFile(String location) { this(new ResourceLocation(location)); }

        public UncheckedModelFile(ResourceLocation location) { super(location); }

        @Override
        protected boolean exists() { return true; }
    }

    /** A model reference that must exist (assets/<ns>/models/<path>.json) among existing or generated files. */
    public static class ExistingModelFile extends ModelFile {
        private final ExistingFileHelper existingHelper;

        public ExistingModelFile(ResourceLocation location, ExistingFileHelper existingHelper) {
            super(location);
            this.existingHelper = existingHelper;
        }

        @Override
        protected boolean exists() {
            // This stub always appends .json to the path. Forge looks up a location whose path
            // already contains a dot as given, without adding an extension.
            return existingHelper.exists(location, net.minecraft.server.packs.PackType.CLIENT_RESOURCES, ".json", "models");
        }
    }
}
