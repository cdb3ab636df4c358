// Stand-in for Minecraft 1.20.1's net.minecraft.data.recipes.RecipeProvider: writes every built recipe to
// data/<ns>/recipes/<path>.json and its unlock advancement to data/<ns>/advancements/<advancement path>.json.
package net.minecraft.data.recipes;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CompletableFuture;
import java.util.function.Consumer;

import net.minecraft.advancements.critereon.InventoryChangeTrigger;
import net.minecraft.advancements.critereon.ItemPredicate;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.data.CachedOutput;
import net.minecraft.data.DataProvider;
import net.minecraft.data.PackOutput;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.ItemLike;

public abstract class RecipeProvider implements DataProvider {
    protected final PackOutput.PathProvider f_244513_;
    protected final PackOutput.PathProvider f_244200_;

    public RecipeProvider(PackOutput output) {
        this.f_244513_ = output.m_245269_(PackOutput.Target.DATA_PACK, "recipes");
        this.f_244200_ = output.m_245269_(PackOutput.Target.DATA_PACK, "advancements");
    }

    protected abstract void m_245200_(Consumer<FinishedRecipe> writer);

    public CompletableFuture<?> m_213708_(CachedOutput output) {
        Set<ResourceLocation> seen = new HashSet<>();
        List<CompletableFuture<?>> futures = new ArrayList<>();
        m_245200_(recipe -> {
            if (!seen.add(recipe.m_6445_())) throw new IllegalStateException("Duplicate recipe " + recipe.m_6445_());
            futures.add(DataProvider.m_253162_(output, recipe.m_125966_(), f_244513_.m_245731_(recipe.m_6445_())));
            if (recipe.m_5860_() != null) futures.add(DataProvider.m_253162_(output, recipe.m_5860_(), f_244200_.m_245731_(recipe.m_6448_())));
        });
        return CompletableFuture.allOf(futures.toArray(CompletableFuture[]::new));
    }

    protected static InventoryChangeTrigger.TriggerInstance m_125977_(ItemLike item) {
        return InventoryChangeTrigger.TriggerInstance.m_43197_(ItemPredicate.Builder.m_45068_().m_151445_(item).m_45077_());
    }

    protected static String m_176602_(ItemLike item) {
        return "has_" + BuiltInRegistries.f_257033_.m_7981_(item.m_5456_()).m_135815_();
    }

    public String m_6055_() { return "Recipes"; }
}
