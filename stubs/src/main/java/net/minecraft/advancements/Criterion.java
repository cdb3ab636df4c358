// Stand-in for Minecraft 1.20.1's net.minecraft.advancements.Criterion: a named criterion's trigger instance, (de)serialised
// as {"trigger": id, "conditions": {...}}.
package net.minecraft.advancements;

import com.google.gson.JsonObject;

import net.minecraft.advancements.critereon.DeserializationContext;
import net.minecraft.advancements.critereon.SerializationContext;
import net.minecraft.resources.ResourceLocation;

public class Criterion {
    private final CriterionTriggerInstance trigger;

    public Criterion(CriterionTriggerInstance trigger) {
        this.trigger = trigger;
    }

    public CriterionTriggerInstance m_11416_() { return trigger; }

    public JsonObject m_11425_() {
        JsonObject json = new JsonObject();
        json.addProperty("trigger", trigger.m_7294_().toString());
        JsonObject conditions = trigger.m_7683_(SerializationContext.f_64768_);
        if (conditions.size() != 0) json.add("conditions", conditions);
        return json;
    }

    public static Criterion m_11417_(JsonObject json, DeserializationContext context) {
        // A missing trigger key fails here with NullPointerException; Minecraft's GsonHelper
        // raises JsonSyntaxException instead.
        ResourceLocation id = new ResourceLocation(json.get("trigger").getAsString());
        CriterionTrigger<?> trigger = CriteriaTriggers.m_10597_(id);
        if (trigger == null) throw new com.google.gson.JsonSyntaxException("Invalid criterion trigger: " + id);
        JsonObject conditions = json.has("conditions") ? json.getAsJsonObject("conditions") : new JsonObject();
        return new Criterion(trigger.m_5868_(conditions, context));
    }
}
