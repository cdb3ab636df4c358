/*
 * Matches a block state against either one registry block or one block tag, with an ignore flag,
 * and builds such predicates from JSON. parseBlocks reads a named member holding either an array
 * or a single primitive and converts each element through TDEGsonUtils.GSON into a BlockPredicate.
 * The nested Deserializer chooses the block form when an "ID" key is present and the tag form when
 * only "Tag" is present.
 */
package ru.dordalia.thedawnera.common.entity.behaviour.properties.predicate;

import com.google.common.base.Suppliers;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.util.LinkedList;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.registries.ForgeRegistries;

import ru.dordalia.thedawnera.common.io.json.TDEGsonUtils;
import ru.dordalia.thedawnera.common.utils.TagUtils;

public class BlockPredicate {
    /**
     * Set only by the first constructor and tag only by the second, so a predicate built through a
     * constructor has exactly one of the two set.
     */
    private Supplier<Block> block;
    private TagKey<Block> tag;
    /**
     * Defaults to false. When true, a matching state yields false, and a state that does not match
     * also yields false.
     */
    private boolean ignore;

    public BlockPredicate(Supplier<Block> block) {
        this.block = block;
    }

    public BlockPredicate(TagKey<Block> tag) {
        this.tag = tag;
    }

    /**
     * The tag is checked before the block. A state that matches neither returns false without
     * reading ignore. block.get() is only called here, so with a memoized supplier the registry
     * lookup runs on the first test.
     */
    public boolean test(BlockState blockState) {
        if (tag != null && blockState.m_204336_(tag)) return !ignore;
        if (block != null && blockState.m_60713_(block.get())) return !ignore;

        return false;
    }

    public BlockPredicate setIgnore(boolean ignore) {
        this.ignore = ignore;
        return this;
    }

    public static List<BlockPredicate> parseBlocks(JsonObject jsonObject, String name) {
        List<BlockPredicate> blocks = new LinkedList<>();

        // An absent key gives an empty list. A JSON object or JSON null under the key is neither
        // array nor primitive, so it also gives an empty list.
        if (jsonObject.has(name)) {
            JsonElement blocksJson = jsonObject.get(name);
            JsonArray blocksJsonArray;
            if (blocksJson.isJsonArray()) {
                blocksJsonArray = blocksJson.getAsJsonArray();

                // Elements are converted in array order, so the list keeps the JSON order.
                for (JsonElement jsonElement : blocksJsonArray)
                    blocks.add(TDEGsonUtils.GSON.fromJson(jsonElement, BlockPredicate.class));
            } else if (blocksJson.isJsonPrimitive()) {
                blocks.add(TDEGsonUtils.GSON.fromJson(blocksJson, BlockPredicate.class));
            }
        }

        return blocks;
    }

    public static class Deserializer implements JsonDeserializer<BlockPredicate> {
        @Override
        public BlockPredicate deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            // A single primitive is read as its ID.
            if (json.isJsonPrimitive()) json = TDEGsonUtils.idObject(json);
            if (json.isJsonObject()) {
                JsonObject jsonObject = json.getAsJsonObject();

                // Suppliers.memoize runs the registry lookup on the first get() and reuses that
                // result afterwards. "Ignore" is false when missing. If both "ID" and "Tag" are
                // given, only "ID" is used.
                if (jsonObject.has("ID"))
                    return new BlockPredicate(Suppliers.memoize(() -> ForgeRegistries.BLOCKS.getValue(new ResourceLocation(jsonObject.get("ID").getAsString())))).setIgnore(jsonObject.has("Ignore") ? jsonObject.get("Ignore").getAsBoolean() : false);
                else if (jsonObject.has("Tag")) {
                    TagKey<Block> blockKey = TagUtils.blockTag(jsonObject.get("Tag").getAsString());

                    // A null key from TagUtils.blockTag falls through to the final return null.
                    if (blockKey != null) {
                        return new BlockPredicate(blockKey).setIgnore(jsonObject.has("Ignore") ? jsonObject.get("Ignore").getAsBoolean() : false);
                    }
                }
            }

            return null;
        }
    }
}
