// Stand-in for Minecraft 1.20.1's net.minecraft.world.level.storage.loot.LootTable: pools of a loot table (as written to JSON),
// and a plain roll of a loot table JSON read from the classpath (item entries, set_count, set_nbt; no looting).
package net.minecraft.world.level.storage.loot;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.stream.JsonReader;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.StringReader;
import java.nio.charset.StandardCharsets;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.ItemStack;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.storage.loot.parameters.LootContextParamSet;

public class LootTable {
    public static Builder m_79147_() { return new Builder(); }

    /** Rolls data/<ns>/loot_tables/<path>.json; no file, no loot. Entry conditions other than survives_explosion fail. */
    public static List<ItemStack> roll(ResourceLocation table, RandomSource random) {
        List<ItemStack> loot = new ArrayList<>();
        String path = "data/" + table.m_135827_() + "/loot_tables/" + table.m_135815_() + ".json";
        // Reads the file from the classpath, where Minecraft looks tables up among those loaded
        // from data packs.
        try (InputStream in = LootTable.class.getClassLoader().getResourceAsStream(path)) {
            if (in == null) return loot;
            JsonObject root = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
            if (!root.has("pools")) return loot;
            for (JsonElement pool : root.getAsJsonArray("pools")) {
                JsonObject p = pool.getAsJsonObject();
                // Rounds the roll count and reads neither bonus_rolls nor pool conditions;
                // Minecraft draws an integer count and adds luck-scaled bonus rolls.
                for (int i = Math.round(number(p.get("rolls"), random)); i > 0; i--) {
                    // Takes the first entry giving a stack, in file order and ignoring weight;
                    // Minecraft draws among passing entries by weight.
                    for (JsonElement entry : p.getAsJsonArray("entries")) {
                        ItemStack stack = item(entry.getAsJsonObject(), random);
                        if (stack != null) {
                            if (!stack.m_41619_()) loot.add(stack);
                            break;
                        }
                    }
                }
            }
        } catch (java.io.IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
        return loot;
    }

    private static ItemStack item(JsonObject entry, RandomSource random) throws java.io.IOException {
        if (entry.has("conditions")) {
            for (JsonElement c : entry.getAsJsonArray("conditions")) {
                // survives_explosion always passes, as Minecraft's does only when no explosion
                // radius is given.
                if (!"minecraft:survives_explosion".equals(c.getAsJsonObject().get("condition").getAsString())) return null;
            }
        }
        if ("minecraft:alternatives".equals(entry.get("type").getAsString())) {
            for (JsonElement child : entry.getAsJsonArray("children")) {
                ItemStack stack = item(child.getAsJsonObject(), random);
                if (stack != null) return stack;
            }
            return null;
        }
        ItemStack stack = new ItemStack(BuiltInRegistries.f_257033_.m_7745_(new ResourceLocation(entry.get("name").getAsString())));
        if (entry.has("functions")) {
            for (JsonElement f : entry.getAsJsonArray("functions")) {
                JsonObject fn = f.getAsJsonObject();
                switch (fn.get("function").getAsString()) {
                    case "minecraft:set_count" -> stack.m_41764_(Math.round(number(fn.get("count"), random)));
                    case "minecraft:set_nbt" -> {
                        // the tags the mod writes are flat compounds of strings, which read as lenient JSON
                        JsonReader reader = new JsonReader(new StringReader(fn.get("tag").getAsString()));
                        reader.setLenient(true);
                        CompoundTag tag = stack.m_41784_();
                        // Stores each value as a string tag; Minecraft parses the tag as SNBT,
                        // keeping numbers and nested tags.
                        JsonParser.parseReader(reader).getAsJsonObject().entrySet().forEach(e -> tag.m_128359_(e.getKey(), e.getValue().getAsString()));
                    }
                    default -> { }
                }
            }
        }
        return stack;
    }

    private static float number(JsonElement value, RandomSource random) {
        if (value.isJsonPrimitive()) return value.getAsFloat();
        JsonObject o = value.getAsJsonObject();
        float min = o.get("min").getAsFloat();
        return min + random.m_188501_() * (o.get("max").getAsFloat() - min);
    }

    public static class Builder {
        private final List<LootPool.Builder> pools = new ArrayList<>();
        @Nullable
        private LootContextParamSet paramSet;
        @Nullable
        private ResourceLocation randomSequence;

        public Builder m_79161_(LootPool.Builder pool) {
            pools.add(pool);
            return this;
        }

        public Builder m_79165_(LootContextParamSet paramSet) {
            this.paramSet = paramSet;
            return this;
        }

        public Builder m_287223_(ResourceLocation sequence) {
            this.randomSequence = sequence;
            return this;
        }

        public List<LootPool.Builder> pools() { return pools; }

        public JsonObject toJson() {
            JsonObject o = new JsonObject();
            if (paramSet != null) o.addProperty("type", paramSet.id().toString());
            if (!pools.isEmpty()) {
                JsonArray a = new JsonArray();
                for (LootPool.Builder p : pools) a.add(p.toJson());
                o.add("pools", a);
            }
            if (randomSequence != null) o.addProperty("random_sequence", randomSequence.toString());
            return o;
        }
    }
}
