/*
 * Collects a mob type's configurable data, loaded once from a JSON resource at configPath:
 * attributes, action controllers, random and conditional actions, input controls, AI and spawn
 * data among others. build constructs a subclass reflectively, loads it and wraps it in a
 * Supplier; the loaded maps then feed buildAttributes and buildStateMachine. Every top-level JSON
 * key is optional, and a missing one leaves the field's initial value, which is null for several
 * fields.
 */
package ru.dordalia.thedawnera.common.entity.behaviour.properties;

import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;

import ru.astemir.astemirlib.common.action.ActionController;
import ru.astemir.astemirlib.common.action.ActionListener;
import ru.astemir.astemirlib.common.action.ActionState;
import ru.astemir.astemirlib.common.action.ActionStateMachine;
import ru.dordalia.thedawnera.common.entity.behaviour.input.InputMap;
import ru.dordalia.thedawnera.common.entity.behaviour.properties.misc.ConditionalSelectAction;
import ru.dordalia.thedawnera.common.entity.behaviour.properties.misc.MobAIBuilder;
import ru.dordalia.thedawnera.common.entity.behaviour.properties.misc.MobAttributeName;
import ru.dordalia.thedawnera.common.entity.behaviour.properties.misc.MobFoodRation;
import ru.dordalia.thedawnera.common.entity.behaviour.properties.misc.MobSchedule;
import ru.dordalia.thedawnera.common.entity.behaviour.properties.misc.MobSpawnData;
import ru.dordalia.thedawnera.common.entity.behaviour.properties.misc.MobTameMethod;
import ru.dordalia.thedawnera.common.entity.behaviour.properties.misc.NumberProperty;
import ru.dordalia.thedawnera.common.entity.behaviour.properties.misc.RandomSelectAction;
import ru.dordalia.thedawnera.common.io.json.GsonModConfiguration;
import ru.dordalia.thedawnera.common.io.json.JsonField;
import ru.dordalia.thedawnera.common.io.json.TDEGsonUtils;
import ru.dordalia.thedawnera.common.misc.TDEAttributes;

public class MobProperties {
    private ResourceLocation configPath;
    private Map<MobAttributeName,Double> attributes = new HashMap<>();
    /**
     * Stays null when the config has no StateMachine key; buildStateMachine then returns a machine
     * with no controllers.
     */
    private Map<String,List<ActionState>> actionControllers;
    private Map<String,RandomSelectAction> randomSelectActions = new HashMap<>();
    private Map<String,ConditionalSelectAction> conditionalActions = new HashMap<>();
    /**
     * Default used when the config has no TameMethod key.
     */
    private MobTameMethod tameMethod = MobTameMethod.NO_TAMING;
    /**
     * foodRation, mobSchedule, mobAI, inputMap and mobSpawn have no initializer, so each stays
     * null when its JSON key is absent, and their getters can return null.
     */
    private MobFoodRation foodRation;
    private MobSchedule mobSchedule;
    private MobAIBuilder mobAI;
    private InputMap inputMap;
    private MobSpawnData mobSpawn;
    @JsonField("PushModifier")
    private NumberProperty pushModifier = NumberProperty.uniform(1.0);
    @JsonField("StepHeight")
    private NumberProperty stepHeight = NumberProperty.uniform(0.6f);
    @JsonField("ExperienceDrop")
    private NumberProperty experienceDrop = NumberProperty.ranged(2.0,6.0);
    @JsonField("RequiresSaddle")
    private boolean requiresSaddle = false;
    @JsonField("CanWearArmor")
    private boolean canWearArmor = false;
    @JsonField("Tamable")
    private boolean tamable = false;
    @JsonField("Rideable")
    private boolean rideable = false;

    public MobProperties(ResourceLocation configPath) {
        this.configPath = configPath;
    }

    /**
     * javaClass is handed to GsonModConfiguration together with configPath to obtain the JSON
     * content. Each branch replaces its field only when its key exists, so configs can list just
     * what differs from the defaults.
     */
    public void loadFromConfig(Class<?> javaClass){
        JsonObject jsonObject = new GsonModConfiguration(javaClass,this.configPath).getContent();
        if (jsonObject.has("Attributes")){
            this.attributes = TDEGsonUtils.parseAttributes(jsonObject,"Attributes");
        }
        if (jsonObject.has("StateMachine")){
            this.actionControllers = TDEGsonUtils.parseActionStateMachine(jsonObject,"StateMachine");
        }
        if (jsonObject.has("RandomActions")){
            this.randomSelectActions = TDEGsonUtils.parseRandomSelectActions(jsonObject,"RandomActions");
        }
        if (jsonObject.has("ConditionalActions")){
            this.conditionalActions = TDEGsonUtils.parseConditionalSelectAction(jsonObject,"ConditionalActions");
        }
        if (jsonObject.has("InputControls")){
            this.inputMap = TDEGsonUtils.parseInputMap(jsonObject,"InputControls");
        }
        if (jsonObject.has("FoodRation")){
            this.foodRation = TDEGsonUtils.GSON.fromJson(jsonObject.get("FoodRation"),MobFoodRation.class);
        }
        if (jsonObject.has("AI")){
            this.mobAI = TDEGsonUtils.GSON.fromJson(jsonObject.get("AI"),MobAIBuilder.class);
        }
        if (jsonObject.has("MobSchedule")){
            this.mobSchedule = TDEGsonUtils.GSON.fromJson(jsonObject.get("MobSchedule"),MobSchedule.class);
        }
        if (jsonObject.has("SpawnData")){
            this.mobSpawn = TDEGsonUtils.GSON.fromJson(jsonObject.get("SpawnData"),MobSpawnData.class);
        }
        if (jsonObject.has("TameMethod")){
            this.tameMethod = MobTameMethod.fromJson(jsonObject.get("TameMethod").getAsJsonObject());
        }
        TDEGsonUtils.loadAllJsonFields(jsonObject,this);
        // Called last, after every field above is loaded, so an overriding subclass can read the
        // same JSON and rely on those fields.
        this.deserialize(jsonObject);
    }

    /**
     * Empty hook; since build instantiates any MobProperties subclass, one can override this to
     * read extra keys from the same JsonObject.
     */
    public void deserialize(JsonObject jsonObject){

    }

    /**
     * Starts from PathfinderMob.m_21552_(), sets Attributes.f_22281_, MAX_HUNGER and MAX_ENERGY to
     * 1.0, then adds each configured attribute with its parsed value; configured entries are
     * applied after these three, in the map's iteration order.
     */
    public AttributeSupplier buildAttributes(){
        var builder = PathfinderMob.m_21552_();
        builder.m_22268_(Attributes.f_22281_, 1.0);
        builder.m_22268_(TDEAttributes.MAX_HUNGER.get(), 1.0);
        builder.m_22268_(TDEAttributes.MAX_ENERGY.get(), 1.0);
        for (var entry : this.attributes.entrySet()){
            builder.m_22268_(entry.getKey().getAttribute().get(),entry.getValue());
        }
        return builder.m_22265_();
    }

    /**
     * Turns each named list of ActionStates into one ActionController sharing the given listener;
     * controllers are placed in the array in the map's iteration order, e.g. a StateMachine with
     * two named lists yields a two-element array.
     */
    public ActionStateMachine buildStateMachine(ActionListener actionListener){
        if (this.actionControllers!=null){
            ActionController[] actionControllers = new ActionController[this.actionControllers.size()];
            // Manual index because the map is walked with a for-each over its entries.
            int i = 0;
            for (var entry : this.actionControllers.entrySet()){
                String controllerName = entry.getKey();
                List<ActionState> actionStates = entry.getValue();
                actionControllers[i] = new ActionController(actionListener,controllerName, actionStates.toArray(new ActionState[actionStates.size()]));
                i++;
            }
            return new ActionStateMachine(actionControllers);
        }
        // No StateMachine key: an empty controller array rather than null, so callers always
        // receive a machine.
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

    public Map<String, RandomSelectAction> getRandomSelectActions() {
        return randomSelectActions;
    }

    public Map<String, ConditionalSelectAction> getConditionalActions() {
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
     * Requires propertyClass to declare a public constructor taking a ResourceLocation, since
     * getConstructor only finds public ones. Loading happens immediately, and the returned
     * Supplier hands back that one instance on every call.
     */
    public static <T extends MobProperties> Supplier<T> build(Class<?> javaClass,Class<T> propertyClass, ResourceLocation path){
        try {
            T properties = propertyClass.getConstructor(ResourceLocation.class).newInstance(path);
            properties.loadFromConfig(javaClass);
            return (() -> properties);
        } catch (Exception e) {
            throw new JsonParseException("Invalid mob properties "+path+".\n" + "Exception: "+e.getMessage());
        }
    }
}
