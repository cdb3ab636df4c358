// Stand-in for Minecraft 1.20.1's net.minecraft.server.ServerAdvancementManager: the advancements of every
// data/<ns>/advancements/**.json on the classpath, read once on first use.
package net.minecraft.server;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.annotation.Nullable;

import com.google.gson.JsonObject;

import net.minecraft.advancements.Advancement;
import net.minecraft.advancements.critereon.DeserializationContext;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.packs.resources.ClasspathData;

public class ServerAdvancementManager {
    private Map<ResourceLocation, Advancement> advancements;

    @Nullable
    public Advancement m_136041_(ResourceLocation id) { return all().get(id); }

    public Collection<Advancement> m_136028_() { return all().values(); }

    /** Registers the player's listeners on every trigger its unfinished advancements need. */
    public void startListening(ServerPlayer player) {
        player.m_8960_().startListening(m_136028_());
    }

    /**
     * Reads the advancements from the classpath on the first call and keeps them, whereas
     * Minecraft's manager gets them from its data pack reload listener and replaces them on each
     * reload.
     */
    private synchronized Map<ResourceLocation, Advancement> all() {
        if (advancements == null) advancements = load();
        return advancements;
    }

    private static Map<ResourceLocation, Advancement> load() {
        Map<ResourceLocation, JsonObject> jsons = ClasspathData.read("advancements");
        Map<ResourceLocation, Advancement.Builder> builders = new LinkedHashMap<>();
        jsons.forEach((id, json) -> builders.put(id, Advancement.Builder.m_138380_(json, new DeserializationContext(id))));
        Map<ResourceLocation, Advancement> out = new LinkedHashMap<>();
        for (ResourceLocation id : builders.keySet()) build(id, builders, out);
        return out;
    }

    @Nullable
    private static Advancement build(ResourceLocation id, Map<ResourceLocation, Advancement.Builder> builders, Map<ResourceLocation, Advancement> out) {
        if (out.containsKey(id)) return out.get(id);
        Advancement.Builder b = builders.get(id);
        if (b == null) return null;
        if (b.parentId() != null) b.resolveParent(build(b.parentId(), builders, out));
        Advancement a = b.m_138403_(id);
        out.put(id, a);
        return a;
    }
}
