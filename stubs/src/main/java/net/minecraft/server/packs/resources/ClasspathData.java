// Stand-in helper for Minecraft 1.20.1's data pack loading (no Minecraft class of this name): reads every
// data/<namespace>/<kind>/<path>.json on the classpath, from directories and jars alike.
package net.minecraft.server.packs.resources;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.JarURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Enumeration;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.stream.Stream;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.minecraft.resources.ResourceLocation;

public final class ClasspathData {
    private ClasspathData() {
    }

    private interface Opener {
        InputStream open() throws Exception;
    }

    /** All data/<ns>/<kind>/**.json on the classpath, keyed ns:path (path without .json). */
    public static Map<ResourceLocation, JsonObject> read(String kind) {
        Map<ResourceLocation, JsonObject> out = new LinkedHashMap<>();
        try {
            ClassLoader cl = Thread.currentThread().getContextClassLoader();
            if (cl == null) cl = ClasspathData.class.getClassLoader();
            Enumeration<URL> roots = cl.getResources("data");
            while (roots.hasMoreElements()) {
                URL url = roots.nextElement();
                if (url.getProtocol().equals("file")) {
                    Path data = Paths.get(url.toURI());
                    try (Stream<Path> files = Files.walk(data)) {
                        for (Path p : (Iterable<Path>) files::iterator) {
                            if (Files.isRegularFile(p)) add(out, kind, data.relativize(p).toString().replace('\\', '/'), () -> Files.newInputStream(p));
                        }
                    }
                } else if (url.getProtocol().equals("jar")) {
                    JarURLConnection conn = (JarURLConnection) url.openConnection();
                    try (JarFile jar = new JarFile(Paths.get(conn.getJarFileURL().toURI()).toFile())) {
                        for (Enumeration<JarEntry> e = jar.entries(); e.hasMoreElements(); ) {
                            JarEntry entry = e.nextElement();
                            if (!entry.isDirectory() && entry.getName().startsWith("data/")) {
                                add(out, kind, entry.getName().substring(5), () -> jar.getInputStream(entry));
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            // A file that fails to parse, or is not a JSON object, aborts the whole read here,
            // whereas Minecraft's JSON data loader logs that file and skips it.
            throw new IllegalStateException("Could not read data/*/" + kind, e);
        }
        return out;
    }

    private static void add(Map<ResourceLocation, JsonObject> out, String kind, String rel, Opener opener) throws Exception {
        int slash = rel.indexOf('/');
        if (slash < 0 || !rel.endsWith(".json")) return;
        String rest = rel.substring(slash + 1);
        if (!rest.startsWith(kind + "/")) return;
        String path = rest.substring(kind.length() + 1, rest.length() - 5);
        try (Reader r = new InputStreamReader(opener.open(), StandardCharsets.UTF_8)) {
            out.put(new ResourceLocation(rel.substring(0, slash), path), JsonParser.parseReader(r).getAsJsonObject());
        }
    }
}
