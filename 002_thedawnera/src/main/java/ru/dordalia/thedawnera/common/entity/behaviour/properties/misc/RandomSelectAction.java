/*
 * Chooses one named action for a BaseAnimal and plays it on a controller of its action state
 * machine. Entries are tried in insertion order, and the first whose condition holds and whose
 * chance roll succeeds is played. If none succeeds, the entry with the highest chance is used as a
 * fallback. The deserializer reads entries from a JSON array of objects with "Action" and
 * "Conditions".
 */
package ru.dordalia.thedawnera.common.entity.behaviour.properties.misc;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Predicate;

import net.minecraft.world.entity.Mob;

import oshi.util.tuples.Pair;

import ru.astemir.astemirlib.common.math.RandomUtils;
import ru.dordalia.thedawnera.common.entity.content.base.BaseAnimal;

public class RandomSelectAction {

    /**
     * LinkedHashMap keeps insertion order, which sets the order entries are rolled in. A later
     * entry only gets a roll when every earlier one fails, so its effective probability is lower
     * than its stated chance.
     */
    private LinkedHashMap<Pair<Float, Predicate<Mob>>, String> actions = new LinkedHashMap<>();

    public RandomSelectAction add(float chance, String action){
        actions.put(new Pair<>(chance, (mob)->true), action);
        return this;
    }

    public RandomSelectAction add(float chance, Predicate<Mob> condition, String action){
        actions.put(new Pair<>(chance, condition), action);
        return this;
    }

    public void playRandom(BaseAnimal entity,String actionControllerName){
        String actionName = null;
        for (Map.Entry<Pair<Float, Predicate<Mob>>, String> entry : actions.entrySet()){
            // The condition is checked before rolling, so an entry whose condition fails uses no
            // roll.
            if (entry.getKey().getB().test(entity) && RandomUtils.doWithChance(entity.m_217043_(), entry.getKey().getA())){
                actionName = entry.getValue();
                break;
            }
        }
        if (actionName == null){
            actionName = defaultAction();
        }
        entity.getActionStateMachine().getController(actionControllerName).playAction(actionName);
    }

    public void playRandom(BaseAnimal entity){
        // This is the controller name used when none is given.
        this.playRandom(entity, "ActionController");
    }

    /**
     * Ignores conditions and picks the first entry with the strictly highest chance. With no
     * entries, or with only chances at or below zero, it returns null, and that null is passed on
     * to playAction.
     */
    private String defaultAction(){
        String actionState = null;
        float highestChance = 0F;
        for (Map.Entry<Pair<Float, Predicate<Mob>>, String> entry : actions.entrySet()){
            float chance = entry.getKey().getA();
            if (chance > highestChance){
                actionState = entry.getValue();
                highestChance = chance;
            }
        }
        return actionState;
    }

    public static class Deserializer implements JsonDeserializer<RandomSelectAction> {
        @Override
        public RandomSelectAction deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            if (json.isJsonArray()){
                LinkedHashMap<Pair<Float, Predicate<Mob>>, String> map = new LinkedHashMap<>();
                RandomSelectAction randomSelectAction = new RandomSelectAction();
                JsonArray jsonArray = json.getAsJsonArray();
                for (JsonElement element : jsonArray){
                    if (element.isJsonObject()){
                        JsonObject actionJson = element.getAsJsonObject();
                        String str = actionJson.get("Action").getAsString();
                        Predicate<Mob> predicate = MobCondition.parsePredicate(Mob.class, actionJson, "Conditions");
                        if (str.contains(",")){
                            String[] split = str.split(",");
                            // "Action" has the form "name,chance" with an optional percent sign,
                            // so "roar,30%" gives action roar with chance 30; a string without a
                            // comma is skipped.
                            map.put(new Pair<>(Float.parseFloat(split[1].replace("%", "")), predicate), split[0]);
                        }
                    }
                }
                for (Map.Entry<Pair<Float, Predicate<Mob>>, String> entry : map.entrySet()){
                    randomSelectAction.add(entry.getKey().getA(), entry.getKey().getB(), entry.getValue());
                }
                return randomSelectAction;
            }
            return new RandomSelectAction();
        }
    }

}
