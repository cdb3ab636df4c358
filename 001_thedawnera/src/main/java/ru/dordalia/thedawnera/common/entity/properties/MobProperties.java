/*
 * Holds per-mob settings read from a JSON config and turns them into game objects. loadFromConfig
 * reads the known sections by key, then fills the @JsonField fields through TDEJsonUtils, then
 * calls the deserialize hook. The static build method wraps construction and loading into a
 * Supplier for registration. After loading, buildAttributes and buildStateMachine create the
 * attribute set and the action state machine, and the getters expose the rest.
 */
package ru.dordalia.thedawnera.common.entity.properties;

import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;

import ru.astemir.astemirlib.common.action.ActionController;
import ru.astemir.astemirlib.common.action.ActionListener;
import ru.astemir.astemirlib.common.action.ActionState;
import ru.astemir.astemirlib.common.action.ActionStateMachine;
import ru.dordalia.thedawnera.common.entity.input.InputMap;
import ru.dordalia.thedawnera.common.entity.properties.misc.ConditionalSelectAction;
import ru.dordalia.thedawnera.common.entity.properties.misc.MobAIBuilder;
import ru.dordalia.thedawnera.common.entity.properties.misc.MobAttributeName;
import ru.dordalia.thedawnera.common.entity.properties.misc.MobFoodRation;
import ru.dordalia.thedawnera.common.entity.properties.misc.MobSchedule;
import ru.dordalia.thedawnera.common.entity.properties.misc.MobSpawnData;
import ru.dordalia.thedawnera.common.entity.properties.misc.MobTameMethod;
import ru.dordalia.thedawnera.common.entity.properties.misc.NumberProperty;
import ru.dordalia.thedawnera.common.entity.properties.misc.RandomSelectAction;
import ru.dordalia.thedawnera.common.io.json.JsonField;
import ru.dordalia.thedawnera.common.io.json.JsonModConfig;
import ru.dordalia.thedawnera.common.io.json.TDEJsonUtils;
import ru.dordalia.thedawnera.common.misc.TDEAttributes;

public class MobProperties{

    private ResourceLocation configPath;
    /**
     * Starts empty so buildAttributes still works when the config has no Attributes section.
     */
    private Map<MobAttributeName,Double> attributes = new HashMap<>();
    /**
     * Stays null unless the config has a StateMachine section, and buildStateMachine checks for
     * that.
     */
    private Map<String,List<ActionState>> actionControllers;
    private Map<String,RandomSelectAction> randomSelectActions = new HashMap<>();
    private Map<String,ConditionalSelectAction> conditionalActions = new HashMap<>();

    /**
     * Default kept when the config has no TameMethod.
     */
    private MobTameMethod tameMethod = MobTameMethod.NO_TAMING;

    /**
     * foodRation, mobSchedule, mobAI, inputMap and mobSpawn stay null when their sections are
     * absent, so their getters can return null.
     */
    private MobFoodRation foodRation;
    private MobSchedule mobSchedule;
    private MobAIBuilder mobAI;
    private InputMap inputMap;

    private MobSpawnData mobSpawn;


    /**
     * These defaults remain when loadAllJsonFields finds no matching key. ExperienceDrop defaults
     * to a range of 2 to 6.
     */
    @JsonField("PushModifier") private NumberProperty pushModifier = NumberProperty.uniform(1.0);
    @JsonField("StepHeight") private NumberProperty stepHeight = NumberProperty.uniform(0.6f);
    @JsonField("ExperienceDrop") private NumberProperty experienceDrop = NumberProperty.ranged(2.0,6.0);
    @JsonField("RequiresSaddle") private boolean requiresSaddle = false;
    @JsonField("CanWearArmor") private boolean canWearArmor = false;
    @JsonField("Tamable") private boolean tamable = false;
    @JsonField("Rideable") private boolean rideable = false;

    public MobProperties(ResourceLocation configPath){
        this.configPath = configPath;
    }

    @Deprecated
    public void loadFromConfig(){
        JsonObject jsonObject = new JsonModConfig(configPath).getContent();
        if (jsonObject.has("Attributes")) {
            attributes = TDEJsonUtils.parseAttributes(jsonObject, "Attributes");
        }
        if (jsonObject.has("StateMachine")) {
            actionControllers = TDEJsonUtils.parseActionStateMachine(jsonObject, "StateMachine");
        }
        if (jsonObject.has("RandomActions")) {
            randomSelectActions = TDEJsonUtils.parseRandomSelectActions(jsonObject,"RandomActions");
        }
        if (jsonObject.has("ConditionalActions")) {
            conditionalActions = TDEJsonUtils.parseConditionalSelectAction(jsonObject,"ConditionalActions");
        }
        if (jsonObject.has("InputControls")) {
            inputMap = TDEJsonUtils.parseInputMap(jsonObject,"InputControls");
        }
        if (jsonObject.has("FoodRation")) {
            foodRation = TDEJsonUtils.GSON.fromJson(jsonObject.get("FoodRation"),MobFoodRation.class);
        }
        if (jsonObject.has("AI")) {
            mobAI = TDEJsonUtils.GSON.fromJson(jsonObject.get("AI"),MobAIBuilder.class);
        }
        if (jsonObject.has("MobSchedule")) {
            mobSchedule = TDEJsonUtils.GSON.fromJson(jsonObject.get("MobSchedule"),MobSchedule.class);
        }
        if (jsonObject.has("SpawnData")) {
            mobSpawn = TDEJsonUtils.GSON.fromJson(jsonObject.get("SpawnData"),MobSpawnData.class);
        }
        if (jsonObject.has("TameMethod")) {
            // TameMethod must be a JSON object, since Gson's getAsJsonObject throws on any other
            // element.
            tameMethod = MobTameMethod.fromJson(jsonObject.get("TameMethod").getAsJsonObject());
        }
        TDEJsonUtils.loadAllJsonFields(jsonObject, this);
        this.deserialize(jsonObject);
    }

    /**
     * Empty hook for subclasses to read extra keys from the same JSON object. loadFromConfig calls
     * it after all base fields are loaded.
     */
    public void deserialize(JsonObject jsonObject){
    }

    /**
     * Starts from the builder returned by PathfinderMob.m_21552_ and sets Attributes.f_22281_,
     * MAX_HUNGER and MAX_ENERGY to 1. It then adds each configured attribute after those three, so
     * with no configured attributes only the three fixed values are added to the base builder.
     */
    public AttributeSupplier buildAttributes(){
        AttributeSupplier.Builder builder = PathfinderMob.m_21552_();
        builder.m_22268_(Attributes.f_22281_,1f);
        builder.m_22268_(TDEAttributes.MAX_HUNGER.get(),1f);
        builder.m_22268_(TDEAttributes.MAX_ENERGY.get(),1f);
        for (Map.Entry<MobAttributeName,Double> entry : attributes.entrySet()){
            builder.m_22268_(entry.getKey().getAttribute().get(),entry.getValue());
        }
        return builder.m_22265_();
    }

    /**
     * Makes one ActionController per StateMachine entry, named by the entry key and holding its
     * states in list order. Controller order follows the map's iteration order, and without a
     * StateMachine section the result is a machine with no controllers.
     */
    public ActionStateMachine buildStateMachine(ActionListener entity){
        if (actionControllers != null) {
            ActionController[] controllers = new ActionController[actionControllers.size()];
            int index = 0;
            for (Map.Entry<String, List<ActionState>> entry : actionControllers.entrySet()) {
                String controllerName = entry.getKey();
                List<ActionState> actionStates = entry.getValue();
                controllers[index] = new ActionController(entity, controllerName, actionStates.toArray(new ActionState[actionStates.size()]));
                index++;
            }
            return new ActionStateMachine(controllers);
        }
        return new ActionStateMachine(new ActionController[0]);
    }

    public ResourceLocation getConfigPath() {
        return configPath;
    }

    public NumberProperty getPushModifier() {
        return pushModifier;
    }

    public NumberProperty getStepHeight() {
        return stepHeight;
    }

    public NumberProperty getExperienceDrop() {
        return experienceDrop;
    }

    public MobSpawnData getMobSpawn() {
        return mobSpawn;
    }

    public MobFoodRation getFoodRation() {
        return foodRation;
    }

    public MobSchedule getMobSchedule() {
        return mobSchedule;
    }

    public MobAIBuilder getMobAI() {
        return mobAI;
    }
    public InputMap getInputMap() {
        return inputMap;
    }

    public MobTameMethod getTameMethod() {
        return tameMethod;
    }

    public Map<String,RandomSelectAction> getRandomSelectActions() {
        return randomSelectActions;
    }

    public Map<String,ConditionalSelectAction> getConditionalActions() {
        return conditionalActions;
    }

    public boolean isRequiresSaddle() {
        return requiresSaddle;
    }

    public boolean isCanWearArmor() {
        return canWearArmor;
    }

    public boolean isTamable() {
        return tamable;
    }

    public boolean isRideable() {
        return rideable;
    }

    /**
     * propertiesClass needs a public constructor taking a ResourceLocation. The config is read
     * now, at call time, not when the supplier is asked, and the supplier returns that same
     * instance every time. Any failure in construction or loading becomes a JsonParseException
     * that names the path and carries only the exception's message.
     */
    public static <T extends MobProperties> Supplier<T> build(Class<T> propertiesClass, ResourceLocation path){
        try {
            T properties = propertiesClass.getConstructor(ResourceLocation.class).newInstance(path);
            properties.loadFromConfig();
            return () -> properties;
        }catch (Exception e){
            throw new JsonParseException("Invalid mob properties "+path+".\nException: "+e.getMessage());
        }
    }

}
