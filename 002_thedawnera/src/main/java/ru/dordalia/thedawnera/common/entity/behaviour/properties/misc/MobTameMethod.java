/*
 * Describes how an animal can be tamed, selected from JSON by an "ID" resource location. A static
 * registry maps each Type to a factory that reads the rest of the JSON object, and fromJson looks
 * up the type and runs its factory. The two feeding types produce FeedWithItem, whose static
 * helpers read the animal's configured method, check the offered item and pass a random success
 * flag to BaseAnimal.tameRandomly.
 */
package ru.dordalia.thedawnera.common.entity.behaviour.properties.misc;

import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.GsonHelper;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

import ru.astemir.astemirlib.common.math.RandomUtils;
import ru.dordalia.thedawnera.common.entity.behaviour.properties.predicate.ItemPredicate;
import ru.dordalia.thedawnera.common.entity.content.base.BaseAnimal;

public class MobTameMethod {

    /**
     * This must be declared above the static block so the map exists when the block registers
     * factories.
     */
    private static Map<Type, Function<JsonObject, MobTameMethod>> registry = new HashMap<>();
    /**
     * This is a shared instance; the NO_TAMING factory returns it instead of creating a new one.
     */
    public static final MobTameMethod NO_TAMING = new MobTameMethod(Type.NO_TAMING);

    static {
        register(Type.NO_TAMING, (json)->NO_TAMING);
        register(Type.FEED_FROM_HAND, (json)->{
            // Chance defaults to 5 when the key is absent, and without RequiredItem the predicate
            // stays null so any item is accepted.
            float chance = GsonHelper.m_13820_(json, "Chance", 5F);
            ItemPredicate requiredItem = null;
            if (json.has("RequiredItem")){
                requiredItem = ItemPredicate.parseItem(json, "RequiredItem");
            }
            return new FeedWithItem(Type.FEED_FROM_HAND, chance, requiredItem);
        });
        register(Type.FEED_FROM_GROUND, (json)->{
            float chance = GsonHelper.m_13820_(json, "Chance", 5F);
            ItemPredicate requiredItem = null;
            if (json.has("RequiredItem")){
                requiredItem = ItemPredicate.parseItem(json, "RequiredItem");
            }
            return new FeedWithItem(Type.FEED_FROM_GROUND, chance, requiredItem);
        });
    }

    /**
     * put replaces any factory already registered for the type.
     */
    public static void register(Type type, Function<JsonObject, MobTameMethod> factory){
        registry.put(type, factory);
    }

    public static MobTameMethod fromJson(JsonObject jsonObject){
        String id = jsonObject.get("ID").getAsString();
        // An ID that matches no Type falls back to NO_TAMING through byId, so an unknown ID
        // disables taming instead of failing the lookup.
        return registry.get(Type.byId(new ResourceLocation(id))).apply(jsonObject);
    }

    public enum Type{
        NO_TAMING(new ResourceLocation("dawnera","no_taming")),
        FEED_FROM_HAND(new ResourceLocation("dawnera","feed_from_hand")),
        FEED_FROM_GROUND(new ResourceLocation("dawnera","feed_from_ground"));

        private ResourceLocation id;

        Type(ResourceLocation id){
            this.id = id;
        }

        /**
         * Linear scan over the three constants that compares full resource locations, so the
         * namespace must be dawnera as well.
         */
        public static Type byId(ResourceLocation id){
            for (Type value : Type.values()){
                if (value.id.equals(id)){
                    return value;
                }
            }
            return NO_TAMING;
        }
    }

    private Type type;
    

    public MobTameMethod(Type type){
        this.type = type;
    }

    public boolean isType(Type type){
        return this.type == type;
    }

    public static class FeedWithItem extends MobTameMethod{

        private ItemPredicate requiredItem;
        private float chance;

        public FeedWithItem(Type type, float chance, ItemPredicate requiredItem) {
            super(type);
            this.chance = chance;
            this.requiredItem = requiredItem;
        }

        public static boolean tameEatFromGround(Player player,BaseAnimal animal,ItemStack itemStack){
            // The cast requires the animal's configured tame method to be a FeedWithItem; any
            // other method throws ClassCastException.
            FeedWithItem feedFromGround = (FeedWithItem)animal.getProperties().getTameMethod();
            if (feedFromGround.requiredItem != null && !feedFromGround.requiredItem.test(animal, itemStack)){
                return false;
            }
            // Returns true whenever the item is accepted, even when the chance roll fails, because
            // the roll result is simply handed to tameRandomly.
            animal.tameRandomly(player, RandomUtils.doWithChance(feedFromGround.chance));
            return true;
        }

        public static boolean tameEatFromHand(Player player,BaseAnimal animal,ItemStack itemStack){
            FeedWithItem feedWithItem = (FeedWithItem)animal.getProperties().getTameMethod();
            if (feedWithItem.requiredItem != null && !feedWithItem.requiredItem.test(animal, itemStack)){
                return false;
            }
            animal.tameRandomly(player, RandomUtils.doWithChance(feedWithItem.chance));
            // Unlike feeding from the ground, this path calls m_41774_(1) on the offered stack
            // after the tame attempt.
            itemStack.m_41774_(1);
            return true;
        }
    }

    
}
