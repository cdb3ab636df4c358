// Stand-in for Minecraft 1.20.1's net.minecraft.util.GsonHelper: typed reads from Gson objects.
package net.minecraft.util;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;

/**
 * These getters do not check what kind of value a present key holds, so a wrong kind escapes with
 * Gson's own exception, unlike Minecraft, which throws JsonSyntaxException naming the expected
 * type.
 */
public class GsonHelper {
    public static boolean m_13900_(JsonObject o, String key) { return o.has(key) && o.get(key).isJsonPrimitive(); }

    public static float m_13820_(JsonObject o, String key, float def) { return o.has(key) ? o.get(key).getAsFloat() : def; }

    public static float m_13915_(JsonObject o, String key) { return m_13924_(o, key).getAsFloat(); }

    public static int m_13824_(JsonObject o, String key, int def) { return o.has(key) ? o.get(key).getAsInt() : def; }

    public static int m_13927_(JsonObject o, String key) { return m_13924_(o, key).getAsInt(); }

    public static boolean m_13855_(JsonObject o, String key, boolean def) { return o.has(key) ? o.get(key).getAsBoolean() : def; }

    public static boolean m_13912_(JsonObject o, String key) { return m_13924_(o, key).getAsBoolean(); }

    public static String m_13851_(JsonObject o, String key, String def) { return o.has(key) ? o.get(key).getAsString() : def; }

    public static String m_13906_(JsonObject o, String key) { return m_13924_(o, key).getAsString(); }

    public static JsonObject m_13930_(JsonObject o, String key) { return m_13924_(o, key).getAsJsonObject(); }

    public static JsonObject m_13841_(JsonObject o, String key, JsonObject def) { return o.has(key) ? o.get(key).getAsJsonObject() : def; }

    public static JsonArray m_13933_(JsonObject o, String key) { return m_13924_(o, key).getAsJsonArray(); }

    public static JsonArray m_13832_(JsonObject o, String key, JsonArray def) { return o.has(key) ? o.get(key).getAsJsonArray() : def; }

    public static JsonObject m_13918_(JsonElement e, String name) {
        if (!e.isJsonObject()) throw new JsonSyntaxException("Expected " + name + " to be a JsonObject");
        return e.getAsJsonObject();
    }

    public static JsonObject m_13859_(String text) { return JsonParser.parseString(text).getAsJsonObject(); }

    private static JsonElement m_13924_(JsonObject o, String key) {
        if (!o.has(key)) throw new JsonSyntaxException("Missing " + key);
        return o.get(key);
    }

    public static JsonParseException m_13868_(String msg) { return new JsonParseException(msg); }
}
