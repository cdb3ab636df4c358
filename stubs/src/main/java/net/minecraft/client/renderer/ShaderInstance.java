// Stand-in for Minecraft 1.20.1's net.minecraft.client.renderer.ShaderInstance: a named core shader whose uniforms keep the values set; nothing is compiled.
package net.minecraft.client.renderer;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.blaze3d.shaders.AbstractUniform;
import com.mojang.blaze3d.vertex.VertexFormat;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.ResourceProvider;

public class ShaderInstance implements AutoCloseable {
    private final String name;
    private final VertexFormat vertexFormat;
    private final Map<String, AbstractUniform> uniforms = new HashMap<>();
    private final AbstractUniform dummyUniform = new AbstractUniform("dummy");

    /** Forge's constructor: reads the uniform names of shaders/core/<path>.json of the given namespace. */
    public ShaderInstance(ResourceProvider provider, ResourceLocation shaderLocation, VertexFormat format) throws IOException {
        this.name = shaderLocation.toString();
        this.vertexFormat = format;
        ResourceLocation json = new ResourceLocation(shaderLocation.m_135827_(), "shaders/core/" + shaderLocation.m_135815_() + ".json");
        try (InputStream in = provider.m_215595_(json)) {
            JsonObject root = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
            if (root.has("uniforms")) {
                for (JsonElement e : root.getAsJsonArray("uniforms")) {
                    String uniform = e.getAsJsonObject().get("name").getAsString();
                    uniforms.put(uniform, new AbstractUniform(uniform));
                }
            }
        }
    }

    /** A vanilla core shader. */
    ShaderInstance(String name, VertexFormat format) {
        this.name = name;
        this.vertexFormat = format;
    }

    /** safeGetUniform: a dummy when the shader declares no such uniform */
    public AbstractUniform m_173356_(String name) {
        return uniforms.getOrDefault(name, dummyUniform);
    }

    @Override
    public void close() {}
}
