/*
 * Turns JSON goal lists into goals attached to a mob. The Deserializer fills two maps from factory
 * objects to priorities, one from "Goals" and one from "TargetGoals". Later, build asks each
 * factory to create and set up a goal for the given animal, then hands the goal over with its
 * priority. The maps are public and can be replaced, and build can run for many animals, since
 * each call asks the same factories for new goals.
 */
package ru.dordalia.thedawnera.common.entity.behaviour.properties.misc;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

import ru.dordalia.thedawnera.common.entity.behaviour.ai.goal.CustomGoal;
import ru.dordalia.thedawnera.common.entity.behaviour.properties.ai.CustomGoalFactory;
import ru.dordalia.thedawnera.common.entity.behaviour.properties.ai.CustomTargetGoalFactory;
import ru.dordalia.thedawnera.common.entity.content.base.BaseAnimal;
import ru.dordalia.thedawnera.common.io.json.TDEGsonUtils;

public class MobAIBuilder {

    public Map<CustomGoalFactory<?>, Integer> goals = new HashMap<>();
    public Map<CustomGoalFactory<?>, Integer> targetGoals = new HashMap<>();

    public MobAIBuilder(){

    }

    /**
     * Regular goals are added before target goals; the two loops share no state.
     */
    public void build(BaseAnimal baseAnimal){
        buildGoals(baseAnimal);
        buildTargetGoals(baseAnimal);
    }

    private void buildGoals(BaseAnimal mob){
        // HashMap iteration does not follow insertion order, so goals with equal priority may be
        // added in any order.
        for(Map.Entry<CustomGoalFactory<?>, Integer> entry : goals.entrySet()) {
            int priority = entry.getValue();
            CustomGoalFactory factory = entry.getKey();
            CustomGoal goal = factory.create(mob);
            // setup runs after create and before the goal is passed, with its priority, to
            // mob.f_21345_.m_25352_.
            factory.setup(mob,goal);
            mob.f_21345_.m_25352_(priority, goal);
        }
    }

    private void buildTargetGoals(BaseAnimal mob){
        for(Map.Entry<CustomGoalFactory<?>, Integer> entry : targetGoals.entrySet()) {
            int priority = entry.getValue();
            CustomGoalFactory factory = entry.getKey();
            CustomGoal goal = factory.create(mob);
            factory.setup(mob,goal);
            // Same steps as buildGoals, except that the goals are passed to f_21346_ instead of
            // f_21345_.
            mob.f_21346_.m_25352_(priority, goal);
        }
    }

    public static class Deserializer implements JsonDeserializer<MobAIBuilder> {

        /**
         * Only called after deserialize has checked that the key exists; a value that is not an
         * array gives an empty map.
         */
        private static Map<CustomGoalFactory<?>, Integer> parseAIGoals(JsonObject json, Class<? extends CustomGoalFactory> factoryClass, String name){
            Map<CustomGoalFactory<?>, Integer> goals = new HashMap<>();
            var element =  json.get(name);
            if (element.isJsonArray()){
                try{
                    for(JsonElement jsonElement : element.getAsJsonArray()){
                        // Priority defaults to 0 when the element is not an object or has no
                        // "Priority" key; {"Priority":2,...} gives 2.
                        int priority = 0;
                        if (jsonElement instanceof JsonObject jsonObject && jsonObject.has("Priority")){
                            priority = jsonObject.get("Priority").getAsInt();
                        }
                        // The whole element, Priority included, is deserialized by the shared GSON
                        // instance as the requested factory class, either CustomGoalFactory or
                        // CustomTargetGoalFactory.
                        CustomGoalFactory factory = TDEGsonUtils.GSON.fromJson(jsonElement, factoryClass);
                        goals.put(factory, priority);
                    }
                } catch (Exception e){
                    // One failing element ends the loop: factories read before it stay in the map,
                    // the rest are dropped, and the exception is not passed on.
                    e.printStackTrace();
                }
            }
            return goals;
        }

        @Override
        public MobAIBuilder deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            // getAsJsonObject throws if the root is not an object, and a missing key leaves that
            // map empty.
            JsonObject jsonObject = json.getAsJsonObject();
            MobAIBuilder ai = new MobAIBuilder();
            if (jsonObject.has("Goals")){
                ai.goals = parseAIGoals(jsonObject, CustomGoalFactory.class,"Goals");
            }
            if (jsonObject.has("TargetGoals")){
                ai.targetGoals = parseAIGoals(jsonObject, CustomTargetGoalFactory.class, "TargetGoals");
            }
            return ai;
        }
    }
}
