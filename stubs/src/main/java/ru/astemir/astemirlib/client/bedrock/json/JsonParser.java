// Replaces astemirlib's ru.astemir.astemirlib.client.bedrock.json.JsonParser (written from the mod's calls).
package ru.astemir.astemirlib.client.bedrock.json;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import ru.astemir.astemirlib.common.math.AVector3f;

public final class JsonParser {
    private JsonParser() {}

    /** A vector written as [x, y, z] or {"x":.., "y":.., "z":..} (missing parts are 0). */
    public static AVector3f getAsVec3(JsonObject json, String name) {
        JsonElement element = json.get(name);
        if (element == null || element.isJsonNull()) {
            throw new IllegalArgumentException("Missing vector \"" + name + "\"");
        }
        if (element.isJsonArray()) {
            JsonArray a = element.getAsJsonArray();
            if (a.size() != 3) throw new IllegalArgumentException("Vector \"" + name + "\" needs 3 numbers");
            return new AVector3f(a.get(0).getAsFloat(), a.get(1).getAsFloat(), a.get(2).getAsFloat());
        }
        JsonObject o = element.getAsJsonObject();
        return new AVector3f(part(o, "x"), part(o, "y"), part(o, "z"));
    }

    private static float part(JsonObject o, String key) {
        return o.has(key) ? o.get(key).getAsFloat() : 0f;
    }
}
