// Stand-in for Minecraft 1.20.1's net.minecraft.advancements.critereon.RecipeUnlockedTrigger: a player unlocked a recipe.
package net.minecraft.advancements.critereon;

import com.google.gson.JsonObject;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;

public class RecipeUnlockedTrigger extends SimpleCriterionTrigger<RecipeUnlockedTrigger.TriggerInstance> {
    static final ResourceLocation ID = new ResourceLocation("recipe_unlocked");

    public ResourceLocation m_7295_() { return ID; }

    protected TriggerInstance m_7214_(JsonObject json, ContextAwarePredicate player, DeserializationContext context) {
        return new TriggerInstance(player, new ResourceLocation(json.get("recipe").getAsString()));
    }

    /**
     * Takes a recipe id, unlike Minecraft's trigger, which takes the recipe itself and compares
     * its id.
     */
    public void m_63718_(ServerPlayer player, ResourceLocation recipe) {
        m_66234_(player, i -> i.recipe.equals(recipe));
    }

    public static TriggerInstance m_63728_(ResourceLocation recipe) {
        return new TriggerInstance(ContextAwarePredicate.f_285567_, recipe);
    }

    public static class TriggerInstance extends AbstractCriterionTriggerInstance {
        private final ResourceLocation recipe;

        public TriggerInstance(ContextAwarePredicate player, ResourceLocation recipe) {
            super(ID, player);
            this.recipe = recipe;
        }

        @Override
        public JsonObject m_7683_(SerializationContext context) {
            JsonObject json = super.m_7683_(context);
            json.addProperty("recipe", recipe.toString());
            return json;
        }
    }
}
