// Stand-in for Minecraft 1.20.1's net.minecraft.advancements.critereon.UsingItemTrigger: a player is using a matching item
// (and, through the player predicate, e.g. looking at an entity).
package net.minecraft.advancements.critereon;

import com.google.gson.JsonObject;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;

/**
 * Matches a used item stack against each listening instance's item predicate, which is read from,
 * and written back to, the JSON "item" field.
 */
public class UsingItemTrigger extends SimpleCriterionTrigger<UsingItemTrigger.TriggerInstance> {
    static final ResourceLocation ID = new ResourceLocation("using_item");

    public ResourceLocation m_7295_() { return ID; }

    protected TriggerInstance m_7214_(JsonObject json, ContextAwarePredicate player, DeserializationContext context) {
        return new TriggerInstance(player, ItemPredicate.m_45051_(json.get("item")));
    }

    public void m_163865_(ServerPlayer player, ItemStack stack) {
        m_66234_(player, i -> i.item.m_45049_(stack));
    }

    public static class TriggerInstance extends AbstractCriterionTriggerInstance {
        private final ItemPredicate item;

        public TriggerInstance(ContextAwarePredicate player, ItemPredicate item) {
            super(ID, player);
            this.item = item;
        }

        public static TriggerInstance m_163883_(EntityPredicate.Builder player, ItemPredicate.Builder item) {
            return new TriggerInstance(EntityPredicate.m_285787_(player.m_36662_()), item.m_45077_());
        }

        @Override
        public JsonObject m_7683_(SerializationContext context) {
            JsonObject json = super.m_7683_(context);
            json.add("item", item.m_45048_());
            return json;
        }
    }
}
