// Stand-in for Minecraft 1.20.1's net.minecraft.advancements.critereon.ContextAwarePredicate: a predicate on the "this"
// entity of a loot context (the stand-in wraps an entity predicate).
package net.minecraft.advancements.critereon;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import net.minecraft.world.level.storage.loot.LootContext;

public class ContextAwarePredicate {
    public static final ContextAwarePredicate f_285567_ = new ContextAwarePredicate(EntityPredicate.f_36550_);
    private final EntityPredicate entity;

    ContextAwarePredicate(EntityPredicate entity) {
        this.entity = entity;
    }

    public boolean m_285831_(LootContext context) {
        return entity.m_36611_(context.m_78952_(), context.origin(), context.thisEntity());
    }

    public JsonElement m_286026_(SerializationContext context) {
        return this == f_285567_ ? new com.google.gson.JsonArray() : entity.m_36606_();
    }

    public static ContextAwarePredicate m_285923_(JsonObject json, String key, DeserializationContext context) {
        JsonElement e = json.get(key);
        if (e == null || e.isJsonNull() || (e.isJsonArray() && e.getAsJsonArray().isEmpty())) return f_285567_;
        // A non-empty array fails in the entity parser here, unlike Minecraft, which reads an
        // array as loot conditions.
        return new ContextAwarePredicate(EntityPredicate.m_36614_(e));
    }
}
