// Stand-in for Minecraft 1.20.1's net.minecraft.locale.Language: en_us translations read from
// assets/<namespace>/lang/en_us.json on the classpath, for the namespaces of the registered items and blocks.
package net.minecraft.locale;

import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.minecraft.core.registries.BuiltInRegistries;

public class Language {
    private static final Language INSTANCE = new Language();
    private final Map<String, String> entries = new ConcurrentHashMap<>();
    private final Set<String> loaded = new HashSet<>();

    public static Language m_128107_() { return INSTANCE; }

    private int seenEntries = -1;

    private synchronized void loadNamespaces() {
        int count = BuiltInRegistries.all().values().stream().mapToInt(r -> r.m_6566_().size()).sum();
        if (count == seenEntries) return;
        seenEntries = count;
        Set<String> ns = new HashSet<>();
        ns.add("minecraft");
        BuiltInRegistries.all().values().forEach(r -> r.m_6566_().forEach(id -> ns.add(id.m_135827_())));
        for (String n : ns) {
            if (!loaded.add(n)) continue;
            try {
                ClassLoader cl = Thread.currentThread().getContextClassLoader();
                if (cl == null) cl = Language.class.getClassLoader();
                Enumeration<URL> urls = cl.getResources("assets/" + n + "/lang/en_us.json");
                while (urls.hasMoreElements()) {
                    try (Reader r = new InputStreamReader(urls.nextElement().openStream(), StandardCharsets.UTF_8)) {
                        JsonObject o = JsonParser.parseReader(r).getAsJsonObject();
                        // Values are stored unchanged, whereas Minecraft rewrites %d and %f style
                        // placeholders into %s when it loads them.
                        o.entrySet().forEach(e -> entries.put(e.getKey(), e.getValue().getAsString()));
                    }
                }
            } catch (Exception ignored) {
                // a broken lang file leaves keys untranslated, as in game
            }
        }
    }

    public String m_118919_(String key) {
        return m_6834_(key, key);
    }

    public String m_6834_(String key, String fallback) {
        loadNamespaces();
        return entries.getOrDefault(key, fallback);
    }

    public boolean m_6722_(String key) {
        loadNamespaces();
        return entries.containsKey(key);
    }
}
