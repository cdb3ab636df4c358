// Stand-in for Minecraft 1.20.1's net.minecraft.data.recipes.RecipeBuilder: shared recipe builder behaviour (id from the
// result, the unlock advancement).
package net.minecraft.data.recipes;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Consumer;

import com.google.gson.JsonObject;

import net.minecraft.advancements.Advancement;
import net.minecraft.advancements.AdvancementRewards;
import net.minecraft.advancements.CriterionTriggerInstance;
import net.minecraft.advancements.critereon.RecipeUnlockedTrigger;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;

public abstract class RecipeBuilder {
    public static final ResourceLocation f_236353_ = new ResourceLocation("recipes/root");
    protected final Map<String, CriterionTriggerInstance> criteria = new LinkedHashMap<>();
    protected final RecipeCategory category;
    protected final Item result;

    protected RecipeBuilder(RecipeCategory category, Item result) {
        this.category = category;
        this.result = result;
    }

    public RecipeBuilder m_126132_(String name, CriterionTriggerInstance trigger) {
        criteria.put(name, trigger);
        return this;
    }

    public void m_176498_(Consumer<FinishedRecipe> writer) { m_126140_(writer, BuiltInRegistries.f_257033_.m_7981_(result)); }

    public void m_126140_(Consumer<FinishedRecipe> writer, ResourceLocation id) {
        if (criteria.isEmpty()) throw new IllegalStateException("No way of obtaining recipe " + id);
        Advancement.Builder adv = Advancement.Builder.m_138353_().m_138396_(f_236353_)
                .m_138386_("has_the_recipe", RecipeUnlockedTrigger.m_63728_(id))
                .m_138354_(AdvancementRewards.Builder.m_10009_(id));
        criteria.forEach(adv::m_138386_);
        // One group holds every criterion, so any one of them grants the advancement; Minecraft
        // adds has_the_recipe after the criteria given to m_126132_, but this lists it first.
        String[][] req = new String[1][];
        req[0] = new String[criteria.size() + 1];
        req[0][0] = "has_the_recipe";
        int i = 1;
        for (String k : criteria.keySet()) req[0][i++] = k;
        adv.m_138360_(req);
        JsonObject advJson = adv.m_138400_();
        ResourceLocation advId = id.m_246208_("recipes/" + category.m_247710_() + "/");
        writer.accept(finish(id, advJson, advId));
    }

    protected abstract FinishedRecipe finish(ResourceLocation id, JsonObject advancement, ResourceLocation advancementId);
}
