// Stand-in for Minecraft 1.20.1's net.minecraft.advancements.critereon.ItemPredicate: tests a stack's item (set) or tag;
// (de)serialised as {"items": [...], "tag": "ns:tag"}.
package net.minecraft.advancements.critereon;

import java.util.LinkedHashSet;
import java.util.Set;

import javax.annotation.Nullable;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;

public class ItemPredicate {
    public static final ItemPredicate f_45028_ = new ItemPredicate(null, null);
    @Nullable
    private final TagKey<Item> tag;
    @Nullable
    private final Set<Item> items;

    public ItemPredicate(@Nullable TagKey<Item> tag, @Nullable Set<Item> items) {
        this.tag = tag;
        this.items = items;
    }

    /**
     * Only tag and item set are tested here, unlike Minecraft's predicate, which also checks
     * count, durability, enchantments, potion and NBT.
     */
    public boolean m_45049_(ItemStack stack) {
        if (this == f_45028_) return true;
        if (tag != null && !stack.m_204117_(tag)) return false;
        return items == null || items.contains(stack.m_41720_());
    }

    public JsonElement m_45048_() {
        if (this == f_45028_) return JsonNull.INSTANCE;
        JsonObject json = new JsonObject();
        if (items != null) {
            JsonArray a = new JsonArray();
            for (Item i : items) a.add(String.valueOf(BuiltInRegistries.f_257033_.m_7981_(i)));
            json.add("items", a);
        }
        if (tag != null) json.addProperty("tag", tag.f_203868_().toString());
        return json;
    }

    public static ItemPredicate m_45051_(@Nullable JsonElement element) {
        if (element == null || element.isJsonNull()) return f_45028_;
        JsonObject json = element.getAsJsonObject();
        Set<Item> items = null;
        if (json.has("items")) {
            items = new LinkedHashSet<>();
            for (JsonElement e : json.getAsJsonArray("items")) {
                Item i = BuiltInRegistries.f_257033_.m_7745_(new ResourceLocation(e.getAsString()));
                // Unknown ids are skipped when the registry gives null, unlike Minecraft, which
                // throws a JSON syntax error for them.
                if (i != null) items.add(i);
            }
        }
        // Only "items" and "tag" are read; fields such as "count" or "nbt" are ignored.
        TagKey<Item> tag = json.has("tag") ? TagKey.m_203882_(Registries.f_256913_, new ResourceLocation(json.get("tag").getAsString())) : null;
        return new ItemPredicate(tag, items);
    }

    public static ItemPredicate[] m_45055_(@Nullable JsonElement element) {
        if (element == null || element.isJsonNull()) return new ItemPredicate[0];
        JsonArray a = element.getAsJsonArray();
        ItemPredicate[] out = new ItemPredicate[a.size()];
        for (int i = 0; i < out.length; i++) out[i] = m_45051_(a.get(i));
        return out;
    }

    public static class Builder {
        @Nullable
        private Set<Item> items;
        @Nullable
        private TagKey<Item> tag;

        public static Builder m_45068_() { return new Builder(); }

        public Builder m_151445_(ItemLike... items) {
            this.items = new LinkedHashSet<>();
            for (ItemLike i : items) this.items.add(i.m_5456_());
            return this;
        }

        public Builder m_204145_(TagKey<Item> tag) {
            this.tag = tag;
            return this;
        }

        public ItemPredicate m_45077_() { return new ItemPredicate(tag, items); }
    }
}
