// Stand-in for Minecraft 1.20.1's net.minecraft.advancements.AdvancementRewards: what completing an advancement gives
// (experience and unlocked recipes, kept as data).
package net.minecraft.advancements;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import net.minecraft.resources.ResourceLocation;

public class AdvancementRewards {
    public static final AdvancementRewards f_9978_ = new AdvancementRewards(0, List.of());
    private final int experience;
    private final List<ResourceLocation> recipes;

    public AdvancementRewards(int experience, List<ResourceLocation> recipes) {
        this.experience = experience;
        this.recipes = List.copyOf(recipes);
    }

    public int experience() { return experience; }

    public List<ResourceLocation> recipes() { return recipes; }

    public JsonElement m_9997_() {
        // This tests content, so any rewards with no experience and no recipes give null.
        // Minecraft tests only for the shared empty instance and writes an empty object otherwise.
        if (experience == 0 && recipes.isEmpty()) return JsonNull.INSTANCE;
        JsonObject json = new JsonObject();
        if (experience != 0) json.addProperty("experience", experience);
        if (!recipes.isEmpty()) {
            JsonArray a = new JsonArray();
            recipes.forEach(r -> a.add(r.toString()));
            json.add("recipes", a);
        }
        return json;
    }

    /**
     * Loot and function entries are not read here, though Minecraft reads both.
     */
    public static AdvancementRewards m_9991_(JsonObject json) {
        List<ResourceLocation> recipes = new ArrayList<>();
        if (json.has("recipes")) json.getAsJsonArray("recipes").forEach(e -> recipes.add(new ResourceLocation(e.getAsString())));
        return new AdvancementRewards(json.has("experience") ? json.get("experience").getAsInt() : 0, recipes);
    }

    public static class Builder {
        private int experience;
        private final List<ResourceLocation> recipes = new ArrayList<>();

        public static Builder m_10005_(int experience) { return new Builder().m_10007_(experience); }

        public static Builder m_10009_(ResourceLocation recipe) { return new Builder().m_10011_(recipe); }

        public Builder m_10007_(int experience) {
            this.experience += experience;
            return this;
        }

        public Builder m_10011_(ResourceLocation recipe) {
            recipes.add(recipe);
            return this;
        }

        public AdvancementRewards m_10004_() { return new AdvancementRewards(experience, recipes); }
    }
}
