/*
 * Turns short text conditions such as "dawnera:has_item,head,minecraft:turtle_helmet" into entity
 * predicates for mob behaviour data. A static name-to-Predictor registry is filled by the static
 * block when the class loads. parse looks up the id before the first comma and keeps the rest as
 * string arguments. The JSON helpers accept a single string, an array of strings (joined with AND)
 * or a whitespace-separated expression with && and || between conditions. Argument errors inside a
 * predictor are only raised when the predicate is tested, not when it is parsed.
 */
package ru.dordalia.thedawnera.common.entity.behaviour.properties.misc;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraftforge.registries.ForgeRegistries;

import org.apache.commons.lang3.StringUtils;

import ru.astemir.astemirlib.common.entity.EntityUtils;
import ru.astemir.astemirlib.common.math.RandomUtils;
import ru.dordalia.thedawnera.common.entity.content.base.BaseAnimal;
import ru.dordalia.thedawnera.common.entity.content.base.BaseSleepingAnimal;
import ru.dordalia.thedawnera.common.entity.content.base.PackMob;
import ru.dordalia.thedawnera.common.entity.content.base.ScaredMob;
import ru.dordalia.thedawnera.common.entity.content.surface.EntityDimorphodon;
import ru.dordalia.thedawnera.common.misc.TDETags;

/**
 * A registry entry paired with the arguments split from its condition string; instances are built
 * only through parse.
 */
public class MobCondition {

    /**
     * Keyed by full ResourceLocation, so parse matches against the "namespace:path" text;
     * registering an existing name replaces the earlier predictor.
     */
    public static Map<ResourceLocation, Predictor> conditionPredictors = new HashMap<>();

    /**
     * Every predicate made from this instance passes this same array to the predictor on each
     * test.
     */
    private String[] args;
    private Predictor predictor;

    public MobCondition(String[] args,Predictor predictor){
        this.args = args;
        this.predictor = predictor;
    }

    /**
     * entityClass only fixes the generic type of the result and is not read at runtime; the lambda
     * defers all work, including argument checks, to each test call.
     */
    public <T extends Entity> Predicate<T> predicate(Class<T> entityClass){
        return entity -> {
            return predictor.test(entity,args);
        };
    }

    public static void register(ResourceLocation name,Predictor predictor){
        conditionPredictors.put(name,predictor);
    }

    public static interface Predictor{
        boolean test(Entity entity,String[] args);
    }

    /**
     * Example: "dawnera:distance_to_target,<=,4" gives id "dawnera:distance_to_target" and args
     * ["<=", "4"]; without a comma, substringBefore returns the whole string as the id and args
     * stays empty. An id that matches no registered key throws IllegalStateException.
     */
    public static MobCondition parse(String str){
        for (Map.Entry<ResourceLocation,Predictor> entry : conditionPredictors.entrySet()){
            String id = StringUtils.substringBefore(str,",");
            if (entry.getKey().toString().equals(id)){
                String[] args = new String[0];
                if (str.contains(",")){
                    args = StringUtils.substringAfter(str,",").split(",");
                }
                return new MobCondition(args,entry.getValue());
            }
        }
        throw new IllegalStateException("Invalid mob condition: %s".formatted(str));
    }

    /**
     * Only JSON string primitives are accepted; numbers, booleans, objects, arrays and null all
     * end in JsonParseException.
     */
    public static MobCondition parseFromJson(JsonElement element){
        if(element.isJsonPrimitive()) {
            JsonPrimitive primitive = element.getAsJsonPrimitive();
            if (primitive.isString()) {
                return MobCondition.parse(primitive.getAsString());
            }
        }
        throw new JsonParseException("Failed to parse mob condition "+element);
    }

    /**
     * A missing key gives an empty list, an array gives one condition per element in order, and a
     * bare string gives one; an object or JSON null under the key is ignored and also yields an
     * empty list.
     */
    public static List<MobCondition> parseListFromJson(JsonObject jsonObject,String name){
        List<MobCondition> conditions = new ArrayList<>();
        if (jsonObject.has(name)) {
            JsonElement conditionsJson = jsonObject.get(name);
            if (conditionsJson.isJsonArray()) {
                JsonArray conditionsJsonArray = conditionsJson.getAsJsonArray();
                for(JsonElement jsonElement : conditionsJsonArray){
                    conditions.add(MobCondition.parseFromJson(jsonElement));
                }
            } else if (conditionsJson.isJsonPrimitive()) {
                conditions.add(MobCondition.parseFromJson(conditionsJson));
            }
        }
        return conditions;
    }

    /**
     * Returns a predicate that is always true when the key is missing, when its value is neither
     * an array nor a primitive, or when the array is empty.
     */
    public static<T extends Entity> Predicate<T> parsePredicate(Class<T> entityClass,JsonObject jsonObject,String name){
        if (jsonObject.has(name)) {
            Predicate<T> predicate = null;
            JsonElement element = jsonObject.get(name);
            if (element.isJsonArray()){
                // The list is parsed again from jsonObject by name, so it reads the same element
                // checked above.
                List<MobCondition> conditions = MobCondition.parseListFromJson(jsonObject, name);
                if(!conditions.isEmpty()) {
                    if (predicate == null) {
                        predicate = conditions.get(0).predicate(entityClass);
                    }
                    // Folds the rest onto the first with and(), so all listed conditions must hold
                    // and evaluation stops at the first false one.
                    for (int i = 1; i < conditions.size(); i++) {
                        predicate = predicate.and(conditions.get(i).predicate(entityClass));
                    }
                }else{
                    predicate = p -> true;
                }
                return predicate;
            }else if(element.isJsonPrimitive()){
                // Expression form: "cond1 && cond2 || cond3", conditions at even positions, operators between them
                String[] tokens = element.getAsString().split("\\s+");

                // Operators are applied strictly left to right with no precedence: "a || b && c"
                // becomes (a or b) and c. Only even positions are read as conditions, so a
                // trailing operator with nothing after it is never read.
                for (int i = 0; i < tokens.length; i += 2) {
                    Predicate<T> currentPredicate = MobCondition.parse(tokens[i]).predicate(entityClass);

                    if (predicate == null) {
                        predicate = currentPredicate;
                    } else {
                        // Because and/or short-circuit, a later condition such as random_chance is
                        // only evaluated when the earlier result does not already decide the
                        // outcome.
                        if (tokens[i - 1].equals("&&")) {
                            predicate = predicate.and(currentPredicate);
                        } else if (tokens[i - 1].equals("||")) {
                            predicate = predicate.or(currentPredicate);
                        } else {
                            throw new IllegalStateException("Invalid mob condition operator: %s".formatted(tokens[i - 1]));
                        }
                    }
                }
                return predicate;
            }
        }
        return m -> true;
    }

    static {

        // Entities that are not a Mob count as having no target.
        register(new ResourceLocation("dawnera","has_no_target"),(entity,args)->{
            if(entity instanceof Mob mob){
                return !EntityUtils.isEntityExist(mob.m_5448_());
            }
            return true;
        });

        register(new ResourceLocation("dawnera","has_no_rider"),(entity,args)->{
            return entity.m_6688_() == null;
        });

        register(new ResourceLocation("dawnera","is_alive"),(entity,args)->{
            return entity.m_6084_();
        });

        // Positive conditions below return false for entities outside the checked type, while
        // their negated pairs return true, so each pair stays complementary for every entity.
        register(new ResourceLocation("dawnera","is_baby"),(entity,args)->{
            if(entity instanceof LivingEntity livingEntity){
                return livingEntity.m_6162_();
            }
            return false;
        });

        register(new ResourceLocation("dawnera","is_grown_up"),(entity,args)->{
            if(entity instanceof LivingEntity livingEntity){
                return !livingEntity.m_6162_();
            }
            return true;
        });

        // Expects args [slot, item id]; args[0] goes to EquipmentSlot.m_20747_ and args[1] is
        // looked up in the Forge item registry. Fewer than two args throws when the predicate is
        // tested.
        register(new ResourceLocation("dawnera","has_item"),(entity,args)->{
            if(args.length < 2){
                throw new RuntimeException("Invalid condition call arguments are not provided");
            }
            if(entity instanceof LivingEntity livingEntity){
                EquipmentSlot slot = EquipmentSlot.m_20747_(args[0]);
                Item item = ForgeRegistries.ITEMS.getValue(new ResourceLocation(args[1]));
                return livingEntity.m_6844_(slot).m_150930_(item);
            }
            return false;
        });

        register(new ResourceLocation("dawnera","has_turtle_helmet"),(entity,args)->{
            if(entity instanceof LivingEntity livingEntity){
                return livingEntity.m_6844_(EquipmentSlot.HEAD).m_150930_(Items.f_42354_.m_5456_());
            }
            return false;
        });

        register(new ResourceLocation("dawnera","is_on_ground"),(entity,args)->{
            return entity.m_20096_();
        });

        register(new ResourceLocation("dawnera","is_not_on_ground"),(entity,args)->{
            return !entity.m_20096_();
        });

        register(new ResourceLocation("dawnera","is_in_water"),(entity,args)->{
            return entity.m_20069_();
        });

        register(new ResourceLocation("dawnera","is_not_in_water"),(entity,args)->{
            return !entity.m_20069_();
        });

        register(new ResourceLocation("dawnera","has_panic"),(entity,args)->{
            if(entity instanceof ScaredMob scaredMob){
                return scaredMob.isScared();
            }
            return false;
        });

        register(new ResourceLocation("dawnera","has_no_panic"),(entity,args)->{
            if(entity instanceof ScaredMob scaredMob){
                return !scaredMob.isScared();
            }
            return true;
        });

        // Non-BaseAnimal entities are treated as having no action running.
        register(new ResourceLocation("dawnera","is_no_action"),(entity,args)->{
            if(entity instanceof BaseAnimal<?> baseAnimal){
                return baseAnimal.actionController.isNoAction();
            }
            return true;
        });

        // Requires both the action controller and the state controller of the BaseAnimal to report
        // no action.
        register(new ResourceLocation("dawnera","is_no_action_or_state"),(entity,args)->{
            if(entity instanceof BaseAnimal<?> baseAnimal){
                return baseAnimal.actionController.isNoAction() && baseAnimal.stateController.isNoAction();
            }
            return true;
        });

        register(new ResourceLocation("dawnera","is_pregnant"),(entity,args)->{
            if(entity instanceof BaseAnimal<?> baseAnimal){
                return baseAnimal.isPregnant();
            }
            return false;
        });

        register(new ResourceLocation("dawnera","is_not_pregnant"),(entity,args)->{
            if(entity instanceof BaseAnimal<?> baseAnimal){
                return !baseAnimal.isPregnant();
            }
            return true;
        });

        // A BaseAnimal is judged by its own isTamed even if it is also a TamableAnimal; other
        // TamableAnimals use m_21824_.
        register(new ResourceLocation("dawnera","is_tamed"),(entity,args)->{
            if(entity instanceof BaseAnimal<?> baseAnimal){
                return baseAnimal.isTamed();
            }
            if(entity instanceof TamableAnimal tamableAnimal){
                return tamableAnimal.m_21824_();
            }
            return false;
        });

        register(new ResourceLocation("dawnera","is_not_tamed"),(entity,args)->{
            if(entity instanceof BaseAnimal<?> baseAnimal){
                return !baseAnimal.isTamed();
            }
            if(entity instanceof TamableAnimal tamableAnimal){
                return !tamableAnimal.m_21824_();
            }
            return true;
        });

        register(new ResourceLocation("dawnera","is_sleeping_or_resting"),(entity,args)->{
            if(entity instanceof BaseSleepingAnimal<?> baseSleepingAnimal){
                return baseSleepingAnimal.isSleepingOrResting();
            }
            return false;
        });

        register(new ResourceLocation("dawnera","is_not_sleeping_or_resting"),(entity,args)->{
            if(entity instanceof BaseSleepingAnimal<?> baseSleepingAnimal){
                return !baseSleepingAnimal.isSleepingOrResting();
            }
            return true;
        });

        register(new ResourceLocation("dawnera","is_sleeping"),(entity,args)->{
            if(entity instanceof BaseSleepingAnimal<?> baseSleepingAnimal){
                return baseSleepingAnimal.m_5803_();
            }
            return false;
        });

        register(new ResourceLocation("dawnera","is_not_sleeping"),(entity,args)->{
            if(entity instanceof BaseSleepingAnimal<?> baseSleepingAnimal){
                return !baseSleepingAnimal.m_5803_();
            }
            return true;
        });

        // Only EntityDimorphodon is checked; every other entity is treated as not flying.
        register(new ResourceLocation("dawnera","is_flying"),(entity,args)->{
            if(entity instanceof EntityDimorphodon entityDimorphodon){
                return entityDimorphodon.isFlying();
            }
            return false;
        });

        register(new ResourceLocation("dawnera","is_not_flying"),(entity,args)->{
            if(entity instanceof EntityDimorphodon entityDimorphodon){
                return !entityDimorphodon.isFlying();
            }
            return true;
        });

        // Compares by reference the value of m_6095_ with the registry entry looked up from
        // args[0], e.g. "dawnera:is_entity_type,minecraft:cow".
        register(new ResourceLocation("dawnera","is_entity_type"),(entity,args)->{
            if(args.length < 1){
                throw new RuntimeException("Invalid condition call arguments are not provided");
            }
            return entity.m_6095_() == ForgeRegistries.ENTITY_TYPES.getValue(new ResourceLocation(args[0]));
        });

        register(new ResourceLocation("dawnera","is_not_entity_type"),(entity,args)->{
            if(args.length < 1){
                throw new RuntimeException("Invalid condition call arguments are not provided");
            }
            return entity.m_6095_() != ForgeRegistries.ENTITY_TYPES.getValue(new ResourceLocation(args[0]));
        });

        // args[0] is parsed as a float on every test and handed to RandomUtils.doWithChance, so
        // each evaluation is a fresh roll; a non-numeric value throws NumberFormatException at
        // that point.
        register(new ResourceLocation("dawnera","random_chance"),(entity,args)->{
            if(args.length < 1){
                throw new RuntimeException("Invalid condition call arguments are not provided");
            }
            return RandomUtils.doWithChance(Float.parseFloat(args[0]));
        });

        // Example "dawnera:distance_to_target,>,8" holds when distanceToTarget() exceeds 8.0. Only
        // >, >=, <, <= and == are known; any other sign, or an entity that is not a BaseAnimal,
        // yields false. "==" is an exact double comparison.
        register(new ResourceLocation("dawnera","distance_to_target"),(entity,args)->{
            if(args.length < 2){
                throw new RuntimeException("Invalid condition call arguments are not provided");
            }
            if(entity instanceof BaseAnimal<?> baseAnimal){
                String sign = args[0];
                double distance = Double.parseDouble(args[1]);
                return switch (sign) {
                    case ">" -> baseAnimal.distanceToTarget() > distance;
                    case ">=" -> baseAnimal.distanceToTarget() >= distance;
                    case "<" -> baseAnimal.distanceToTarget() < distance;
                    case "<=" -> baseAnimal.distanceToTarget() <= distance;
                    case "==" -> baseAnimal.distanceToTarget() == distance;
                    default -> false;
                };
            }
            return false;
        });

        // Same sign-and-number format as distance_to_target, but compares the value of m_20146_ on
        // a BaseAnimal.
        register(new ResourceLocation("dawnera","is_air"),(entity,args)->{
            if(args.length < 2){
                throw new RuntimeException("Invalid condition call arguments are not provided");
            }
            if(entity instanceof BaseAnimal<?> baseAnimal){
                String sign = args[0];
                double air = Double.parseDouble(args[1]);
                return switch (sign) {
                    case ">" -> baseAnimal.m_20146_() > air;
                    case ">=" -> baseAnimal.m_20146_() >= air;
                    case "<" -> baseAnimal.m_20146_() < air;
                    case "<=" -> baseAnimal.m_20146_() <= air;
                    case "==" -> baseAnimal.m_20146_() == air;
                    default -> false;
                };
            }
            return false;
        });

        // The bound is parsed with Integer.parseInt, so a value like "3.5" throws
        // NumberFormatException; entities that are not a PackMob yield false.
        register(new ResourceLocation("dawnera","is_pack_size"),(entity,args)->{
            if(args.length < 2){
                throw new RuntimeException("Invalid condition call arguments are not provided");
            }
            if(entity instanceof PackMob packMob){
                String sign = args[0];
                int size = Integer.parseInt(args[1]);
                return switch (sign) {
                    case ">" -> packMob.getPackSize() > size;
                    case ">=" -> packMob.getPackSize() >= size;
                    case "<" -> packMob.getPackSize() < size;
                    case "<=" -> packMob.getPackSize() <= size;
                    case "==" -> packMob.getPackSize() == size;
                    default -> false;
                };
            }
            return false;
        });

        register(new ResourceLocation("dawnera","is_player"),(entity,args)->{
            return entity.m_6095_() == EntityType.f_20532_;
        });

        register(new ResourceLocation("dawnera","is_not_player"),(entity,args)->{
            return entity.m_6095_() != EntityType.f_20532_;
        });

        // The size conditions check the entity's type against the matching TDETags entity tag; the
        // is_not_ forms simply invert that test.
        register(new ResourceLocation("dawnera","is_small"),(entity,args)->{
            return entity.m_6095_().m_204039_(TDETags.Entities.SMALL_ANIMAL);
        });

        register(new ResourceLocation("dawnera","is_not_small"),(entity,args)->{
            return !entity.m_6095_().m_204039_(TDETags.Entities.SMALL_ANIMAL);
        });

        register(new ResourceLocation("dawnera","is_medium"),(entity,args)->{
            return entity.m_6095_().m_204039_(TDETags.Entities.MEDIUM_ANIMAL);
        });

        register(new ResourceLocation("dawnera","is_not_medium"),(entity,args)->{
            return !entity.m_6095_().m_204039_(TDETags.Entities.MEDIUM_ANIMAL);
        });

        register(new ResourceLocation("dawnera","is_big"),(entity,args)->{
            return entity.m_6095_().m_204039_(TDETags.Entities.BIG_ANIMAL);
        });

        register(new ResourceLocation("dawnera","is_not_big"),(entity,args)->{
            return !entity.m_6095_().m_204039_(TDETags.Entities.BIG_ANIMAL);
        });

        register(new ResourceLocation("dawnera","is_giant"),(entity,args)->{
            return entity.m_6095_().m_204039_(TDETags.Entities.GIANT_ANIMAL);
        });

        register(new ResourceLocation("dawnera","is_not_giant"),(entity,args)->{
            return !entity.m_6095_().m_204039_(TDETags.Entities.GIANT_ANIMAL);
        });
    }
}
