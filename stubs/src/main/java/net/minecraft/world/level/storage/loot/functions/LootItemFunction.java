// Stand-in for Minecraft 1.20.1's net.minecraft.world.level.storage.loot.functions.LootItemFunction: a loot function
// (as written to JSON).
package net.minecraft.world.level.storage.loot.functions;

import com.google.gson.JsonObject;

public interface LootItemFunction {
    interface Builder {
        JsonObject toJson();
    }

    static Builder of(String id, JsonObject fields) {
        return () -> {
            JsonObject o = new JsonObject();
            o.addProperty("function", id);
            fields.entrySet().forEach(e -> o.add(e.getKey(), e.getValue()));
            return o;
        };
    }
}
