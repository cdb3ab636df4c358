// Stand-in for Minecraft 1.20.1's net.minecraft.client.resources.model.ModelManager: baked models by id; an unknown id gives the missing model.
package net.minecraft.client.resources.model;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;

public class ModelManager {
    private static final ResourceLocation MISSING = new ModelResourceLocation("minecraft", "builtin/missing", "missing");
    private final Map<ResourceLocation, BakedModel> models = new HashMap<>();
    private final BakedModel missingModel = () -> MISSING;

    /** Adds a model under its id (the models Forge's ModelEvent.RegisterAdditional names). */
    public void register(ResourceLocation id) {
        models.put(id, () -> id);
    }

    /** getModel */
    public BakedModel m_119422_(ModelResourceLocation id) {
        return models.getOrDefault(id, missingModel);
    }
}
