/*
 * Picks one action for a mob by testing ordered conditions, then plays it on a named controller.
 * The Deserializer builds the ordered name-to-predicate map from a JSON array, and playConditional
 * walks that map at run time, stopping at the first predicate that passes. A matched name is
 * played directly when the controller has an action by that name. Otherwise it is treated as the
 * key of a random-select group from the mob's properties.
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

import ru.astemir.astemirlib.common.action.ActionController;
import ru.dordalia.thedawnera.common.entity.behaviour.properties.MobProperties;
import ru.dordalia.thedawnera.common.entity.content.base.BaseAnimal;

public class ConditionalSelectAction {

    /**
     * LinkedHashMap iteration order follows insertion order, so if several conditions match, the
     * one that wins is fixed by file order.
     */
    private Map<String, Predicate<Mob>> actions = new LinkedHashMap<>();

    public ConditionalSelectAction() {

    }

    /**
     * Adding an existing action name again replaces its predicate, but LinkedHashMap keeps the
     * name in the position of its first insertion.
     */
    public void add(String action, Predicate<Mob> predicate) {
        actions.put(action, predicate);
    }

    /**
     * Does nothing when no predicate matches, and the break means only the first match is ever
     * played.
     */
    public void playConditional(BaseAnimal entity, String actionControllerName){
        for (Map.Entry<String, Predicate<Mob>> entry : actions.entrySet()) {
            if (entry.getValue().test(entity)) {
                String actionName = entry.getKey();
                ActionController controller = entity.getActionStateMachine().getController(actionControllerName);
                if (controller.getActionByName(actionName) != null) {
                    controller.playAction(actionName);
                } else {
                    // Fallback path: the name is looked up among the mob's random-select groups,
                    // so each configured name is expected to exist either on the controller or
                    // there.
                    MobProperties properties = entity.getProperties();
                    properties.getRandomSelectActions().get(actionName).playRandom(entity, actionControllerName);
                }
                break;
            }
        }
    }

    public static class Deserializer implements JsonDeserializer<ConditionalSelectAction> {

        @Override
        public ConditionalSelectAction deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            // Any JSON other than an array yields an empty selector, whose playConditional never
            // plays anything.
            if(json.isJsonArray()) {
                ConditionalSelectAction conditionalSelectAction = new ConditionalSelectAction();
                JsonArray jsonArray = json.getAsJsonArray();
                for (JsonElement element : jsonArray) {
                    // Elements that are not objects are skipped; each object supplies an "Action"
                    // name and its "Conditions", e.g. [{"Action":"roar","Conditions":...}].
                    if (element.isJsonObject()) {
                        JsonObject actionJson = element.getAsJsonObject();
                        Predicate<Mob> predicate = MobCondition.parsePredicate(Mob.class, actionJson, "Conditions");
                        conditionalSelectAction.add(actionJson.get("Action").getAsString(), predicate);
                    }
                }
                return conditionalSelectAction;
            }
            return new ConditionalSelectAction();
        }
    }
}
