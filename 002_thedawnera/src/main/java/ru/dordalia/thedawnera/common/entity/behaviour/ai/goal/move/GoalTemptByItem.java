/*
 * Makes a BaseAnimal follow players holding an item that passes a predicate, reusing
 * GoalMoveToEntity's search and movement by giving it an entity filter. The filter accepts only
 * Player entities and checks the stacks from both m_21205_ and m_21206_, so either hand can tempt.
 */
package ru.dordalia.thedawnera.common.entity.behaviour.ai.goal.move;

import com.google.gson.JsonObject;

import java.util.List;
import java.util.function.BiPredicate;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

import ru.dordalia.thedawnera.common.entity.behaviour.properties.predicate.ItemPredicate;
import ru.dordalia.thedawnera.common.entity.content.base.BaseAnimal;

public class GoalTemptByItem<T extends BaseAnimal> extends GoalMoveToEntity<T> {

    public GoalTemptByItem(T mob, double speedModifier, int searchRange, int verticalSearchRange, int randomTick, BiPredicate<BaseAnimal, ItemStack> predicate) {
        // The mob captured here is the one passed to every predicate test, not the entity being
        // checked.
        super(mob, speedModifier, searchRange, verticalSearchRange,randomTick, e -> {
            if (e instanceof Player player) {
                return predicate.test(mob, player.m_21205_()) || predicate.test(mob,player.m_21206_());
            }
            return false;
        });
    }

    public static class Builder extends GoalMoveToEntity.Builder{
        /**
         * The default accepts every stack. deserialize replaces it, and create captures whatever
         * is set at that moment, so deserialize must run before create to take effect.
         */
        private BiPredicate<BaseAnimal,ItemStack> itemConditions = (mob, item)->true;

        @Override
        public GoalTemptByItem create(BaseAnimal animal) {
            return new GoalTemptByItem(animal,speedModifier.getDouble(),horizontalDistance.getInt(),verticalDistance.getInt(),interval.getInt(),itemConditions);
        }


        public void deserialize(JsonObject json){
            if (json.has("Items")) {
                List<ItemPredicate> items = ItemPredicate.parseItems(json, "Items");
                itemConditions = ((mob, itemStack) -> {
                    // Any single matching ItemPredicate is enough; a null stack or an empty list
                    // never matches.
                    if (itemStack != null) {
                        for (ItemPredicate item : items) {
                            if (item.test(mob, itemStack)) {
                                return true;
                            }
                        }
                    }
                    return false;
                });
            } else {
                // Without an Items list, temptation falls back to whatever the mob's ration
                // reports as edible.
                itemConditions = ((mob, itemStack) -> mob.getMobRation().canBeEaten(mob,itemStack));
            }
        }

    }

}
