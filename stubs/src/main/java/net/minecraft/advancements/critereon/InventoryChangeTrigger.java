// Stand-in for Minecraft 1.20.1's net.minecraft.advancements.critereon.InventoryChangeTrigger: a player's inventory holds
// items matching every listed predicate.
package net.minecraft.advancements.critereon;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.ItemStack;

public class InventoryChangeTrigger extends SimpleCriterionTrigger<InventoryChangeTrigger.TriggerInstance> {
    static final ResourceLocation ID = new ResourceLocation("inventory_changed");

    public ResourceLocation m_7295_() { return ID; }

    protected TriggerInstance m_7214_(JsonObject json, ContextAwarePredicate player, DeserializationContext context) {
        // Only "items" is read here, unlike Minecraft's trigger, which also reads "slots" bounds
        // for occupied, full and empty slots.
        return new TriggerInstance(player, ItemPredicate.m_45055_(json.get("items")));
    }

    /** Fires after the player's inventory changed: every listed predicate must match some stack in it. */
    public void m_43149_(ServerPlayer player, Inventory inventory, ItemStack changed) {
        // The changed stack is unused and slot counts are not checked, unlike Minecraft.
        List<ItemStack> stacks = new ArrayList<>();
        for (int i = 0; i < inventory.m_6643_(); i++) stacks.add(inventory.m_8020_(i));
        m_66234_(player, i -> i.matches(stacks));
    }

    public static class TriggerInstance extends AbstractCriterionTriggerInstance {
        private final ItemPredicate[] predicates;

        public TriggerInstance(ContextAwarePredicate player, ItemPredicate[] predicates) {
            super(ID, player);
            this.predicates = predicates;
        }

        public static TriggerInstance m_43197_(ItemPredicate... predicates) {
            return new TriggerInstance(ContextAwarePredicate.f_285567_, predicates);
        }

        boolean matches(List<ItemStack> stacks) {
            for (ItemPredicate p : predicates) {
                if (stacks.stream().noneMatch(p::m_45049_)) return false;
            }
            return true;
        }

        @Override
        public JsonObject m_7683_(SerializationContext context) {
            JsonObject json = super.m_7683_(context);
            JsonArray a = new JsonArray();
            for (ItemPredicate p : predicates) a.add(p.m_45048_());
            json.add("items", a);
            return json;
        }
    }
}
