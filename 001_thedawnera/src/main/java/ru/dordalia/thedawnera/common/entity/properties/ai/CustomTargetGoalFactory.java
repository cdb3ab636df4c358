/*
 * Extends the goal factory with targeting settings: which entities may be targeted, whether the
 * target must be seen or reached, and how many ticks an unseen target is remembered. Its
 * Deserializer repeats the shared keys of the base deserializer and adds the target keys. setup
 * runs the base wiring first, then passes each target setting on to the CustomTargetGoal.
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
import net.minecraft.world.entity.Entity;

import ru.dordalia.thedawnera.common.entity.ai.goal.CustomTargetGoal;
import ru.dordalia.thedawnera.common.entity.entity.base.BaseAnimal;
import ru.dordalia.thedawnera.common.entity.properties.misc.MobCondition;
import ru.dordalia.thedawnera.common.entity.properties.misc.NumberProperty;
import ru.dordalia.thedawnera.common.io.json.TDEJsonUtils;

public class CustomTargetGoalFactory<T extends CustomTargetGoal<? extends BaseAnimal>> extends CustomGoalFactory<T> {
	protected Predicate<Entity> canTargetEntity = target -> true;
	/**
	 * Defaults to 400 ticks unless the entry gives "MemoryTicks".
	 */
	private NumberProperty unseenMemoryTicks = NumberProperty.uniform(400.0);
	protected boolean mustReach = false;
	protected boolean mustSee = true;

	@Override
	public T create(BaseAnimal mob) {
		return null;
	}

	@Override
	public void setup(BaseAnimal mob, T goal) {
		super.setup(mob, goal);
		// getInt is called once per setup call, so the goal keeps the value read here rather than
		// consulting the property again.
		goal.setUnseenMemoryTicks(unseenMemoryTicks.getInt());
		goal.setMustReach(mustReach);
		goal.setMustSee(mustSee);
		// Unlike the base conditions, the target predicate is handed over as is and tested against
		// a candidate target entity, not against the owning mob.
		goal.setCanTargetCondition(canTargetEntity);
	}

	public static class Deserializer implements JsonDeserializer<CustomTargetGoalFactory<?>> {
		@Override
		public CustomTargetGoalFactory<?> deserialize(final JsonElement json, final Type typeOfT,
				final JsonDeserializationContext context) throws JsonParseException {
			if (json.isJsonObject()) {
				JsonObject jsonObject = json.getAsJsonObject();
				String id = jsonObject.get("ID").getAsString();
				// The cast throws a ClassCastException if the ID names a factory that is not a
				// CustomTargetGoalFactory, so only ids whose builder extends this class load here.
				CustomTargetGoalFactory<?> builder =
						(CustomTargetGoalFactory<?>) TDECustomGoalFactories.createFactory(new ResourceLocation(id));

				if (jsonObject.has("CanUse"))
					builder.canUse = MobCondition.parsePredicate(BaseAnimal.class, jsonObject, "CanUse");

				if (jsonObject.has("CanContinueUse"))
					builder.canContinueUse = MobCondition.parsePredicate(BaseAnimal.class, jsonObject, "CanContinueUse");

				if (jsonObject.has("TargetConditions"))
					builder.canTargetEntity = MobCondition.parsePredicate(Entity.class, jsonObject, "TargetConditions");

				if (jsonObject.has("ShouldCanBeUsedToContinue"))
					builder.shouldCanBeUsedToContinue = jsonObject.get("ShouldCanBeUsedToContinue").getAsBoolean();

				// Data files must use the keys "MushReach" and "MushSee" exactly as written here
				// to change mustReach and mustSee from their defaults of false and true.
				if (jsonObject.has("MushReach"))
					builder.mustReach = jsonObject.get("MushReach").getAsBoolean();

				if (jsonObject.has("MushSee"))
					builder.mustSee = jsonObject.get("MushSee").getAsBoolean();

				if (jsonObject.has("MemoryTicks"))
					builder.unseenMemoryTicks = TDEJsonUtils.parseNumber(jsonObject, "MemoryTicks");

				TDEJsonUtils.loadAllJsonFields(jsonObject, builder);

				builder.deserialize(jsonObject);
				return builder;
			}
			else throw new JsonParseException("Invalid entity target goal " + json);
		}
	}
}
