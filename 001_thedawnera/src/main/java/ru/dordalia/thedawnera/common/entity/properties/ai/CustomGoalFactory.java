/*
 * Turns one JSON goal entry into a configured factory, then copies that factory's settings into
 * each goal it builds. The nested Deserializer reads "ID" and asks TDECustomGoalFactories for a
 * fresh factory of that kind. It then fills the shared condition fields and lets the subclass read
 * its own keys. After that, create and setup are called once per mob to produce and wire a goal.
 */
package ru.dordalia.thedawnera.common.entity.properties.ai;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.util.function.Predicate;

import net.minecraft.resources.ResourceLocation;

import ru.dordalia.thedawnera.common.entity.ai.goal.CustomGoal;
import ru.dordalia.thedawnera.common.entity.entity.base.BaseAnimal;
import ru.dordalia.thedawnera.common.entity.properties.misc.MobCondition;
import ru.dordalia.thedawnera.common.io.json.TDEJsonUtils;

public abstract class CustomGoalFactory<T extends CustomGoal<? extends BaseAnimal>> {
	/**
	 * Both conditions default to always true, so an entry without "CanUse" or "CanContinueUse"
	 * leaves the goal unrestricted by that condition.
	 */
	protected Predicate<BaseAnimal> canUse = mob -> true;
	protected Predicate<BaseAnimal> canContinueUse = mob -> true;
	protected boolean shouldCanBeUsedToContinue;

	public abstract T create(BaseAnimal mob);

	public void deserialize(JsonObject json) {}

	/**
	 * The lambdas read canUse and canContinueUse from this factory each time the goal asks, and
	 * test them against the mob passed here. One factory can set up goals for many mobs, and each
	 * goal checks only its own mob.
	 */
	public void setup(BaseAnimal mob, T goal) {
		goal.setCanUseCondition(() -> canUse.test(mob));
		goal.setCanContinueUseCondition(() -> canContinueUse.test(mob));
		goal.setShouldCanBeUsedToContinue(shouldCanBeUsedToContinue);
	}

	public static class Deserializer implements JsonDeserializer<CustomGoalFactory<?>> {
		@Override
		public CustomGoalFactory<?> deserialize(final JsonElement json, final Type typeOfT,
				final JsonDeserializationContext context) throws JsonParseException {
			if (json.isJsonObject()) {
				JsonObject jsonObject = json.getAsJsonObject();
				// If "ID" is absent, JsonObject.get returns null and this line throws a
				// NullPointerException.
				String id = jsonObject.get("ID").getAsString();
				CustomGoalFactory<?> builder = TDECustomGoalFactories.createFactory(new ResourceLocation(id));

				if (jsonObject.has("CanUse"))
					builder.canUse = MobCondition.parsePredicate(BaseAnimal.class, jsonObject, "CanUse");

				if (jsonObject.has("CanContinueUse"))
					builder.canContinueUse = MobCondition.parsePredicate(BaseAnimal.class, jsonObject, "CanContinueUse");

				if (jsonObject.has("ShouldCanBeUsedToContinue"))
					builder.shouldCanBeUsedToContinue = jsonObject.get("ShouldCanBeUsedToContinue").getAsBoolean();

				TDEJsonUtils.loadAllJsonFields(jsonObject, builder);

				// The subclass hook runs last, after the shared keys and the field loading, so it
				// can see the values those steps set.
				builder.deserialize(jsonObject);
				return builder;
			}
			else throw new JsonParseException("Invalid entity goal " + json);
		}
	}
}
