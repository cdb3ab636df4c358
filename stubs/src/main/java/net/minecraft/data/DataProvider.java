// Stand-in for Minecraft 1.20.1's net.minecraft.data.DataProvider: a data generator step; saveStable writes pretty JSON
// with sorted keys.
package net.minecraft.data;

import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.CompletableFuture;

import com.google.common.hash.Hashing;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public interface DataProvider {
    CompletableFuture<?> m_213708_(CachedOutput output);

    String m_6055_();

    static CompletableFuture<?> m_253162_(CachedOutput output, JsonElement json, Path path) {
        return CompletableFuture.runAsync(() -> {
            try {
                String text = new GsonBuilder().setPrettyPrinting().disableHtmlEscaping().create().toJson(sorted(json)) + "\n";
                byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
                output.m_213871_(path, bytes, Hashing.sha1().hashBytes(bytes));
            } catch (Exception e) {
                throw new RuntimeException("Failed to save file to " + path, e);
            }
        });
    }

    /**
     * Keys come out in plain alphabetical order at every depth, whereas Minecraft's own writer
     * puts "type" and "parent" ahead of the other keys.
     */
    private static JsonElement sorted(JsonElement e) {
        if (e.isJsonObject()) {
            Map<String, JsonElement> m = new TreeMap<>();
            e.getAsJsonObject().entrySet().forEach(x -> m.put(x.getKey(), sorted(x.getValue())));
            JsonObject o = new JsonObject();
            m.forEach(o::add);
            return o;
        }
        if (e.isJsonArray()) {
            JsonArray a = new JsonArray();
            e.getAsJsonArray().forEach(x -> a.add(sorted(x)));
            return a;
        }
        return e;
    }
}
