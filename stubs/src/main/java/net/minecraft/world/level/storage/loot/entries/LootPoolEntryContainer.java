// Stand-in for Minecraft 1.20.1's net.minecraft.world.level.storage.loot.entries.LootPoolEntryContainer: a pool entry
// (as written to JSON) with its conditions.
package net.minecraft.world.level.storage.loot.entries;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

public abstract class LootPoolEntryContainer {
    public abstract static class Builder<T extends Builder<T>> {
        protected final JsonArray conditions = new JsonArray();

        protected abstract T m_6897_();

        /** Adds a condition, given as its JSON object. */
        public T m_79080_(JsonObject condition) {
            conditions.add(condition);
            return m_6897_();
        }

        protected abstract JsonObject body();

        public JsonObject toJson() {
            JsonObject o = body();
            if (!conditions.isEmpty()) o.add("conditions", conditions);
            return o;
        }
    }
}
