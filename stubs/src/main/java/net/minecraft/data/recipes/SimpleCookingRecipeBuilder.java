// Stand-in for Minecraft 1.20.1's net.minecraft.data.recipes.SimpleCookingRecipeBuilder: a furnace/smoker/campfire recipe.
package net.minecraft.data.recipes;

import com.google.gson.JsonObject;

import net.minecraft.advancements.CriterionTriggerInstance;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.crafting.AbstractCookingRecipe;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.level.ItemLike;

public class SimpleCookingRecipeBuilder extends RecipeBuilder {
    private final Ingredient ingredient;
    private final float experience;
    private final int cookingTime;
    private final RecipeSerializer<? extends AbstractCookingRecipe> serializer;

    private SimpleCookingRecipeBuilder(RecipeCategory category, ItemLike result, Ingredient ingredient, float experience, int cookingTime,
                                       RecipeSerializer<? extends AbstractCookingRecipe> serializer) {
        super(category, result.m_5456_());
        this.ingredient = ingredient;
        this.experience = experience;
        this.cookingTime = cookingTime;
        this.serializer = serializer;
    }

    public static SimpleCookingRecipeBuilder m_247607_(Ingredient ingredient, RecipeCategory category, ItemLike result, float experience,
                                                       int cookingTime, RecipeSerializer<? extends AbstractCookingRecipe> serializer) {
        return new SimpleCookingRecipeBuilder(category, result, ingredient, experience, cookingTime, serializer);
    }

    public static SimpleCookingRecipeBuilder m_246179_(Ingredient ingredient, RecipeCategory category, ItemLike result, float experience, int cookingTime) {
        return m_247607_(ingredient, category, result, experience, cookingTime, RecipeSerializer.f_44091_);
    }

    @Override
    public SimpleCookingRecipeBuilder m_126132_(String name, CriterionTriggerInstance trigger) {
        super.m_126132_(name, trigger);
        return this;
    }

    @Override
    protected FinishedRecipe finish(ResourceLocation id, JsonObject advancement, ResourceLocation advancementId) {
        // Only edibility picks the book category. Minecraft also gives block items "blocks" from
        // smelting and blasting, makes smoking and campfire recipes "food", and never gives
        // blasting recipes "food".
        String book = result.m_41472_() ? "food" : "misc";
        return new FinishedRecipe() {
            public void m_7917_(JsonObject json) {
                json.addProperty("category", book);
                json.addProperty("cookingtime", cookingTime);
                json.addProperty("experience", experience);
                json.add("ingredient", ingredient.m_43942_());
                json.addProperty("result", String.valueOf(BuiltInRegistries.f_257033_.m_7981_(result)));
            }

            public ResourceLocation m_6445_() { return id; }

            public RecipeSerializer<?> m_6637_() { return serializer; }

            public JsonObject m_5860_() { return advancement; }

            public ResourceLocation m_6448_() { return advancementId; }
        };
    }
}
