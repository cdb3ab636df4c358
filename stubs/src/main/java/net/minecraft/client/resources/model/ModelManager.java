// Stand-in for Minecraft 1.20.1's net.minecraft.client.resources.model.ModelManager: baked models by id, each loaded from its
// model file; an unknown id, or one whose file is missing, gives the missing model.
package net.minecraft.client.resources.model;

import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.ResourceManager;

public class ModelManager {
    private static final ResourceLocation MISSING = new ModelResourceLocation("minecraft", "builtin/missing", "missing");
    private final Map<ResourceLocation, BakedModel> models = new HashMap<>();
    private final BakedModel missingModel = () -> MISSING;

    /** Adds a model under its id (the models Forge's ModelEvent.RegisterAdditional names), read from
     *  assets/<ns>/models/<path>.json (models/item/<path>.json for an item's #inventory id); without it, the missing model. */
    public void register(ResourceManager resources, ResourceLocation id) {
        String path = id instanceof ModelResourceLocation ? "item/" + id.m_135815_() : id.m_135815_();
        try (InputStream in = resources.m_215595_(new ResourceLocation(id.m_135827_(), "models/" + path + ".json"))) {
            JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8));
            models.put(id, () -> id);
        } catch (IOException | JsonParseException e) {
            models.put(id, missingModel);
        }
    }

    /** getModel */
    public BakedModel m_119422_(ModelResourceLocation id) {
        return models.getOrDefault(id, missingModel);
    }
}
