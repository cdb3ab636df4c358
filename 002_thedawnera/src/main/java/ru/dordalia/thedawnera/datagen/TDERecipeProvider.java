/*
 * Writes cooking and crafting recipes for the mod's foods to the generator's recipe output. The
 * generate method calls cooking once for each raw-to-cooked pair, and cooking calls cook three
 * times with a different serializer, time and id suffix. The three shapeless dishes are then built
 * directly. Every recipe is unlocked by having its first ingredient, and every cooking recipe
 * gives 0.35 experience.
 */
package ru.dordalia.thedawnera.datagen;

import java.util.function.Consumer;
import java.util.function.Supplier;

import net.minecraft.data.DataGenerator;
import net.minecraft.data.recipes.FinishedRecipe;
import net.minecraft.data.recipes.RecipeCategory;
import net.minecraft.data.recipes.RecipeProvider;
import net.minecraft.data.recipes.ShapelessRecipeBuilder;
import net.minecraft.data.recipes.SimpleCookingRecipeBuilder;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.AbstractCookingRecipe;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraftforge.registries.ForgeRegistries;

import ru.dordalia.thedawnera.common.item.TDEItems;

/**
 * Generates data/dawnera/recipes: cooking of every raw food in the furnace, smoker and campfire,
 * and the three crafted dishes. Each recipe id is the path of its result, so the psittaco recipe
 * is "dawnera:psittaco", the id the psitaco_bell advancement names.
 */
public class TDERecipeProvider extends RecipeProvider {

    /**
     * Creating the provider also registers it with the generator.
     */
    public TDERecipeProvider(boolean run, DataGenerator dataGenerator) {
        super(dataGenerator.getPackOutput());
        // The run flag is handed to the generator, as in the loot provider.
        dataGenerator.addProvider(run, this);
    }

    @Override
    protected void m_245200_(Consumer<FinishedRecipe> writer) {
        // Seven pairs give twenty-one cooking recipes. Each supplier must already resolve to a
        // registered item when generation runs.
        cooking(writer, TDEItems.RAW_STURGEON, TDEItems.COOKED_STURGEON);
        cooking(writer, TDEItems.PSITTACOSAURUS_MEAT, TDEItems.COOKED_PSITTACOSAURUS_MEAT);
        cooking(writer, TDEItems.STRUTHIOMIMUS_MEAT, TDEItems.COOKED_STRUTHIOMIMUS_MEAT);
        cooking(writer, TDEItems.RAW_COELACANTH, TDEItems.COOKED_COELACANTH);
        cooking(writer, TDEItems.RAW_SABERTOOTH_SALMON, TDEItems.COOKED_SABERTOOTH_SALMON);
        cooking(writer, TDEItems.RAW_ALLIGATOR_GAR, TDEItems.COOKED_ALLIGATOR_GAR);
        cooking(writer, TDEItems.RAW_DODO, TDEItems.COOKED_DODO);

        // Two ingredients in any order. The unlock criterion is named after the cooked meat and is
        // met once the player has that item.
        ShapelessRecipeBuilder.m_245498_(RecipeCategory.FOOD, TDEItems.PSITTACO.get())
                .m_126209_(TDEItems.COOKED_PSITTACOSAURUS_MEAT.get())
                .m_126209_(Items.f_42406_)
                .m_126132_(m_176602_(TDEItems.COOKED_PSITTACOSAURUS_MEAT.get()), m_125977_(TDEItems.COOKED_PSITTACOSAURUS_MEAT.get()))
                .m_176498_(writer);
        ShapelessRecipeBuilder.m_245498_(RecipeCategory.FOOD, TDEItems.CAVIAR_SANDWICH.get())
                .m_126209_(TDEItems.BOWL_OF_CAVIAR.get())
                .m_126209_(Items.f_42406_)
                .m_126132_(m_176602_(TDEItems.BOWL_OF_CAVIAR.get()), m_125977_(TDEItems.BOWL_OF_CAVIAR.get()))
                .m_176498_(writer);
        // Three ingredients, one of each. As with the other dishes, only the first ingredient
        // unlocks the recipe.
        ShapelessRecipeBuilder.m_245498_(RecipeCategory.FOOD, TDEItems.BOWL_OF_SABERTOOTH_SALMON_SOUP.get())
                .m_126209_(TDEItems.COOKED_SABERTOOTH_SALMON.get())
                .m_126209_(Items.f_42620_)
                .m_126209_(Items.f_42399_)
                .m_126132_(m_176602_(TDEItems.COOKED_SABERTOOTH_SALMON.get()), m_125977_(TDEItems.COOKED_SABERTOOTH_SALMON.get()))
                .m_176498_(writer);
    }

    /**
     * Furnace (200 ticks) keeps the default id; smoker (100) and campfire (600) get a suffix, so
     * the three ids differ.
     */
    private void cooking(Consumer<FinishedRecipe> writer, Supplier<Item> raw, Supplier<Item> cooked) {
        // Times are in ticks: 200 is ten seconds, 100 is five and 600 is thirty.
        cook(writer, raw.get(), cooked.get(), RecipeSerializer.f_44091_, 200, "");
        cook(writer, raw.get(), cooked.get(), RecipeSerializer.f_44093_, 100, "_from_smoking");
        cook(writer, raw.get(), cooked.get(), RecipeSerializer.f_44094_, 600, "_from_campfire_cooking");
    }

    private void cook(Consumer<FinishedRecipe> writer, Item raw, Item cooked, RecipeSerializer<? extends AbstractCookingRecipe> serializer, int time, String suffix) {
        // The id is the cooked item's registry path plus the suffix. A cooked item with path p
        // gets p, p_from_smoking and p_from_campfire_cooking, so two raw items cooking into the
        // same result would produce the same ids.
        SimpleCookingRecipeBuilder.m_247607_(Ingredient.m_43929_(raw), RecipeCategory.FOOD, cooked, 0.35F, time, serializer)
                .m_126132_(m_176602_(raw), m_125977_(raw))
                .m_126140_(writer, new ResourceLocation("dawnera", ForgeRegistries.ITEMS.getKey(cooked).m_135815_() + suffix));
    }
}
