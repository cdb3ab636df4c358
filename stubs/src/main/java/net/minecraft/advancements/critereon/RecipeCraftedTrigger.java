// Stand-in for Minecraft 1.20.1's net.minecraft.advancements.critereon.RecipeCraftedTrigger: a player crafted a recipe.
package net.minecraft.advancements.critereon;

import com.google.gson.JsonObject;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;

public class RecipeCraftedTrigger extends SimpleCriterionTrigger<RecipeCraftedTrigger.TriggerInstance> {
    static final ResourceLocation ID = new ResourceLocation("recipe_crafted");

    public ResourceLocation m_7295_() { return ID; }

    protected TriggerInstance m_7214_(JsonObject json, ContextAwarePredicate player, DeserializationContext context) {
        // Only "recipe_id" is read, unlike Minecraft, which also reads "ingredients" item
        // predicates.
        return new TriggerInstance(player, new ResourceLocation(json.get("recipe_id").getAsString()));
    }

    /**
     * No crafted stacks are passed, so ingredients are never tested, unlike Minecraft.
     */
    public void m_280567_(ServerPlayer player, ResourceLocation recipe) {
        m_66234_(player, i -> i.recipeId.equals(recipe));
    }

    public static class TriggerInstance extends AbstractCriterionTriggerInstance {
        private final ResourceLocation recipeId;

        public TriggerInstance(ContextAwarePredicate player, ResourceLocation recipeId) {
            super(ID, player);
            this.recipeId = recipeId;
        }

        public static TriggerInstance m_280097_(ResourceLocation recipeId) {
            return new TriggerInstance(ContextAwarePredicate.f_285567_, recipeId);
        }

        @Override
        public JsonObject m_7683_(SerializationContext context) {
            JsonObject json = super.m_7683_(context);
            json.addProperty("recipe_id", recipeId.toString());
            return json;
        }
    }
}
