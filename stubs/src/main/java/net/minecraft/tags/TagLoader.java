// Stand-in for Minecraft 1.20.1's net.minecraft.tags.TagLoader: reads tag JSON files (data/<ns>/tags/<dir>/<path>.json)
// from every classpath root and resolves nested "#tag" entries; vanilla tags the stand-ins fill in are added as built-ins.
package net.minecraft.tags;

import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.minecraft.resources.ResourceLocation;

public class TagLoader {
    private static final Map<String, Set<ResourceLocation>> BUILT_IN = new ConcurrentHashMap<>();

    /** Adds ids to a tag as if a vanilla data pack listed them (vanilla's own tag files are not on the classpath). */
    public static void addBuiltIn(ResourceLocation registry, ResourceLocation tag, ResourceLocation... ids) {
        Set<ResourceLocation> set = BUILT_IN.computeIfAbsent(registry + "|" + tag, k -> ConcurrentHashMap.newKeySet());
        set.addAll(java.util.List.of(ids));
    }

    public static String tagDir(ResourceLocation registry) {
        if (registry.m_135827_().equals("minecraft")) {
            return switch (registry.m_135815_()) {
                case "block" -> "tags/blocks";
                case "item" -> "tags/items";
                case "fluid" -> "tags/fluids";
                case "entity_type" -> "tags/entity_types";
                case "game_event" -> "tags/game_events";
                default -> "tags/" + registry.m_135815_();
            };
        }
        return "tags/" + registry.m_135827_() + "/" + registry.m_135815_();
    }

    public static Set<ResourceLocation> load(ResourceLocation registry, ResourceLocation tag) {
        Set<ResourceLocation> out = new LinkedHashSet<>();
        load(registry, tag, out, new HashSet<>());
        return out;
    }

    private static void load(ResourceLocation registry, ResourceLocation tag, Set<ResourceLocation> out, Set<ResourceLocation> seen) {
        if (!seen.add(tag)) return;
        Set<ResourceLocation> builtIn = BUILT_IN.get(registry + "|" + tag);
        if (builtIn != null) out.addAll(builtIn);
        String path = "data/" + tag.m_135827_() + "/" + tagDir(registry) + "/" + tag.m_135815_() + ".json";
        try {
            ClassLoader cl = Thread.currentThread().getContextClassLoader();
            if (cl == null) cl = TagLoader.class.getClassLoader();
            Enumeration<URL> urls = cl.getResources(path);
            while (urls.hasMoreElements()) {
                try (Reader r = new InputStreamReader(urls.nextElement().openStream(), StandardCharsets.UTF_8)) {
                    JsonObject json = JsonParser.parseReader(r).getAsJsonObject();
                    // Here replace clears every id gathered so far in this load, including
                    // built-ins and the ids of tags already followed, whereas in Minecraft it
                    // drops only the entries that earlier packs gave this one tag.
                    if (json.has("replace") && json.get("replace").getAsBoolean()) out.clear();
                    for (JsonElement e : json.getAsJsonArray("values")) {
                        String id = e.isJsonObject() ? e.getAsJsonObject().get("id").getAsString() : e.getAsString();
                        // A referenced tag with no file and no built-ins adds nothing here and
                        // raises no error, whereas Minecraft fails to load a tag whose required
                        // references are missing.
                        if (id.startsWith("#")) load(registry, new ResourceLocation(id.substring(1)), out, seen);
                        else out.add(new ResourceLocation(id));
                    }
                }
            }
        } catch (Exception ex) {
            throw new IllegalStateException("Could not read tag " + path, ex);
        }
    }
}
