// Stand-in for Minecraft 1.20.1's net.minecraft.world.level.storage.loot.entries.AlternativesEntry: the first child whose
// conditions pass.
package net.minecraft.world.level.storage.loot.entries;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

public class AlternativesEntry {
    @SafeVarargs
    public static Builder m_79395_(LootPoolEntryContainer.Builder<?>... children) { return new Builder(children); }

    public static class Builder extends LootPoolEntryContainer.Builder<Builder> {
        private final LootPoolEntryContainer.Builder<?>[] children;

        Builder(LootPoolEntryContainer.Builder<?>[] children) {
            this.children = children;
        }

        protected Builder m_6897_() { return this; }

        /**
         * Yields JSON directly, whereas the game's builder builds an entry object.
         */
        protected JsonObject body() {
            JsonObject o = new JsonObject();
            o.addProperty("type", "minecraft:alternatives");
            JsonArray a = new JsonArray();
            for (LootPoolEntryContainer.Builder<?> c : children) a.add(c.toJson());
            o.add("children", a);
            return o;
        }
    }
}
