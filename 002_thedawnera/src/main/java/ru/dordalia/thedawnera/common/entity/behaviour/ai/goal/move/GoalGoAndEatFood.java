/*
 * Makes a BaseAnimal walk to a dropped item that its ration accepts and eat from it once in reach.
 * The start check picks a target with searchForFood, which keeps the first item in a box around
 * the mob that also passes canEatItemCondition. Each tick, the goal either calls moveToFood again
 * or, when in reach, calls tryToEatItemsOnGround. That method runs its own search in a smaller
 * fixed box, so the item it eats from can differ from foodEntity. The Builder reads speeds, box
 * sizes and bite size from JSON and attaches optional item conditions and an eat trigger to each
 * goal it creates.
 */
package ru.dordalia.thedawnera.common.entity.behaviour.ai.goal.move;

import com.google.gson.JsonObject;

import java.util.EnumSet;
import java.util.List;
import java.util.function.Predicate;

import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

import ru.dordalia.thedawnera.common.TDELevelEvents;
import ru.dordalia.thedawnera.common.entity.behaviour.ai.goal.CustomGoal;
import ru.dordalia.thedawnera.common.entity.behaviour.ai.goal.GoalTrigger;
import ru.dordalia.thedawnera.common.entity.behaviour.data.MobOrder;
import ru.dordalia.thedawnera.common.entity.behaviour.properties.ai.CustomGoalFactory;
import ru.dordalia.thedawnera.common.entity.behaviour.properties.misc.MobCondition;
import ru.dordalia.thedawnera.common.entity.behaviour.properties.misc.MobTameMethod;
import ru.dordalia.thedawnera.common.entity.behaviour.properties.misc.NumberProperty;
import ru.dordalia.thedawnera.common.entity.content.base.BaseAnimal;
import ru.dordalia.thedawnera.common.io.json.JsonField;

public class GoalGoAndEatFood<T extends BaseAnimal> extends CustomGoal<T> {

    /**
     * Set only by searchForFood. The continue check stops the goal while it is null.
     */
    private ItemEntity foodEntity;
    private double horizontalRadius;
    private double verticalRadius;
    private double speedModifier;
    /**
     * The constructor always overwrites this default. It caps how many items one bite takes from a
     * stack.
     */
    private int maxItemCountCanEat = 1;
    /**
     * When null, every item the ration accepts qualifies.
     */
    private Predicate<ItemEntity> canEatItemCondition;
    private GoalTrigger.ForMob triggerEatItem;

    public GoalGoAndEatFood(T mob, double speedModifier, double horizontalRadius, double verticalRadius, int maxItemCountCanEat){
        super(mob);
        this.horizontalRadius = horizontalRadius;
        this.verticalRadius = verticalRadius;
        this.speedModifier = speedModifier;
        this.maxItemCountCanEat = maxItemCountCanEat;
        m_7021_(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.LOOK));
    }

    @Override
    public boolean m_8036_() {
        if (!isCanBeUsed()) {
            return false;
        }
        // Only tamed mobs obey DENY_EAT here. Untamed mobs can still start, but
        // tryToEatItemsOnGround eats only under ALLOW_EAT.
        if (mob.isTamed() && mob.getFoodOrderType() == MobOrder.Eating.DENY_EAT) {
            return false;
        }
        // Food is searched for only when m_5448_() and m_21188_() both return null.
        if (mob.m_5448_() == null && mob.m_21188_() == null) {
            return searchForFood();
        }
        return false;
    }

    @Override
    public boolean m_8045_() {
        if (!isCanBeContinuedToUse()) {
            return false;
        }
        if (mob.isTamed() && mob.getFoodOrderType() == MobOrder.Eating.DENY_EAT) {
            return false;
        }
        if (foodEntity == null) {
            return false;
        }
        return super.m_8045_();
    }

    @Override
    public boolean isShouldCanBeUsedToContinue() {
        return true;
    }

    @Override
    public void m_8037_() {
        // In reach, the eaten stack goes to TDELevelEvents.eatFood. It is an empty stack when
        // nothing was eaten, and the runnable fires triggerEatItem only after a successful bite.
        if (mob.m_20280_(foodEntity) < mob.getReachDistanceTo(foodEntity, 2)) {
            TDELevelEvents.eatFood(mob, tryToEatItemsOnGround(mob, maxItemCountCanEat, ()->{
                tryToTrigger(triggerEatItem, ()->triggerEatItem.activate(mob));
            }));
        } else {
            moveToFood();
        }
    }

    @Override
    public void m_8056_() {
        // This paths once at start; the tick method repaths on every tick that is out of reach.
        moveToFood();
    }

    protected boolean searchForFood(){
        // The box is grown by horizontalRadius on X and Z and by verticalRadius on Y. Items come
        // back in list order, not sorted by distance, so the first one that passes the condition
        // wins.
        List<ItemEntity> list = mob.m_9236_().m_6443_(ItemEntity.class, mob.m_20191_().m_82377_(horizontalRadius, verticalRadius, horizontalRadius),
                item -> mob.getMobRation().canBeEaten(mob, item.m_32055_()));
        if(!list.isEmpty()){
            for(ItemEntity itemEntity : list){
                if (canEatItemCondition == null || canEatItemCondition.test(itemEntity)) {
                    foodEntity = itemEntity;
                    return true;
                }
            }
        }
        return false;
    }

    public ItemEntity getNearestEatableItem(BaseAnimal mob) {
        // The fixed box is 1.5 by 1 by 1.5. The method returns the first matching entry in the
        // list, with no distance sort, or null when none match.
        List<ItemEntity> foodItems = mob.m_9236_().m_6443_(ItemEntity.class, mob.m_20191_().m_82377_(1.5, 1, 1.5), entity -> {
            if (mob.getMobRation().canBeEaten(mob, entity.m_32055_())) {
                return true;
            }
            return false;
        });
        if (!foodItems.isEmpty()) {
            return foodItems.get(0);
        }
        return null;
    }

    public ItemStack tryToEatItemsOnGround(BaseAnimal mob, int maxCount, Runnable success) {
        // Eating needs the level's f_46443_ flag false, m_21224_() false and the order set to
        // ALLOW_EAT, whether or not the mob is tamed.
        if (!mob.m_9236_().f_46443_ && !mob.m_21224_() && mob.getFoodOrderType() == MobOrder.Eating.ALLOW_EAT) {
            ItemEntity itemEntity = getNearestEatableItem(mob);
            // The item's f_19797_ counter must be above 20 before it can be eaten.
            if (itemEntity != null && itemEntity.f_19797_ > 20) {
                ItemStack itemStack = itemEntity.m_32055_();
                // The copy is taken before the stack shrinks, so the returned stack and the taming
                // call both see the count as it was.
                ItemStack copy = itemStack.m_41777_();
                // For example, a stack of 5 with maxCount 3 gives eatenCount 3 and leaves 2 on the
                // ground. A single item takes the m_6074_ branch instead.
                int eatenCount = Math.min(itemStack.m_41613_(), maxCount);
                if (itemStack.m_41613_() > 1) {
                    itemStack.m_41774_(eatenCount);
                    itemEntity.m_32045_(itemStack);
                } else {
                    itemEntity.m_6074_();
                }
                // Each item eaten adds a quarter of max hunger. With max hunger 40 and 3 items
                // eaten, the mob gains 10 × 3 = 30.
                mob.eat((mob.getMaxHunger() / 4f) * eatenCount);
                // Taming from the ground applies only when the item's m_19749_() is a Player and
                // the mob allows FEED_FROM_GROUND.
                if (itemEntity.m_19749_() instanceof Player player) {
                    if (mob.canBeTamedBy(MobTameMethod.Type.FEED_FROM_GROUND)) {
                        MobTameMethod.FeedWithItem.tameEatFromGround(player, mob, copy);
                    }
                }
                success.run();
                return copy;
            }
        }
        return ItemStack.f_41583_;
    }

    protected void moveToFood(){
        // The path targets the item's exact coordinates, and the mob looks half a block above it.
        mob.m_21573_().m_26536_(mob.m_21573_().m_26524_(foodEntity.m_20185_(), foodEntity.m_20186_(), foodEntity.m_20189_(), 0), speedModifier);
        mob.m_21563_().m_24946_(foodEntity.m_20185_(), foodEntity.m_20186_() + 0.5f, foodEntity.m_20189_());
    }

    public void setCanEatItemCondition(Predicate<ItemEntity> canEatItemCondition) {
        this.canEatItemCondition = canEatItemCondition;
    }

    public void setTriggerEatItem(GoalTrigger.ForMob triggerEatItem) {
        this.triggerEatItem = triggerEatItem;
    }

    public static class Builder extends CustomGoalFactory {

        /**
         * Defaults are speed 1, horizontal 10, vertical 3 and one item per bite.
         */
        @JsonField("Speed")
        private NumberProperty speedModifier = NumberProperty.uniform(1);
        @JsonField("HorizontalDistance")
        private NumberProperty horizontalDistance = NumberProperty.uniform(10);
        @JsonField("VerticalDistance")
        private NumberProperty verticalDistance = NumberProperty.uniform(3);
        @JsonField("MaxItemCountCanEat")
        private NumberProperty maxItemsCanEat = NumberProperty.uniform(1);
        /**
         * Accepts every item unless deserialize replaces it. eatItem stays null when there is no
         * "FoodEat" key.
         */
        private Predicate<ItemEntity> targetConditions = (item)->true;
        private GoalTrigger.ForMob eatItem;

        @Override
        public GoalGoAndEatFood create(BaseAnimal animal) {
            // Each call reads every property once, so each goal keeps fixed values for its
            // lifetime.
            GoalGoAndEatFood goal = new GoalGoAndEatFood(animal, speedModifier.getDouble(), horizontalDistance.getDouble(), verticalDistance.getDouble(), maxItemsCanEat.getInt());
            goal.setTriggerEatItem(eatItem);
            goal.setCanEatItemCondition(targetConditions);
            return goal;
        }

        @Override
        public void deserialize(JsonObject json) {
            // Both keys are optional. A missing key leaves the Builder's default in place.
            if (json.has("TargetConditions")) {
                targetConditions = MobCondition.parsePredicate(ItemEntity.class, json, "TargetConditions");
            }
            if (json.has("FoodEat")) {
                eatItem = GoalTrigger.ForMob.fromJson(json, "FoodEat");
            }
        }
    }
}
