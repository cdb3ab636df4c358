// Stand-in for Minecraft 1.20.1's net.minecraft.client.particle.ParticleEngine: particle providers by type, sprite sets from the particle JSONs, live particles ticked and handed to their render code.
package net.minecraft.client.particle;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.Tesselator;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.Camera;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.texture.TextureAtlas;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.util.RandomSource;

public class ParticleEngine {
    private final TextureManager textureManager;
    private final TextureAtlas textureAtlas = new TextureAtlas(TextureAtlas.f_118260_);
    private final Map<ParticleType<?>, ParticleProvider<?>> providers = new HashMap<>();
    private final Map<ParticleType<?>, MutableSpriteSet> spriteSets = new HashMap<>();
    private final Map<ParticleRenderType, List<Particle>> particles = new LinkedHashMap<>();
    private final List<Particle> toAdd = new ArrayList<>();
    private ClientLevel level;

    /**
     * The engine starts with no providers here, whereas Minecraft's registers the vanilla particle
     * providers when it is built.
     */
    public ParticleEngine(TextureManager textureManager) {
        this.textureManager = textureManager;
        textureManager.m_118495_(textureAtlas.m_118330_(), textureAtlas);
    }

    /** setLevel: drops the live particles */
    public void m_107342_(ClientLevel level) {
        this.level = level;
        particles.clear();
        toAdd.clear();
    }

    /** register(type, provider) */
    public <T extends ParticleOptions> void m_107381_(ParticleType<T> type, ParticleProvider<T> provider) {
        providers.put(type, provider);
    }

    /** register(type, sprite-set provider) */
    public <T extends ParticleOptions> void m_107378_(ParticleType<T> type, SpriteParticleRegistration<T> registration) {
        MutableSpriteSet set = spriteSets.computeIfAbsent(type, t -> new MutableSpriteSet());
        providers.put(type, registration.m_107419_(set));
    }

    /** Fills every sprite set from assets/<ns>/particles/<path>.json ("textures": sprite names on the particle atlas); throws naming the missing ones after filling the rest. */
    public void loadSpriteSets(ResourceManager resourceManager) {
        List<ResourceLocation> missing = new ArrayList<>();
        spriteSets.forEach((type, set) -> {
            ResourceLocation id = BuiltInRegistries.f_257034_.m_7981_(type);
            if (id == null) return;
            ResourceLocation json = new ResourceLocation(id.m_135827_(), "particles/" + id.m_135815_() + ".json");
            List<TextureAtlasSprite> sprites = new ArrayList<>();
            try (InputStream in = resourceManager.m_215595_(json)) {
                JsonObject root = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
                for (JsonElement e : root.getAsJsonArray("textures")) {
                    sprites.add(textureAtlas.m_118316_(new ResourceLocation(e.getAsString())));
                }
            } catch (IOException e) {
                missing.add(json);
                return;
            }
            set.m_108425_(sprites);
        });
        if (!missing.isEmpty()) throw new IllegalStateException("Missing particle descriptions " + missing);
    }

    /** createParticle: made by the type's provider and added; null if no provider or the provider made none */
    @SuppressWarnings("unchecked")
    public <T extends ParticleOptions> Particle m_107370_(T options, double x, double y, double z, double xd, double yd, double zd) {
        ParticleProvider<T> provider = (ParticleProvider<T>) providers.get(options.m_6012_());
        if (provider == null) return null;
        Particle particle = provider.m_6966_(options, level, x, y, z, xd, yd, zd);
        if (particle != null) m_107344_(particle);
        return particle;
    }

    /** add */
    public void m_107344_(Particle particle) {
        toAdd.add(particle);
    }

    /** tick: ticks every live particle and drops the removed ones */
    public void m_107388_() {
        for (List<Particle> list : particles.values()) {
            for (Iterator<Particle> it = list.iterator(); it.hasNext(); ) {
                Particle p = it.next();
                p.m_5989_();
                if (!p.m_107276_()) it.remove();
            }
        }
        // Each list grows without limit here, whereas Minecraft keeps at most 16384 particles per
        // render type and drops the oldest.
        for (Particle p : toAdd) particles.computeIfAbsent(p.m_7556_(), t -> new ArrayList<>()).add(p);
        toAdd.clear();
    }

    /** Runs each live particle's render code by render type (NO_RENDER skipped); nothing reaches a screen. */
    public void render(Camera camera, float partialTick) {
        Tesselator tesselator = Tesselator.m_85913_();
        BufferBuilder builder = tesselator.m_85915_();
        particles.forEach((type, list) -> {
            if (type == ParticleRenderType.f_107434_ || list.isEmpty()) return;
            type.m_6505_(builder, textureManager);
            for (Particle p : list) p.m_5744_(builder, camera, partialTick);
            type.m_6294_(tesselator);
        });
    }

    /** The live particles. */
    public List<Particle> getParticles() {
        List<Particle> all = new ArrayList<>();
        particles.values().forEach(all::addAll);
        return all;
    }

    @FunctionalInterface
    public interface SpriteParticleRegistration<T extends ParticleOptions> {
        /** create */
        ParticleProvider<T> m_107419_(SpriteSet sprites);
    }

    static class MutableSpriteSet implements SpriteSet {
        private List<TextureAtlasSprite> sprites = List.of();

        @Override
        public TextureAtlasSprite m_5819_(int age, int lifetime) {
            return sprites().get(age * (sprites.size() - 1) / lifetime);
        }

        @Override
        public TextureAtlasSprite m_213979_(RandomSource random) {
            return sprites().get(random.m_188503_(sprites.size()));
        }

        private List<TextureAtlasSprite> sprites() {
            // An empty set fails with this IllegalStateException here, where Minecraft's list
            // lookup would fail with its own exception.
            if (sprites.isEmpty()) throw new IllegalStateException("Empty particle sprite set (its particles/<name>.json was not loaded)");
            return sprites;
        }

        /** rebind */
        public void m_108425_(List<TextureAtlasSprite> sprites) {
            this.sprites = List.copyOf(sprites);
        }
    }
}
