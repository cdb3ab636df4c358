// Stand-in for Minecraft 1.20.1's net.minecraft.world.item.crafting.Ingredient: items or an item tag a recipe accepts.
package net.minecraft.world.item.crafting;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import javax.annotation.Nullable;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;

public class Ingredient implements Predicate<ItemStack> {
    private final List<Item> items;
    @Nullable
    private final TagKey<Item> tag;

    private Ingredient(List<Item> items, @Nullable TagKey<Item> tag) {
        this.items = items;
        this.tag = tag;
    }

    public static Ingredient m_43929_(ItemLike... items) {
        List<Item> list = new ArrayList<>();
        for (ItemLike i : items) list.add(i.m_5456_());
        return new Ingredient(list, null);
    }

    public static Ingredient m_204132_(TagKey<Item> tag) { return new Ingredient(List.of(), tag); }

    public boolean test(@Nullable ItemStack stack) {
        if (stack == null) return false;
        // An ingredient with no items and no tag matches nothing here; Minecraft's empty
        // ingredient matches the empty stack.
        return tag != null ? stack.m_204117_(tag) : items.contains(stack.m_41720_());
    }

    public JsonElement m_43942_() {
        if (tag != null) {
            JsonObject o = new JsonObject();
            o.addProperty("tag", tag.f_203868_().toString());
            return o;
        }
        if (items.size() == 1) return itemJson(items.get(0));
        JsonArray a = new JsonArray();
        for (Item i : items) a.add(itemJson(i));
        return a;
    }

    private static JsonObject itemJson(Item i) {
        JsonObject o = new JsonObject();
        o.addProperty("item", String.valueOf(BuiltInRegistries.f_257033_.m_7981_(i)));
        return o;
    }
}
