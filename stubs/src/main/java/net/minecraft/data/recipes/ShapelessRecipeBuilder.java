// Stand-in for Minecraft 1.20.1's net.minecraft.data.recipes.ShapelessRecipeBuilder: a shapeless crafting recipe.
package net.minecraft.data.recipes;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import net.minecraft.advancements.CriterionTriggerInstance;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.level.ItemLike;

public class ShapelessRecipeBuilder extends RecipeBuilder {
    private final int count;
    private final List<Ingredient> ingredients = new ArrayList<>();

    public ShapelessRecipeBuilder(RecipeCategory category, ItemLike result, int count) {
        super(category, result.m_5456_());
        this.count = count;
    }

    public static ShapelessRecipeBuilder m_245498_(RecipeCategory category, ItemLike result) { return new ShapelessRecipeBuilder(category, result, 1); }

    public static ShapelessRecipeBuilder m_246517_(RecipeCategory category, ItemLike result, int count) { return new ShapelessRecipeBuilder(category, result, count); }

    public ShapelessRecipeBuilder m_126209_(ItemLike item) { return m_126186_(Ingredient.m_43929_(item)); }

    public ShapelessRecipeBuilder m_126186_(Ingredient ingredient) {
        ingredients.add(ingredient);
        return this;
    }

    @Override
    public ShapelessRecipeBuilder m_126132_(String name, CriterionTriggerInstance trigger) {
        super.m_126132_(name, trigger);
        return this;
    }

    private String bookCategory() {
        return switch (category) {
            case TOOLS, COMBAT -> "equipment";
            case BUILDING_BLOCKS -> "building";
            case REDSTONE -> "redstone";
            default -> "misc";
        };
    }

    @Override
    protected FinishedRecipe finish(ResourceLocation id, JsonObject advancement, ResourceLocation advancementId) {
        List<Ingredient> ing = List.copyOf(ingredients);
        String book = bookCategory();
        return new FinishedRecipe() {
            public void m_7917_(JsonObject json) {
                json.addProperty("category", book);
                JsonArray a = new JsonArray();
                for (Ingredient i : ing) a.add(i.m_43942_());
                json.add("ingredients", a);
                JsonObject r = new JsonObject();
                r.addProperty("item", String.valueOf(BuiltInRegistries.f_257033_.m_7981_(result)));
                if (count > 1) r.addProperty("count", count);
                json.add("result", r);
            }

            public ResourceLocation m_6445_() { return id; }

            public RecipeSerializer<?> m_6637_() { return RecipeSerializer.f_44079_; }

            public JsonObject m_5860_() { return advancement; }

            public ResourceLocation m_6448_() { return advancementId; }
        };
    }
}
