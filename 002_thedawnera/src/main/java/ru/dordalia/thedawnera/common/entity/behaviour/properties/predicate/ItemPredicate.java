/*
 * Matches item stacks against either one registry item or one item tag, optionally requiring a
 * condition on a mob, with an ignore flag on matches. One test overload checks only the stack. The
 * other also applies the mob condition. The nested Deserializer builds the item form from "ID" or
 * the tag form from "Tag" and reads "Conditions" through MobCondition.parsePredicate. parseItem
 * and parseItems convert one named member, or each element of it, through TDEGsonUtils.GSON.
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
import java.util.function.Predicate;
import java.util.function.Supplier;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.ForgeRegistries;

import ru.dordalia.thedawnera.common.entity.behaviour.properties.misc.MobCondition;
import ru.dordalia.thedawnera.common.io.json.TDEGsonUtils;
import ru.dordalia.thedawnera.common.utils.TagUtils;

public class ItemPredicate {
    private Supplier<Item> item;
    private TagKey<Item> tag;
    /**
     * May be null. Only the two-argument test reads it, and it treats null as no condition.
     */
    private Predicate<Entity> condition;
    private boolean ignore;

    public ItemPredicate(Supplier<Item> item, Predicate<Entity> condition) {
        this.item = item;
        this.condition = condition;
    }

    public ItemPredicate(TagKey<Item> tag, Predicate<Entity> condition) {
        this.tag = tag;
        this.condition = condition;
    }

    /**
     * Ignores condition entirely. A set tag decides the result on its own, so item is consulted
     * only when tag is null.
     */
    public boolean test(ItemStack itemStack) {
        if (tag != null) {
            if (itemStack.m_204117_(tag))
                return !ignore;
            else
                return false;
        }

        if (item != null) {
            if (item.get() == itemStack.m_41720_())
                return !ignore;
            else
                return false;
        }

        return false;
    }

    /**
     * A stack matching the tag but failing the condition skips both returns and falls through to
     * the item check. For a tag-built predicate item is null, so the result is false. Example: tag
     * matches, condition null, ignore false gives true. The same stack with a failing condition
     * gives false.
     */
    public boolean test(LivingEntity mob, ItemStack itemStack) {
        if (tag != null) {
            if (itemStack.m_204117_(tag)) {
                if (condition == null) return !ignore;
                if (condition.test(mob)) return !ignore;
            } else
                return false;
        }

        if (item != null) {
            // The identity comparison works because the registry holds one Item instance per ID,
            // memoized on first get().
            if (item.get() == itemStack.m_41720_()) {
                if (condition == null) return !ignore;
                if (condition.test(mob)) return !ignore;
            } else
                return false;
        }

        return false;
    }

    public ItemPredicate setIgnore(boolean ignore) {
        this.ignore = ignore;
        return this;
    }

    public static class Deserializer implements JsonDeserializer<ItemPredicate> {
        @Override
        public ItemPredicate deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            // A single primitive is read as its ID.
            if (json.isJsonPrimitive()) json = TDEGsonUtils.idObject(json);
            // Arrays and any object without "ID" or "Tag" reach the final return null.
            if(json.isJsonObject()){
                JsonObject jsonObject = json.getAsJsonObject();

                // "ID" takes precedence over "Tag". The registry lookup is memoized and runs on
                // the first get(). "Ignore" is false when missing.
                if (jsonObject.has("ID")) {
                    return new ItemPredicate(Suppliers.memoize(() -> ForgeRegistries.ITEMS.getValue(new ResourceLocation(jsonObject.get("ID").getAsString()))),
                            MobCondition.parsePredicate(Entity.class, jsonObject, "Conditions")).setIgnore(jsonObject.has("Ignore") ? jsonObject.get("Ignore").getAsBoolean() : false);
                } else if (jsonObject.has("Tag")) {
                    TagKey<Item> itemKey = TagUtils.itemTag(jsonObject.get("Tag").getAsString());

                    // A null key from TagUtils.itemTag falls through to return null.
                    if (itemKey != null) {
                        return new ItemPredicate(itemKey,
                                MobCondition.parsePredicate(Entity.class, jsonObject, "Conditions")).setIgnore(jsonObject.has("Ignore") ? jsonObject.get("Ignore").getAsBoolean() : false);
                    }
                }
            }

            return null;
        }
    }

    /**
     * Returns null when the key is absent, and otherwise whatever the deserializer returns for
     * that value, which can also be null.
     */
    public static ItemPredicate parseItem(JsonObject jsonObject, String name) {
        if (jsonObject.has(name))
            return TDEGsonUtils.GSON.fromJson(jsonObject.get(name), ItemPredicate.class);

        return null;
    }

    public static List<ItemPredicate> parseItems(JsonObject jsonObject, String name) {
        List<ItemPredicate> items = new LinkedList<>();

        if (jsonObject.has(name)) {
            JsonElement itemsJson = jsonObject.get(name);
            JsonArray itemsJsonArray;
            // An absent key, a JSON object or JSON null yields an empty list.
            if (itemsJson.isJsonArray()) {
                itemsJsonArray = itemsJson.getAsJsonArray();

                for (JsonElement jsonElement : itemsJsonArray) {
                    ItemPredicate predicate = TDEGsonUtils.GSON.fromJson(jsonElement, ItemPredicate.class);
                    // Null results from array elements are dropped, so an array of three where one
                    // is unreadable gives a list of two.
                    if (predicate != null)
                        items.add(predicate);
                }
            } else if (itemsJson.isJsonPrimitive()) {
                // The single-primitive result is added without a null check.
                items.add(TDEGsonUtils.GSON.fromJson(itemsJson, ItemPredicate.class));
            }
        }

        return items;
    }
}
