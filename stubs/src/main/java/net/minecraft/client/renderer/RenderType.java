// Stand-in for Minecraft 1.20.1's net.minecraft.client.renderer.RenderType: named render types (one instance per name and texture); no GL state.
package net.minecraft.client.renderer;

import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.resources.ResourceLocation;

public class RenderType {
    private static final Map<String, RenderType> TYPES = new ConcurrentHashMap<>();
    private final String name;
    private final ResourceLocation texture;

    protected RenderType(String name, ResourceLocation texture) {
        this.name = name;
        this.texture = texture;
    }

    private static RenderType of(String name, ResourceLocation texture) {
        return TYPES.computeIfAbsent(name + "|" + texture, k -> new RenderType(name, texture));
    }

    /** solid */
    public static RenderType m_110451_() { return of("solid", null); }

    /** cutout */
    public static RenderType m_110463_() { return of("cutout", null); }

    /** translucent */
    public static RenderType m_110466_() { return of("translucent", null); }

    /** entityCutoutNoCull */
    public static RenderType m_110458_(ResourceLocation texture) { return of("entity_cutout_no_cull", texture); }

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

    public String getName() { return name; }

    public ResourceLocation getTexture() { return texture; }

    @Override
    public String toString() {
        return "RenderType[" + name + (texture != null ? ", " + texture : "") + "]";
    }
}
