// Stand-in for Minecraft 1.20.1's net.minecraft.advancements.critereon.KilledTrigger: a player killed an entity.
package net.minecraft.advancements.critereon;

import com.google.gson.JsonObject;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;

public class KilledTrigger extends SimpleCriterionTrigger<KilledTrigger.TriggerInstance> {
    public static final ResourceLocation PLAYER_KILLED_ENTITY = new ResourceLocation("player_killed_entity");
    private final ResourceLocation id;

    public KilledTrigger(ResourceLocation id) {
        this.id = id;
    }

    public ResourceLocation m_7295_() { return id; }

    protected TriggerInstance m_7214_(JsonObject json, ContextAwarePredicate player, DeserializationContext context) {
        // Only "entity" is read, unlike Minecraft, which also reads a "killing_blow" damage-source
        // predicate.
        return new TriggerInstance(id, player, EntityPredicate.m_285855_(json, "entity", context));
    }

    /**
     * No damage source is passed, unlike Minecraft's trigger, which takes one for the killing-blow
     * test.
     */
    public void m_48104_(ServerPlayer player, Entity killed) {
        var context = EntityPredicate.m_36616_(player, killed);
        m_66234_(player, i -> i.entity.m_285831_(context));
    }

    public static class TriggerInstance extends AbstractCriterionTriggerInstance {
        private final ContextAwarePredicate entity;

        public TriggerInstance(ResourceLocation id, ContextAwarePredicate player, ContextAwarePredicate entity) {
            super(id, player);
            this.entity = entity;
        }

        public static TriggerInstance m_152108_(EntityPredicate entity) {
            return new TriggerInstance(PLAYER_KILLED_ENTITY, ContextAwarePredicate.f_285567_, EntityPredicate.m_285787_(entity));
        }

        @Override
        public JsonObject m_7683_(SerializationContext context) {
            JsonObject json = super.m_7683_(context);
            json.add("entity", entity.m_286026_(context));
            return json;
        }
    }
}
