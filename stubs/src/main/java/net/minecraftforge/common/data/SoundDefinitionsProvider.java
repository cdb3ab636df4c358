// Stand-in for Forge's net.minecraftforge.common.data.SoundDefinitionsProvider: collects sound definitions, checks that every sound
// file exists (assets/<ns>/sounds/<path>.ogg) and writes assets/<modid>/sounds.json.
package net.minecraftforge.common.data;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.function.Supplier;

import com.google.gson.JsonObject;

import net.minecraft.data.CachedOutput;
import net.minecraft.data.DataProvider;
import net.minecraft.data.PackOutput;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.PackType;
import net.minecraft.sounds.SoundEvent;

public abstract class SoundDefinitionsProvider implements DataProvider {
    private final PackOutput output;
    private final String modId;
    private final ExistingFileHelper helper;
    private final Map<String, SoundDefinition> sounds = new LinkedHashMap<>();

    protected SoundDefinitionsProvider(PackOutput output, String modId, ExistingFileHelper helper) {
        this.output = output;
        this.modId = modId;
        this.helper = helper;
    }

    public abstract void registerSounds();

    @Override
    public CompletableFuture<?> m_213708_(CachedOutput cache) {
        sounds.clear();
        registerSounds();
        StringBuilder missing = new StringBuilder();
        sounds.forEach((name, definition) -> {
            for (SoundDefinition.Sound sound : definition.soundList()) {
                // Every sound is checked here as an .ogg file, while Forge checks only sounds of
                // its file type this way and checks sounds that refer to events against this
                // provider's own definitions.
                if (!helper.exists(sound.getName(), PackType.CLIENT_RESOURCES, ".ogg", "sounds")) {
                    missing.append("\n  ").append(name).append(": sound file ").append(sound.getName()).append(" does not exist");
                }
            }
        });
        if (missing.length() > 0) throw new IllegalStateException("Found invalid sound events:" + missing);
        JsonObject json = new JsonObject();
        sounds.forEach((name, definition) -> json.add(name, definition.serialize()));
        return DataProvider.m_253162_(cache, json, output.m_247566_(PackOutput.Target.RESOURCE_PACK).resolve(modId).resolve("sounds.json"));
    }

    @Override
    public String m_6055_() { return "Sound Definitions"; }

    protected static SoundDefinition definition() { return SoundDefinition.definition(); }

    protected static SoundDefinition.Sound sound(ResourceLocation name) { return SoundDefinition.Sound.sound(name); }

    protected static SoundDefinition.Sound sound(String name) { return sound(new ResourceLocation(name)); }

    protected void add(Supplier<SoundEvent> soundEvent, SoundDefinition definition) { add(soundEvent.get(), definition); }

    protected void add(SoundEvent soundEvent, SoundDefinition definition) { add(soundEvent.m_11660_(), definition); }

    protected void add(ResourceLocation soundEvent, SoundDefinition definition) {
        if (!soundEvent.m_135827_().equals(modId)) {
            throw new IllegalArgumentException("Sound event " + soundEvent + " is not in the namespace " + modId);
        }
        add(soundEvent.m_135815_(), definition);
    }

    protected void add(String soundEvent, SoundDefinition definition) {
        if (sounds.put(soundEvent, definition) != null) {
            throw new IllegalStateException("Sound event '" + modId + ":" + soundEvent + "' already exists");
        }
    }
}
