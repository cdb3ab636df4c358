/*
 * Advancement trigger registered as dawnera:meet_mob whose criteria hold an entity predicate.
 * trigger builds one LootContext from the player and the met entity, and each listening instance
 * is met only when its predicate matches that context. The predicate is read from JSON under the
 * key "entity" in m_7214_ and written back under the same key in m_7683_. Two factories build
 * instances that match either a single entity type, given through a Supplier, or any type in a
 * tag.
 */
package ru.dordalia.thedawnera.common.advancement;

import com.google.gson.JsonObject;

import java.util.function.Supplier;

import net.minecraft.advancements.critereon.AbstractCriterionTriggerInstance;
import net.minecraft.advancements.critereon.ContextAwarePredicate;
import net.minecraft.advancements.critereon.DeserializationContext;
import net.minecraft.advancements.critereon.EntityPredicate;
import net.minecraft.advancements.critereon.SerializationContext;
import net.minecraft.advancements.critereon.SimpleCriterionTrigger;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.storage.loot.LootContext;

public class CriteriaTriggerMeetMob extends SimpleCriterionTrigger<CriteriaTriggerMeetMob.Instance> {

    static final ResourceLocation ID = new ResourceLocation("dawnera", "meet_mob");

    @Override
    protected CriteriaTriggerMeetMob.Instance m_7214_(JsonObject pJson, ContextAwarePredicate player, DeserializationContext pContext) {
        return new CriteriaTriggerMeetMob.Instance(player, EntityPredicate.m_285855_(pJson, "entity", pContext));
    }



    public void trigger(ServerPlayer player, Entity entity){
        // The context is built once per call and shared by every instance tested.
        LootContext context = EntityPredicate.m_36616_(player, entity);
        super.m_66234_(player, i -> i.matches(player, context));
    }

    @Override
    public ResourceLocation m_7295_() {
        return ID;
    }

    public static <T extends Entity> CriteriaTriggerMeetMob.Instance instance(Supplier<EntityType<T>> type) {
        // The Supplier is resolved here with get(), so the type must already exist when instance
        // is called.
        return new CriteriaTriggerMeetMob.Instance(ContextAwarePredicate.f_285567_, EntityPredicate.m_285787_(EntityPredicate.Builder.m_36633_().m_36636_(type.get()).m_36662_()));
    }

    public static CriteriaTriggerMeetMob.Instance instance(TagKey<EntityType<?>> type) {
        return new CriteriaTriggerMeetMob.Instance(ContextAwarePredicate.f_285567_,
                EntityPredicate.m_285787_(EntityPredicate.Builder.m_36633_().m_204077_(type).m_36662_()));
    }

    public static class Instance extends AbstractCriterionTriggerInstance {

        /**
         * Set only by the constructor and used both for matching and for writing JSON.
         */
        private ContextAwarePredicate entityPredicate;

        public Instance(ContextAwarePredicate player, ContextAwarePredicate entity) {
            super(CriteriaTriggerMeetMob.ID, player);
            this.entityPredicate = entity;
        }

        public JsonObject m_7683_(SerializationContext pConditions) {
            JsonObject jsonobject = super.m_7683_(pConditions);
            // Written under "entity", the same key m_7214_ reads, so a written criterion reads
            // back the same.
            jsonobject.add("entity", this.entityPredicate.m_286026_(pConditions));
            return jsonobject;
        }

        /**
         * The result rests only on the entity predicate applied to the context.
         */
        public boolean matches(ServerPlayer player, LootContext context) {
            return this.entityPredicate.m_285831_(context);
        }
    }
}
