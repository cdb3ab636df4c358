// Stand-in for Minecraft 1.20.1's net.minecraft.world.level.storage.loot.entries.LootItem: an item entry with functions.
package net.minecraft.world.level.storage.loot.entries;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.storage.loot.functions.LootItemFunction;

public class LootItem {
    public static Builder m_79579_(ItemLike item) { return new Builder(item.m_5456_()); }

    public static class Builder extends LootPoolEntryContainer.Builder<Builder> {
        private final Item item;
        private final JsonArray functions = new JsonArray();

        Builder(Item item) {
            this.item = item;
        }

        protected Builder m_6897_() { return this; }

        /**
         * Turns the function into JSON at once, while Minecraft's builder stores the built
         * function object and writes JSON only when the entry is serialized.
         */
        public Builder m_79078_(LootItemFunction.Builder function) {
            functions.add(function.toJson());
            return this;
        }

        protected JsonObject body() {
            JsonObject o = new JsonObject();
            o.addProperty("type", "minecraft:item");
            if (!functions.isEmpty()) o.add("functions", functions);
            o.addProperty("name", String.valueOf(BuiltInRegistries.f_257033_.m_7981_(item)));
            return o;
        }
    }
}
