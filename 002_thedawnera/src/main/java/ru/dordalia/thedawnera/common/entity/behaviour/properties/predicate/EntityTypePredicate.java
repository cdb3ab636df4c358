/*
 * Decides whether a target entity matches a configured entity type or entity type tag, and whether
 * a condition on the acting mob and a condition on the target both hold. An ignore flag changes
 * what a full match returns. parseEntities reads a named JSON array or single primitive and
 * converts each element through TDEGsonUtils.GSON. The nested Deserializer builds the type form
 * from "ID" or the tag form from "Tag". In both forms it reads both conditions with
 * MobCondition.parsePredicate.
 */
package ru.dordalia.thedawnera.common.entity.behaviour.properties.predicate;

import com.google.common.base.Suppliers;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.util.LinkedList;
import java.util.List;
import java.util.function.Predicate;
import java.util.function.Supplier;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.registries.ForgeRegistries;

import ru.dordalia.thedawnera.common.entity.behaviour.properties.misc.MobCondition;
import ru.dordalia.thedawnera.common.io.json.TDEGsonUtils;
import ru.dordalia.thedawnera.common.utils.TagUtils;

public class EntityTypePredicate {
    /**
     * Raw EntityType supplier. test compares its value with the target's m_6095_() result by
     * identity.
     */
    private Supplier<EntityType> entityType;
    private TagKey<EntityType<?>> tag;
    /**
     * Tested against the mob passed to test, while targetCondition is tested against the target.
     */
    private Predicate<Entity> condition;
    private Predicate<Entity> targetCondition;
    private boolean ignore;

    public EntityTypePredicate(Supplier<EntityType> entityType, Predicate<Entity> condition, Predicate<Entity> targetCondition) {
        this.entityType = entityType;
        this.condition = condition;
        this.targetCondition = targetCondition;
    }

    public EntityTypePredicate(TagKey<EntityType<?>> tag, Predicate<Entity> condition, Predicate<Entity> targetCondition) {
        this.tag = tag;
        this.condition = condition;
        this.targetCondition = targetCondition;
    }

    /**
     * Example: the tag matches the target and targetCondition holds, but condition fails on the
     * mob, so the result is false and the entityType branch is never reached. With both conditions
     * true, the result is !ignore. A target matching neither the tag nor the type gives false.
     */
    public boolean test(LivingEntity mob, LivingEntity target) {
        // Once the tag matches, this branch decides the result, so the type check below only runs
        // when no tag is set or the tag does not match.
        if (tag != null && target.m_6095_().m_204039_(tag)) {
            if (targetCondition.test(target) && condition.test(mob)) {
                return !ignore;
            }
            else
                return false;
        }

        // Calls get() on the supplier only when it is non-null. The first call performs the
        // memoized registry lookup.
        if (entityType != null && entityType.get() == target.m_6095_()) {
            if (targetCondition.test(target) && condition.test(mob)) {
                return !ignore;
            }
            else
                return false;
        }

        return false;
    }

    public EntityTypePredicate setIgnore(boolean ignore) {
        this.ignore = ignore;
        return this;
    }

    /**
     * An absent key, a JSON object or JSON null gives an empty list.
     */
    public static List<EntityTypePredicate> parseEntities(JsonObject jsonObject, String name) {
        List<EntityTypePredicate> entities = new LinkedList<>();

        if (jsonObject.has(name)) {
            JsonElement entitiesJson = jsonObject.get(name);
            JsonArray entitiesJsonArray;
            if (entitiesJson.isJsonArray()) {
                entitiesJsonArray = entitiesJson.getAsJsonArray();

                for (JsonElement jsonElement : entitiesJsonArray) {
                    EntityTypePredicate predicate = TDEGsonUtils.GSON.fromJson(jsonElement, EntityTypePredicate.class);
                    // Array elements that deserialize to null are skipped, keeping the list free
                    // of null entries from arrays.
                    if (predicate != null)
                        entities.add(predicate);
                }
            } else if (entitiesJson.isJsonPrimitive()) {
                // The single-primitive result is added without the null check used for array
                // elements.
                entities.add(TDEGsonUtils.GSON.fromJson(entitiesJson, EntityTypePredicate.class));
            }
        }

        return entities;
    }

    public static class Deserializer implements JsonDeserializer<EntityTypePredicate> {
        @Override
        public EntityTypePredicate deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            // A single primitive is read as its ID.
            if (json.isJsonPrimitive()) json = TDEGsonUtils.idObject(json);
            if (json.isJsonObject()) {
                JsonObject jsonObject = json.getAsJsonObject();

                // Both condition predicates are parsed at read time, while the registry lookup for
                // "ID" is deferred by Suppliers.memoize. "Ignore" is false when missing.
                if (jsonObject.has("ID"))
                    return new EntityTypePredicate(Suppliers.memoize(() -> ForgeRegistries.ENTITY_TYPES.getValue(new ResourceLocation(jsonObject.get("ID").getAsString()))),
                            MobCondition.parsePredicate(Entity.class, jsonObject, "Conditions"), MobCondition.parsePredicate(Entity.class, jsonObject, "TargetConditions")).setIgnore(jsonObject.has("Ignore") ? jsonObject.get("Ignore").getAsBoolean() : false);
                else if (jsonObject.has("Tag")) {
                    // Reached only when "ID" is absent. The key from TagUtils.entityTag is passed
                    // straight to the constructor.
                    TagKey<EntityType<?>> tagKey = TagUtils.entityTag(jsonObject.get("Tag").getAsString());
                    return new EntityTypePredicate(tagKey,
                            MobCondition.parsePredicate(Entity.class, jsonObject, "Conditions"), MobCondition.parsePredicate(Entity.class, jsonObject, "TargetConditions")).setIgnore(jsonObject.has("Ignore") ? jsonObject.get("Ignore").getAsBoolean() : false);
                }
            }

            // Returned for arrays, and for objects that have neither "ID" nor "Tag".
            return null;
        }
    }
}
