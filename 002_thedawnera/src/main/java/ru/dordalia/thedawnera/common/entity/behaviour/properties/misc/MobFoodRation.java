/*
 * Describes what a mob may eat: item predicates for held or dropped food, entity-type predicates
 * for prey, and a flag that allows eating its own type. The nested Gson deserializer builds it
 * from the "Entities", "Items" and "Cannibalism" keys of a JSON object, with cannibalism off by
 * default.
 */
package ru.dordalia.thedawnera.common.entity.behaviour.properties.misc;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.util.List;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

import ru.dordalia.thedawnera.common.entity.behaviour.properties.predicate.EntityTypePredicate;
import ru.dordalia.thedawnera.common.entity.behaviour.properties.predicate.ItemPredicate;

public class MobFoodRation{

    private List<EntityTypePredicate> entityList;
    private List<ItemPredicate> itemList;
    private boolean cannibalism;

    public MobFoodRation(List<EntityTypePredicate> entityList,List<ItemPredicate> itemList,boolean cannibalism){
        this.entityList = entityList;
        this.itemList = itemList;
        this.cannibalism = cannibalism;
    }

    /**
     * Returns true as soon as any item predicate accepts the stack; an empty item list means
     * nothing is edible.
     */
    public boolean canBeEaten(LivingEntity mob, ItemStack itemStack){
        for (ItemPredicate foodItem : itemList){
            if (foodItem.test(mob,itemStack)){
                return true;
            }
        }
        return false;
    }

    /**
     * Returns true on the first entity predicate that accepts the target; an empty entity list
     * always gives false, even for other types.
     */
    public boolean canBeEaten(LivingEntity mob, LivingEntity target){
        for (EntityTypePredicate foodEntity : entityList){
            // With cannibalism off, a target whose m_6095_ value is the same object as the mob's
            // is refused before any predicate is tested.
            if(!cannibalism && mob.m_6095_() == target.m_6095_()){
                return false;
            }
            if (foodEntity.test(mob,target)){
                return true;
            }
        }
        return false;
    }

    /**
     * A missing "Entities" or "Items" key is left to the predicate parsers; a non-object JSON
     * value throws JsonParseException.
     */
    public static class Deserializer implements JsonDeserializer<MobFoodRation> {
        @Override
        public MobFoodRation deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            if(json.isJsonObject()) {
                JsonObject jsonObject = json.getAsJsonObject();
                boolean cannibalism = false;
                if (jsonObject.has("Cannibalism")){
                    cannibalism = jsonObject.get("Cannibalism").getAsBoolean();
                }
                return new MobFoodRation(EntityTypePredicate.parseEntities(jsonObject,"Entities"), ItemPredicate.parseItems(jsonObject,"Items"),cannibalism);
            }else{
                throw new JsonParseException("Failed to parse mob food ration "+json);
            }
        }
    }
}
