// Stand-in for Mojang DataFixerUpper's com.mojang.serialization.JsonOps: DynamicOps over Gson's JsonElement.
package com.mojang.serialization;

import java.util.stream.Stream;
import java.util.stream.StreamSupport;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

public class JsonOps implements DynamicOps<JsonElement> {
    /**
     * Only this uncompressed instance exists here. The library also offers a COMPRESSED instance,
     * which reads numbers from strings and accepts non-string map keys.
     */
    public static final JsonOps INSTANCE = new JsonOps();

    protected JsonOps() {
    }

    @Override
    public JsonElement empty() { return JsonNull.INSTANCE; }

    @Override
    public JsonElement createNumeric(Number value) { return new JsonPrimitive(value); }

    @Override
    public JsonElement createString(String value) { return new JsonPrimitive(value); }

    @Override
    public JsonElement createBoolean(boolean value) { return new JsonPrimitive(value); }

    @Override
    public DataResult<Number> getNumberValue(JsonElement input) {
        if (input instanceof JsonPrimitive p && p.isNumber()) return DataResult.success(p.getAsNumber());
        if (input instanceof JsonPrimitive p && p.isBoolean()) return DataResult.success(p.getAsBoolean() ? 1 : 0);
        return DataResult.error(() -> "Not a number: " + input);
    }

    @Override
    public DataResult<String> getStringValue(JsonElement input) {
        if (input instanceof JsonPrimitive p && p.isString()) return DataResult.success(p.getAsString());
        return DataResult.error(() -> "Not a string: " + input);
    }

    @Override
    public DataResult<Boolean> getBooleanValue(JsonElement input) {
        if (input instanceof JsonPrimitive p && p.isBoolean()) return DataResult.success(p.getAsBoolean());
        if (input instanceof JsonPrimitive p && p.isNumber()) return DataResult.success(p.getAsNumber().intValue() != 0);
        return DataResult.error(() -> "Not a boolean: " + input);
    }

    @Override
    public JsonElement createList(Stream<JsonElement> input) {
        JsonArray array = new JsonArray();
        input.forEach(array::add);
        return array;
    }

    @Override
    public DataResult<Stream<JsonElement>> getStream(JsonElement input) {
        if (input instanceof JsonArray array) return DataResult.success(StreamSupport.stream(array.spliterator(), false));
        return DataResult.error(() -> "Not a json array: " + input);
    }

    @Override
    public JsonElement emptyMap() { return new JsonObject(); }

    @Override
    public DataResult<JsonElement> mergeToMap(JsonElement map, JsonElement key, JsonElement value) {
        if (!(map instanceof JsonObject) && map != JsonNull.INSTANCE) return DataResult.error(() -> "mergeToMap called with not a map: " + map);
        if (!(key instanceof JsonPrimitive k) || !k.isString()) return DataResult.error(() -> "key is not a string: " + key);
        JsonObject result = new JsonObject();
        if (map instanceof JsonObject o) o.entrySet().forEach(e -> result.add(e.getKey(), e.getValue()));
        result.add(k.getAsString(), value);
        return DataResult.success(result);
    }

    @Override
    public DataResult<JsonElement> get(JsonElement input, String key) {
        if (input instanceof JsonObject o && o.has(key)) return DataResult.success(o.get(key));
        return DataResult.error(() -> "No key " + key + " in " + input);
    }

    @Override
    public String toString() { return "JSON"; }
}
