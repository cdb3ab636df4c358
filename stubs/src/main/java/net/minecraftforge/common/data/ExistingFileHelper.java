// Stand-in for Forge's net.minecraftforge.common.data.ExistingFileHelper: answers whether a resource (texture, sound, model, ...)
// exists, in the given resource folders, on the classpath, or among files generated in this run.
package net.minecraftforge.common.data;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.PackType;

public class ExistingFileHelper {
    private final List<Path> roots;
    private final boolean enable;
    private final Set<String> generated = new HashSet<>();

    /** existingPacks: resource folders (holding assets/ and data/); existingMods, assetIndex and assetsDir are not used here. */
    public ExistingFileHelper(Collection<Path> existingPacks, Set<String> existingMods, boolean enable, String assetIndex, File assetsDir) {
        this.roots = new ArrayList<>(existingPacks);
        this.enable = enable;
    }

    public boolean isEnabled() { return enable; }

    private static String path(ResourceLocation loc, PackType packType, String pathSuffix, String pathPrefix) {
        return packType.m_10305_() + "/" + loc.m_135827_() + "/" + (pathPrefix.isEmpty() ? "" : pathPrefix + "/") + loc.m_135815_() + pathSuffix;
    }

    public boolean exists(ResourceLocation loc, PackType packType, String pathSuffix, String pathPrefix) {
        if (!enable) return true;
        String path = path(loc, packType, pathSuffix, pathPrefix);
        if (generated.contains(path)) return true;
        // Only the given folders, paths tracked as generated and the classpath are searched here,
        // whereas Forge builds resource managers from these packs, the named mods' files and the
        // vanilla assets found through the asset index.
        for (Path root : roots) {
            if (Files.exists(root.resolve(path))) return true;
        }
        return ExistingFileHelper.class.getClassLoader().getResource(path) != null;
    }

    public boolean exists(ResourceLocation loc, IResourceType type) {
        return exists(loc, type.getPackType(), type.getSuffix(), type.getPrefix());
    }

    public void trackGenerated(ResourceLocation loc, PackType packType, String pathSuffix, String pathPrefix) {
        generated.add(path(loc, packType, pathSuffix, pathPrefix));
    }

    public void trackGenerated(ResourceLocation loc, IResourceType type) {
        trackGenerated(loc, type.getPackType(), type.getSuffix(), type.getPrefix());
    }

    public interface IResourceType {
        PackType getPackType();

        String getSuffix();

        String getPrefix();
    }

    public record ResourceType(PackType packType, String suffix, String prefix) implements IResourceType {
        @Override
        public PackType getPackType() { return packType; }

        @Override
        public String getSuffix() { return suffix; }

        @Override
        public String getPrefix() { return prefix; }
    }
}
