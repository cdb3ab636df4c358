/*
 * Advancement trigger registered as dawnera:eat_melon that has no conditions of its own: calling
 * trigger for a player meets every listening criterion whose player predicate passes. When read
 * from JSON only the player predicate is kept, and instance() builds a criterion with f_285567_ as
 * that predicate.
 */
package ru.dordalia.thedawnera.common.advancement;

import com.google.gson.JsonObject;

import net.minecraft.advancements.critereon.AbstractCriterionTriggerInstance;
import net.minecraft.advancements.critereon.ContextAwarePredicate;
import net.minecraft.advancements.critereon.DeserializationContext;
import net.minecraft.advancements.critereon.SimpleCriterionTrigger;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;

public class CriteriaTriggerEatMelon extends SimpleCriterionTrigger<CriteriaTriggerEatMelon.Instance> {

    static final ResourceLocation ID = new ResourceLocation("dawnera", "eat_melon");

    @Override
    protected Instance m_7214_(JsonObject pJson, ContextAwarePredicate player, DeserializationContext pContext) {
        return new Instance(player);
    }



    public void trigger(ServerPlayer player){
        // The test accepts every instance, since this criterion has nothing else to check.
        super.m_66234_(player, i -> true);
    }

    @Override
    public ResourceLocation m_7295_() {
        return ID;
    }

    public static <T extends Entity> CriteriaTriggerEatMelon.Instance instance() {
        // The type parameter T is unused by the body; the criterion always uses f_285567_.
        return new CriteriaTriggerEatMelon.Instance(ContextAwarePredicate.f_285567_);
    }

    public static class Instance extends AbstractCriterionTriggerInstance {

        public Instance(ContextAwarePredicate player) {
            super(CriteriaTriggerEatMelon.ID, player);
        }
    }
}
