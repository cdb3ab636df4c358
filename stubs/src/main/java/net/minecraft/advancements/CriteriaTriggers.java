// Stand-in for Minecraft 1.20.1's net.minecraft.advancements.CriteriaTriggers: the trigger registry (vanilla triggers the
// mod and its advancements use, plus what mods register).
package net.minecraft.advancements;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.annotation.Nullable;

import net.minecraft.advancements.critereon.InventoryChangeTrigger;
import net.minecraft.advancements.critereon.KilledTrigger;
import net.minecraft.advancements.critereon.RecipeCraftedTrigger;
import net.minecraft.advancements.critereon.TameAnimalTrigger;
import net.minecraft.advancements.critereon.UsingItemTrigger;
import net.minecraft.resources.ResourceLocation;

public class CriteriaTriggers {
    private static final Map<ResourceLocation, CriterionTrigger<?>> CRITERIA = new ConcurrentHashMap<>();
    /**
     * Only these six vanilla triggers are registered in this stub, so m_10597_ gives null for
     * every other vanilla trigger id that Minecraft would find.
     */
    public static final TameAnimalTrigger f_10590_ = m_10595_(new TameAnimalTrigger());
    public static final InventoryChangeTrigger f_10570_ = m_10595_(new InventoryChangeTrigger());
    public static final KilledTrigger f_10568_ = m_10595_(new KilledTrigger(KilledTrigger.PLAYER_KILLED_ENTITY));
    public static final RecipeCraftedTrigger f_279642_ = m_10595_(new RecipeCraftedTrigger());
    public static final UsingItemTrigger f_163880_ = m_10595_(new UsingItemTrigger());
    public static final net.minecraft.advancements.critereon.RecipeUnlockedTrigger f_10584_ = m_10595_(new net.minecraft.advancements.critereon.RecipeUnlockedTrigger());

    public static <T extends CriterionTrigger<?>> T m_10595_(T trigger) {
        if (CRITERIA.containsKey(trigger.m_7295_())) throw new IllegalArgumentException("Duplicate criterion id " + trigger.m_7295_());
        CRITERIA.put(trigger.m_7295_(), trigger);
        return trigger;
    }

    @Nullable
    public static <T extends CriterionTriggerInstance> CriterionTrigger<T> m_10597_(ResourceLocation id) {
        @SuppressWarnings("unchecked")
        CriterionTrigger<T> t = (CriterionTrigger<T>) CRITERIA.get(id);
        return t;
    }

    public static Iterable<? extends CriterionTrigger<?>> m_10594_() { return CRITERIA.values(); }
}
