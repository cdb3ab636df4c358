/*
 * Specialises the goal factory for target-selecting goals by adding a filter on candidate
 * entities, a memory duration and the must-reach and must-see flags. Its Deserializer does not
 * delegate to the base one: it repeats the base condition parsing and also reads the target keys.
 * setup applies the base conditions first and then copies the target settings onto the goal.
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
import net.minecraft.world.entity.Entity;

import ru.dordalia.thedawnera.common.entity.behaviour.ai.goal.CustomTargetGoal;
import ru.dordalia.thedawnera.common.entity.behaviour.properties.misc.MobCondition;
import ru.dordalia.thedawnera.common.entity.behaviour.properties.misc.NumberProperty;
import ru.dordalia.thedawnera.common.entity.content.base.BaseAnimal;
import ru.dordalia.thedawnera.common.io.json.TDEGsonUtils;

public class CustomTargetGoalFactory<T extends CustomTargetGoal<? extends BaseAnimal>> extends CustomGoalFactory<T> {
    protected Predicate<Entity> canTargetEntity = (mob) -> true;
    /**
     * Defaults to a uniform 400 ticks when MemoryTicks is absent. mustReach defaults to false and
     * mustSee to true.
     */
    private NumberProperty unseenMemoryTicks = NumberProperty.uniform(400.0D);
    protected boolean mustReach = false;
    protected boolean mustSee = true;

    public T create(BaseAnimal mob) {
        return null;
    }

    public void setup(BaseAnimal animal, T goal) {
        super.setup(animal, goal);

        // getInt is called once per setup, so each goal receives a fixed integer taken from the
        // property at the moment it is wired.
        goal.setUnseenMemoryTicks(this.unseenMemoryTicks.getInt());
        goal.setMustReach(this.mustReach);
        goal.setMustSee(this.mustSee);
        // Unlike the base conditions, the entity filter is passed through without being wrapped,
        // so the goal tests the candidate entity rather than the owning animal.
        goal.setCanTargetCondition(this.canTargetEntity);
    }

    public static class Deserializer implements JsonDeserializer<CustomTargetGoalFactory<?>> {
        public CustomTargetGoalFactory<?> deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            if (json.isJsonObject()) {
                JsonObject jsonObject = json.getAsJsonObject();
                String id = jsonObject.get("ID").getAsString();

                // The ID must name a factory that is a CustomTargetGoalFactory. Any other factory
                // type makes this cast throw a ClassCastException.
                CustomTargetGoalFactory<?> builder = (CustomTargetGoalFactory<?>)TDECustomGoalFactories.createFactory(new ResourceLocation(id));

                if (jsonObject.has("CanUse")) {
                    builder.canUse = MobCondition.parsePredicate(BaseAnimal.class, jsonObject, "CanUse");
                }

                if (jsonObject.has("CanContinueUse")) {
                    builder.canContinueUse = MobCondition.parsePredicate(BaseAnimal.class, jsonObject, "CanContinueUse");
                }

                if (jsonObject.has("TargetConditions")) {
                    builder.canTargetEntity = MobCondition.parsePredicate(Entity.class, jsonObject, "TargetConditions");
                }

                if (jsonObject.has("ShouldCanBeUsedToContinue")) {
                    builder.shouldCanBeUsedToContinue = jsonObject.get("ShouldCanBeUsedToContinue").getAsBoolean();
                }

                // The keys are spelled MushReach and MushSee, and the JSON must use these exact
                // names for the flags to be read.
                if (jsonObject.has("MushReach")) {
                    builder.mustReach = jsonObject.get("MushReach").getAsBoolean();
                }

                if (jsonObject.has("MushSee")) {
                    builder.mustSee = jsonObject.get("MushSee").getAsBoolean();
                }

                if (jsonObject.has("MemoryTicks")) {
                    builder.unseenMemoryTicks = TDEGsonUtils.parseNumber(jsonObject, "MemoryTicks");
                }

                TDEGsonUtils.loadAllJsonFields(jsonObject, builder);

                builder.deserialize(jsonObject);
                return builder;
            } else {
                throw new JsonParseException("Invalid entity target goal " + json);
            }
        }
    }
}
