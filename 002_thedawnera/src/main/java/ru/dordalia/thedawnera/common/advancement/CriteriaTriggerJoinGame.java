/*
 * Advancement trigger registered as dawnera:join_game with no conditions beyond the player
 * predicate, so each call to trigger meets every listening criterion that predicate allows.
 * m_7214_ ignores the JSON body, and instance() builds a criterion using f_285567_.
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

public class CriteriaTriggerJoinGame extends SimpleCriterionTrigger<CriteriaTriggerJoinGame.Instance> {

    static final ResourceLocation ID = new ResourceLocation("dawnera", "join_game");

    @Override
    protected Instance m_7214_(JsonObject pJson, ContextAwarePredicate player, DeserializationContext pContext) {
        return new Instance(player);
    }



    public void trigger(ServerPlayer player){
        // Every instance passes this test.
        super.m_66234_(player, i -> true);
    }

    @Override
    public ResourceLocation m_7295_() {
        return ID;
    }

    public static <T extends Entity> Instance instance() {
        // The generic T plays no part; the result is always the same kind of instance.
        return new Instance(ContextAwarePredicate.f_285567_);
    }

    public static class Instance extends AbstractCriterionTriggerInstance {

        public Instance(ContextAwarePredicate player) {
            super(CriteriaTriggerJoinGame.ID, player);
        }
    }
}
