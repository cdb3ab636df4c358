/*
 * Advancement trigger registered as dawnera:name_mob. A criterion matches when the entity passes
 * its entity predicate and TDEUtils.isEntityNamedAs accepts at least one name from its list. The
 * predicate is stored in JSON under "entity" and the names under "customName" as a string array,
 * both read in m_7214_ and written in m_7683_ through TDEGsonUtils.GSON. Factories build instances
 * for one entity type, given through a Supplier, or for a tag, each with the given name list.
 */
package ru.dordalia.thedawnera.common.advancement;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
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

import ru.dordalia.thedawnera.common.io.json.TDEGsonUtils;
import ru.dordalia.thedawnera.common.utils.TDEUtils;

public class CriteriaTriggerNameMob extends SimpleCriterionTrigger<CriteriaTriggerNameMob.Instance> {

    static final ResourceLocation ID = new ResourceLocation("dawnera", "name_mob");

    @Override
    protected CriteriaTriggerNameMob.Instance m_7214_(JsonObject pJson, ContextAwarePredicate player, DeserializationContext pContext) {
        // The TypeToken tells Gson the target is ArrayList<String>, so the elements come back as
        // strings.
        return new CriteriaTriggerNameMob.Instance(player,
                EntityPredicate.m_285855_(pJson, "entity", pContext),
                TDEGsonUtils.GSON.fromJson(pJson.get("customName"), new TypeToken<ArrayList<String>>(){}.getType()));
    }



    public void trigger(ServerPlayer player, Entity entity){
        LootContext context = EntityPredicate.m_36616_(player, entity);
        // The entity serves the name check and the context serves the predicate; both are passed
        // because matches needs each.
        super.m_66234_(player, i -> i.matches(player, entity, context));
    }

    @Override
    public ResourceLocation m_7295_() {
        return ID;
    }

    public static <T extends Entity> CriteriaTriggerNameMob.Instance instance(Supplier<EntityType<T>> type, List<String> names) {
        // The Supplier is resolved at this call, and the names list is stored as passed.
        return new CriteriaTriggerNameMob.Instance(ContextAwarePredicate.f_285567_, EntityPredicate.m_285787_(EntityPredicate.Builder.m_36633_().m_36636_(type.get()).m_36662_()),names);
    }

    public static CriteriaTriggerNameMob.Instance instance(TagKey<EntityType<?>> type, List<String> names) {
        return new CriteriaTriggerNameMob.Instance(ContextAwarePredicate.f_285567_,
                EntityPredicate.m_285787_(EntityPredicate.Builder.m_36633_().m_204077_(type).m_36662_()),names);
    }

    public static class Instance extends AbstractCriterionTriggerInstance {

        private ContextAwarePredicate entityPredicate;
        /**
         * Any one of these names is enough for a match.
         */
        private List<String> possibleNames;

        public Instance(ContextAwarePredicate player, ContextAwarePredicate entity, List<String> customNames) {
            super(CriteriaTriggerNameMob.ID, player);
            this.entityPredicate = entity;
            this.possibleNames = customNames;
        }

        public JsonObject m_7683_(SerializationContext pConditions) {
            JsonObject jsonobject = super.m_7683_(pConditions);
            jsonobject.add("entity", this.entityPredicate.m_286026_(pConditions));
            // Written under "customName", the key m_7214_ reads, so the list survives a write and
            // a read.
            jsonobject.add("customName", TDEGsonUtils.GSON.toJsonTree(possibleNames));
            return jsonobject;
        }

        /**
         * The predicate is checked first, and names are only scanned for entities that pass it; an
         * empty list never matches. Example: names ["Rex","Blue"] and a passing entity named
         * "Blue" returns true on the second name, while an entity named "Rex" that fails the
         * predicate returns false without scanning.
         */
        public boolean matches(ServerPlayer player, Entity entity, LootContext context) {
            if (this.entityPredicate.m_285831_(context)){
                // The first name that isEntityNamedAs accepts ends the loop.
                for (String name : possibleNames){
                    if (TDEUtils.isEntityNamedAs(entity, name)){
                        return true;
                    }
                }
                return false;
            }
            else{
                return false;
            }
        }
    }
}
