// Stand-in for Minecraft 1.20.1's net.minecraft.advancements.critereon.AbstractCriterionTriggerInstance: a trigger
// instance with its criterion id and player predicate.
package net.minecraft.advancements.critereon;

import com.google.gson.JsonObject;

import net.minecraft.advancements.CriterionTriggerInstance;
import net.minecraft.resources.ResourceLocation;

public abstract class AbstractCriterionTriggerInstance implements CriterionTriggerInstance {
    private final ResourceLocation criterion;
    private final ContextAwarePredicate player;

    public AbstractCriterionTriggerInstance(ResourceLocation criterion, ContextAwarePredicate player) {
        this.criterion = criterion;
        this.player = player;
    }

    public ResourceLocation m_7294_() { return criterion; }

    protected ContextAwarePredicate m_36638_() { return player; }

    /**
     * Minecraft has no such public accessor, only the protected getter above; the stub's
     * SimpleCriterionTrigger calls this one.
     */
    public ContextAwarePredicate playerPredicate() { return player; }

    public JsonObject m_7683_(SerializationContext context) {
        JsonObject json = new JsonObject();
        if (player != ContextAwarePredicate.f_285567_) json.add("player", player.m_286026_(context));
        return json;
    }

    @Override
    public String toString() { return "AbstractCriterionInstance{criterion=" + criterion + "}"; }
}
