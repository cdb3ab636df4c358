// Stand-in for Minecraft 1.20.1's net.minecraft.advancements.critereon.TameAnimalTrigger: a player tamed an animal.
package net.minecraft.advancements.critereon;

import com.google.gson.JsonObject;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.animal.Animal;

public class TameAnimalTrigger extends SimpleCriterionTrigger<TameAnimalTrigger.TriggerInstance> {
    static final ResourceLocation ID = new ResourceLocation("tame_animal");

    public ResourceLocation m_7295_() { return ID; }

    protected TriggerInstance m_7214_(JsonObject json, ContextAwarePredicate player, DeserializationContext context) {
        return new TriggerInstance(player, EntityPredicate.m_285855_(json, "entity", context));
    }

    public void m_68829_(ServerPlayer player, Animal animal) {
        var context = EntityPredicate.m_36616_(player, animal);
        m_66234_(player, i -> i.entity.m_285831_(context));
    }

    public static class TriggerInstance extends AbstractCriterionTriggerInstance {
        private final ContextAwarePredicate entity;

        public TriggerInstance(ContextAwarePredicate player, ContextAwarePredicate entity) {
            super(ID, player);
            this.entity = entity;
        }

        @Override
        public JsonObject m_7683_(SerializationContext context) {
            JsonObject json = super.m_7683_(context);
            json.add("entity", entity.m_286026_(context));
            return json;
        }
    }
}
