// Stand-in for Minecraft 1.20.1's net.minecraft.client.renderer.RenderType: named render types (one instance per name and texture); no GL state.
package net.minecraft.client.renderer;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.resources.ResourceLocation;

public class RenderType {
    private static final Map<String, RenderType> TYPES = new ConcurrentHashMap<>();
    private final String name;
    private final ResourceLocation texture;

    /**
     * Takes only a name and texture, unlike Minecraft's constructor, which takes vertex format,
     * draw mode, buffer size and setup and clear actions.
     */
    protected RenderType(String name, ResourceLocation texture) {
        this.name = name;
        this.texture = texture;
    }

    private static RenderType of(String name, ResourceLocation texture) {
        return TYPES.computeIfAbsent(name + "|" + texture, k -> new RenderType(name, texture));
    }

    /** solid */
    public static RenderType m_110451_() { return of("solid", null); }

    /** entityTranslucentCull */
    public static RenderType m_110470_(ResourceLocation texture) { return of("entity_translucent_cull", texture); }

    /** entityTranslucent */
    public static RenderType m_110473_(ResourceLocation texture) { return of("entity_translucent", texture); }

    /** entityTranslucentEmissive */
    public static RenderType m_234338_(ResourceLocation texture) { return of("entity_translucent_emissive", texture); }

    /** eyes */
    public static RenderType m_110488_(ResourceLocation texture) { return of("eyes", texture); }

    /** guiOverlay */
    public static RenderType m_286086_() { return of("gui_overlay", null); }

    @Override
    public String toString() {
        return "RenderType[" + name + (texture != null ? ", " + texture : "") + "]";
    }
}
