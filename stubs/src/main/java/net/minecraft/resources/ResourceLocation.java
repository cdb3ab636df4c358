// Stand-in for Minecraft 1.20.1's net.minecraft.resources.ResourceLocation: a namespace:path pair.
package net.minecraft.resources;

public class ResourceLocation implements Comparable<ResourceLocation> {
    private final String namespace;
    private final String path;

    public ResourceLocation(String namespace, String path) {
        this.namespace = namespace;
        this.path = path;
    }

    /**
     * Accepts any characters, whereas Minecraft throws on invalid namespace or path characters.
     */
    public ResourceLocation(String location) {
        int i = location.indexOf(':');
        this.namespace = i >= 0 ? (i == 0 ? "minecraft" : location.substring(0, i)) : "minecraft";
        this.path = i >= 0 ? location.substring(i + 1) : location;
    }

    /** Parses "ns:path", or null when the text is not a valid location. */
    public static ResourceLocation m_135820_(String location) {
        try {
            // So this parse succeeds for any non-null text, where Minecraft returns null for
            // invalid locations.
            return new ResourceLocation(location);
        } catch (RuntimeException e) {
            return null;
        }
    }

    public static ResourceLocation m_214293_(String namespace, String path) { return new ResourceLocation(namespace, path); }

    public ResourceLocation m_246208_(String prefix) { return new ResourceLocation(namespace, prefix + path); }

    public String m_135827_() { return namespace; }

    public String m_135815_() { return path; }

    @Override
    public String toString() { return namespace + ":" + path; }

    @Override
    public boolean equals(Object o) {
        return o instanceof ResourceLocation r && r.namespace.equals(namespace) && r.path.equals(path);
    }

    @Override
    public int hashCode() { return 31 * namespace.hashCode() + path.hashCode(); }

    @Override
    public int compareTo(ResourceLocation o) {
        int c = path.compareTo(o.path);
        return c != 0 ? c : namespace.compareTo(o.namespace);
    }
}
