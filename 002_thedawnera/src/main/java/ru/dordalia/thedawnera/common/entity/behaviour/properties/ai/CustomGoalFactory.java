/*
 * Abstract base for factories that build custom goals for BaseAnimal mobs from JSON and attach
 * shared use conditions to them. The nested Deserializer picks a concrete factory by its ID, fills
 * in the common condition fields, then lets the factory read its own fields. create makes a goal,
 * and setup must then copy the conditions onto it.
 */
package ru.dordalia.thedawnera.common.entity.behaviour.properties.ai;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.util.function.Predicate;

import net.minecraft.resources.ResourceLocation;

import ru.dordalia.thedawnera.common.entity.behaviour.ai.goal.CustomGoal;
import ru.dordalia.thedawnera.common.entity.behaviour.properties.misc.MobCondition;
import ru.dordalia.thedawnera.common.entity.content.base.BaseAnimal;
import ru.dordalia.thedawnera.common.io.json.TDEGsonUtils;

public abstract class CustomGoalFactory<T extends CustomGoal<? extends BaseAnimal>> {
    /**
     * Both predicates default to always true, so a goal whose JSON has no CanUse or CanContinueUse
     * is never blocked by them.
     */
    protected Predicate<BaseAnimal> canUse = (mob) -> true;
    protected Predicate<BaseAnimal> canContinueUse = (mob) -> true;
    protected boolean shouldCanBeUsedToContinue;

    public abstract T create(BaseAnimal mob);

    public void deserialize(JsonObject json) {
    }

    public void setup(BaseAnimal animal, T goal) {
        // The lambdas read the factory fields when they run, so each goal keeps pointing at this
        // factory's current predicates, tested against the given animal.
        goal.setCanUseCondition(() -> this.canUse.test(animal));
        goal.setCanContinueUseCondition(() -> this.canContinueUse.test(animal));
        goal.setShouldCanBeUsedToContinue(this.shouldCanBeUsedToContinue);
    }

    public static class Deserializer implements JsonDeserializer<CustomGoalFactory<?>> {
        public CustomGoalFactory<?> deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            if (json.isJsonObject()) {
                JsonObject jsonObject = json.getAsJsonObject();
                String id = jsonObject.get("ID").getAsString();

                CustomGoalFactory<?> builder = TDECustomGoalFactories.createFactory(new ResourceLocation(id));
                if (jsonObject.has("CanUse")) {
                    builder.canUse = MobCondition.parsePredicate(BaseAnimal.class, jsonObject, "CanUse");
                }

                if (jsonObject.has("CanContinueUse")) {
                    builder.canContinueUse = MobCondition.parsePredicate(BaseAnimal.class, jsonObject, "CanContinueUse");
                }

                if (jsonObject.has("ShouldCanBeUsedToContinue")) {
                    builder.shouldCanBeUsedToContinue = jsonObject.get("ShouldCanBeUsedToContinue").getAsBoolean();
                }

                // Applied after the named keys. The subclass deserialize hook runs last, so it can
                // read or override anything set before it.
                TDEGsonUtils.loadAllJsonFields(jsonObject, builder);

                builder.deserialize(jsonObject);
                return builder;
            } else {
                throw new JsonParseException("Invalid entity goal " + json);
            }
        }
    }
}
