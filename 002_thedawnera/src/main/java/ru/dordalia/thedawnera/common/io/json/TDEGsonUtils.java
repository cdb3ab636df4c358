/*
 * Turns Gson JSON trees into mod behaviour objects and game objects. The shared GSON instance
 * holds custom deserializers for the behaviour property types. loadAllJsonFields,
 * parseRandomSelectActions, parseConditionalSelectAction and parseNumber all convert values
 * through it. The other parsers walk the tree by hand: input maps from a "Buttons" array, action
 * state machines grouped by controller ID, attribute maps, and blocks, block states and items
 * looked up in the Forge registries. Every parser takes the parent object and the key of the
 * member to read, so callers pass the enclosing object rather than the member itself.
 */
package ru.dordalia.thedawnera.common.io.json;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraftforge.registries.ForgeRegistries;

import ru.astemir.astemirlib.common.action.ActionState;
import ru.astemir.astemirlib.common.misc.ValueHolder;
import ru.dordalia.thedawnera.common.entity.behaviour.input.InputActionType;
import ru.dordalia.thedawnera.common.entity.behaviour.input.InputKey;
import ru.dordalia.thedawnera.common.entity.behaviour.input.InputMap;
import ru.dordalia.thedawnera.common.entity.behaviour.input.InputType;
import ru.dordalia.thedawnera.common.entity.behaviour.properties.ai.CustomGoalFactory;
import ru.dordalia.thedawnera.common.entity.behaviour.properties.ai.CustomTargetGoalFactory;
import ru.dordalia.thedawnera.common.entity.behaviour.properties.misc.ConditionalSelectAction;
import ru.dordalia.thedawnera.common.entity.behaviour.properties.misc.MobAIBuilder;
import ru.dordalia.thedawnera.common.entity.behaviour.properties.misc.MobAttributeName;
import ru.dordalia.thedawnera.common.entity.behaviour.properties.misc.MobFoodRation;
import ru.dordalia.thedawnera.common.entity.behaviour.properties.misc.MobSchedule;
import ru.dordalia.thedawnera.common.entity.behaviour.properties.misc.MobScheduleTask;
import ru.dordalia.thedawnera.common.entity.behaviour.properties.misc.MobSpawnData;
import ru.dordalia.thedawnera.common.entity.behaviour.properties.misc.NumberProperty;
import ru.dordalia.thedawnera.common.entity.behaviour.properties.misc.RandomSelectAction;
import ru.dordalia.thedawnera.common.entity.behaviour.properties.predicate.BlockPredicate;
import ru.dordalia.thedawnera.common.entity.behaviour.properties.predicate.EntityTypePredicate;
import ru.dordalia.thedawnera.common.entity.behaviour.properties.predicate.ItemPredicate;
import ru.dordalia.thedawnera.common.utils.TDEReflectionUtils;

public class TDEGsonUtils {

    /**
     * Every fromJson call in this class goes through this instance. A type gets its custom
     * Deserializer only if it is registered here; any other type falls back to Gson's reflective
     * handling. Pretty printing affects output only.
     */
    public static final Gson GSON = (new GsonBuilder())
            .registerTypeAdapter(ConditionalSelectAction.class, new ConditionalSelectAction.Deserializer())
            .registerTypeAdapter(RandomSelectAction.class, new RandomSelectAction.Deserializer())
            .registerTypeAdapter(NumberProperty.class, new NumberProperty.Deserializer())
            .registerTypeAdapter(MobAIBuilder.class, new MobAIBuilder.Deserializer())
            .registerTypeAdapter(CustomTargetGoalFactory.class, new CustomTargetGoalFactory.Deserializer())
            .registerTypeAdapter(CustomGoalFactory.class, new CustomGoalFactory.Deserializer())
            .registerTypeAdapter(MobScheduleTask.class, new MobScheduleTask.Deserializer())
            .registerTypeAdapter(MobSchedule.class, new MobSchedule.Deserializer())
            .registerTypeAdapter(MobFoodRation.class, new MobFoodRation.Deserializer())
            .registerTypeAdapter(EntityTypePredicate.class, new EntityTypePredicate.Deserializer())
            .registerTypeAdapter(ItemPredicate.class, new ItemPredicate.Deserializer())
            .registerTypeAdapter(BlockPredicate.class, new BlockPredicate.Deserializer())
            .registerTypeAdapter(MobSpawnData.class, new MobSpawnData.Deserializer())
            .setPrettyPrinting()
            .create();

    public static void loadAllJsonFields(JsonObject jsonObject, Object instance){
        for (Field field : TDEReflectionUtils.getAllFields(instance.getClass())) {
            if (field.isAnnotationPresent(JsonField.class)){
                JsonField annotation = field.getAnnotation(JsonField.class);
                if (jsonObject.has(annotation.value())){
                    // Needed so that private fields can be written through reflection.
                    field.setAccessible(true);
                    try {
                        Object value = GSON.fromJson(jsonObject.get(annotation.value()), field.getType());
                        field.set(instance, value);
                    } catch (IllegalAccessException e) {
                        // Wraps the checked reflection exception in an unchecked one, so this
                        // method declares no throws clause.
                        throw new RuntimeException(e);
                    }
                }
            }
        }
    }

    /**
     * The member named by name must be present, because element is dereferenced without a null
     * check; the same holds for "Buttons". If either is the wrong JSON type, an empty InputMap
     * comes back instead of an error.
     */
    public static InputMap parseInputMap(JsonObject json, String name) {
        List<InputKey> keys = new ArrayList<>();
        JsonElement element = json.get(name);
        if (element.isJsonObject()) {
            JsonObject inputControlsJson = element.getAsJsonObject();
            JsonElement buttonsJson = inputControlsJson.get("Buttons");
            if (buttonsJson.isJsonArray()) {
                JsonArray buttonsJsonArray = buttonsJson.getAsJsonArray();
                for (JsonElement buttonJson : buttonsJsonArray) {
                    // Array entries that are not objects are skipped silently, so they add no key.
                    if (buttonJson.isJsonObject()){
                        JsonObject buttonJsonObject = buttonJson.getAsJsonObject();
                        String buttonName = buttonJsonObject.get("ID").getAsString();
                        // The text is upper-cased before valueOf, so lower-case JSON matches the
                        // constant names; text that matches no constant makes valueOf throw
                        // IllegalArgumentException.
                        InputType inputType = InputType.valueOf(buttonJsonObject.get("Type").getAsString().toUpperCase());
                        InputActionType actionType = InputActionType.valueOf(buttonJsonObject.get("Action").getAsString().toUpperCase());
                        InputKey.Id keyId = InputKey.Id.valueOf(buttonJsonObject.get("Button").getAsString().toUpperCase());
                        // Cooldown is optional and defaults to 0.
                        int cooldown = 0;
                        if (buttonJsonObject.has("Cooldown")){
                            cooldown = buttonJsonObject.get("Cooldown").getAsInt();
                        }
                        keys.add(new InputKey(buttonName, inputType, actionType, keyId, cooldown));
                    }
                }
            }
        }
        // Keys keep the order in which they appear in the JSON array.
        return new InputMap(keys.toArray(new InputKey[(keys.size())]));
    }

    /**
     * Maps each controller ID to its list of ActionState. Two entries with the same ID share one
     * list, and the later entry's actions are appended to it. Example:
     * [{"ID":"a","Actions":["x",{"ID":"y","Length":2}]}] gives a -> [(0,"x",-1), (1,"y",2.0)].
     */
    public static Map<String, List<ActionState>> parseActionStateMachine(JsonObject json, String name){
        Map<String, List<ActionState>> controllersMap = new HashMap<>();
        JsonElement element = json.get(name);
        if (element.isJsonArray()){
            JsonArray actionStateJson = element.getAsJsonArray();
            for (JsonElement actionControllerJson : actionStateJson) {
                if (actionControllerJson.isJsonObject()){
                    JsonObject actionControllerJsonObject = actionControllerJson.getAsJsonObject();
                    String controllerName = actionControllerJsonObject.get("ID").getAsString();
                    List<ActionState> actions = controllersMap.containsKey(controllerName) ? controllersMap.get(controllerName) : new ArrayList<>();
                    // The counter restarts for each controller entry, so an ID that appears twice
                    // produces repeated ids in the shared list.
                    int id = 0;
                    if (actionControllerJsonObject.has("Actions")){
                        JsonElement actionsJson = actionControllerJsonObject.get("Actions");
                        if (actionsJson.isJsonArray()){
                            JsonArray actionsJsonArray = actionsJson.getAsJsonArray();
                            for (JsonElement actionJson: actionsJsonArray){
                                if (actionJson.isJsonObject()){
                                    JsonObject actionJsonObject = actionJson.getAsJsonObject();
                                    // Object actions may carry a Length; when it is missing, -1 is
                                    // stored, which is also the value string actions get.
                                    actions.add(new ActionState(id, actionJsonObject.get("ID").getAsString(),
                                            actionJsonObject.has("Length") ? actionJsonObject.get("Length").getAsFloat() : -1));
                                }
                                else if (actionJson.isJsonPrimitive()){
                                    actions.add(new ActionState(id, actionJson.getAsString(), -1));
                                }
                                // The counter advances for every array element, skipped ones
                                // included, so an action's id always equals its index in the JSON
                                // array.
                                id++;
                            }
                        }
                    }
                    controllersMap.put(controllerName, actions);
                }
            }
        }
        return controllersMap;
    }

    /**
     * Unlike parseInputMap, a missing key or a non-object member gives an empty map rather than an
     * exception. Each member becomes one entry, built by RandomSelectAction.Deserializer.
     */
    public static Map<String, RandomSelectAction> parseRandomSelectActions(JsonObject json, String name){
        Map<String, RandomSelectAction> randomSelectActionMap = new HashMap<>();
        if (json.has(name)){
            JsonElement jsonElement = json.get(name);
            if (jsonElement.isJsonObject()){
                JsonObject jsonObject = jsonElement.getAsJsonObject();
                for (String key : jsonObject.keySet()) {
                    randomSelectActionMap.put(key, GSON.fromJson(jsonObject.get(key), RandomSelectAction.class));
                }
            }
        }
        return randomSelectActionMap;
    }

    /**
     * Same shape as parseRandomSelectActions, but each value is built by
     * ConditionalSelectAction.Deserializer.
     */
    public static Map<String, ConditionalSelectAction> parseConditionalSelectAction(JsonObject json, String name){
        Map<String, ConditionalSelectAction> conditionalSelectActionMap = new HashMap<>();
        if (json.has(name)){
            JsonElement jsonElement = json.get(name);
            if (jsonElement.isJsonObject()){
                JsonObject jsonObject = jsonElement.getAsJsonObject();
                for (String key : jsonObject.keySet()) {
                    conditionalSelectActionMap.put(key, GSON.fromJson(jsonObject.get(key), ConditionalSelectAction.class));
                }
            }
        }
        return conditionalSelectActionMap;
    }

    /**
     * The member must exist. Keys are converted by MobAttributeName.fromJson, and values that are
     * not primitives are skipped. If two keys convert to the same name, the one iterated later
     * overwrites the earlier.
     */
    public static Map<MobAttributeName, Double> parseAttributes(JsonObject json, String name) {
        Map<MobAttributeName, Double> attributes = new HashMap<>();
        JsonElement element = json.get(name);
        if (element.isJsonObject()) {
            JsonObject attributesJson = element.getAsJsonObject();
            for (String key : attributesJson.keySet()) {
                JsonElement attributeValue = attributesJson.get(key);
                if (attributeValue.isJsonPrimitive()){
                    double value = attributesJson.get(key).getAsDouble();
                    attributes.put(MobAttributeName.fromJson(key), value);
                }
            }
        }
        return attributes;
    }

    /**
     * Accepts either a bare id string or an object with "ID" and an optional "Properties" object.
     * With the object form, the state starts from block.m_49966_(). Each property name that
     * stateDefinition.m_61081_ resolves, and whose string value m_6215_ parses, is then applied
     * with m_61124_; unknown names and unparsable values are skipped, not reported.
     */
    public static BlockState parseBlockState(JsonObject json, String name){
        JsonElement element = json.get(name);
        if (element.isJsonObject()){
            JsonObject jsonObject = element.getAsJsonObject();
            String id = jsonObject.get("ID").getAsString();
            Block block = ForgeRegistries.BLOCKS.getValue(new ResourceLocation(id));
            BlockState state = block.m_49966_();
            if (jsonObject.has("Properties")){
                JsonObject propertiesJson = jsonObject.get("Properties").getAsJsonObject();
                StateDefinition stateDefinition = block.m_49965_();
                for (String key : propertiesJson.keySet()) {
                    Property property = stateDefinition.m_61081_(key);
                    if (property != null){
                        // Raw Property and Comparable types are used because the value type of
                        // each property is only known at runtime.
                        Optional<? extends Comparable> optional = property.m_6215_(propertiesJson.get(key).getAsString());
                        if (optional.isPresent()){
                            state = state.m_61124_(property, optional.get());
                        }
                    }
                }
            }
            return state;
        }
        else if (element.isJsonPrimitive()){
            String id = element.getAsString();
            return ForgeRegistries.BLOCKS.getValue(new ResourceLocation(id)).m_49966_();
        }
        // Reached for arrays and JSON null. The message prints the whole parent object, not just
        // the bad member.
        throw new RuntimeException("Invalid blockstate: "+json);
    }

    /**
     * The member must be a string in resource-location form.
     */
    public static Block parseBlock(JsonObject jsonObject, String name){
        return ForgeRegistries.BLOCKS.getValue(new ResourceLocation(jsonObject.get(name).getAsString()));
    }

    /**
     * The object form {"ID": id} of a single primitive id, as the predicates read it.
     */
    public static JsonObject idObject(JsonElement id){
        JsonObject object = new JsonObject();
        object.add("ID", id);
        return object;
    }

    public static Item parseItem(JsonObject jsonObject, String name){
        return ForgeRegistries.ITEMS.getValue(new ResourceLocation(jsonObject.get(name).getAsString()));
    }

    /**
     * Delegates entirely to NumberProperty.Deserializer through GSON.
     */
    public static NumberProperty parseNumber(JsonObject jsonObject, String name){
        return GSON.fromJson(jsonObject.get(name), NumberProperty.class);
    }

    /**
     * Returns the holder's value unless isEmpty() reports true, in which case it returns
     * defaultValue.
     */
    public static <T> T getHolderValueOr(ValueHolder<T> holder, T defaultValue){
        if (!holder.isEmpty()){
            return holder.get();
        }
        return defaultValue;
    }
}
