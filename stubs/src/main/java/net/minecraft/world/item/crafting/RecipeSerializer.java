// Stand-in for Minecraft 1.20.1's net.minecraft.world.item.crafting.RecipeSerializer: a recipe type id (the "type" field
// of recipe JSON).
package net.minecraft.world.item.crafting;

import net.minecraft.resources.ResourceLocation;

public interface RecipeSerializer<T> {
    RecipeSerializer<?> f_44079_ = of("crafting_shapeless");
    RecipeSerializer<AbstractCookingRecipe> f_44091_ = of("smelting");
    RecipeSerializer<AbstractCookingRecipe> f_44092_ = of("blasting");
    RecipeSerializer<AbstractCookingRecipe> f_44093_ = of("smoking");
    RecipeSerializer<AbstractCookingRecipe> f_44094_ = of("campfire_cooking");

    ResourceLocation id();

    private static <T> RecipeSerializer<T> of(String name) {
        ResourceLocation id = new ResourceLocation(name);
        return () -> id;
    }
}
