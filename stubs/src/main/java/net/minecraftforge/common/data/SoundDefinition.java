// Stand-in for Forge's net.minecraftforge.common.data.SoundDefinition: one sound event's entry in sounds.json (subtitle, replace, sounds).
package net.minecraftforge.common.data;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import net.minecraft.resources.ResourceLocation;

public final class SoundDefinition {
    private final List<Sound> sounds = new ArrayList<>();
    private String subtitle;
    private boolean replace;

    private SoundDefinition() {
    }

    public static SoundDefinition definition() { return new SoundDefinition(); }

    public SoundDefinition replace(boolean replace) {
        this.replace = replace;
        return this;
    }

    public SoundDefinition subtitle(String subtitle) {
        this.subtitle = subtitle;
        return this;
    }

    public SoundDefinition with(Sound sound) {
        sounds.add(sound);
        return this;
    }

    public SoundDefinition with(Sound... sounds) {
        Collections.addAll(this.sounds, sounds);
        return this;
    }

    List<Sound> soundList() { return sounds; }

    JsonObject serialize() {
        JsonObject json = new JsonObject();
        if (replace) json.addProperty("replace", true);
        if (subtitle != null) json.addProperty("subtitle", subtitle);
        JsonArray array = new JsonArray();
        // Each sound is written as its bare name; Forge's Sound also carries volume, pitch,
        // weight, stream and type, and is written as an object when any of them differs from its
        // default.
        for (Sound sound : sounds) array.add(sound.name.toString());
        json.add("sounds", array);
        return json;
    }

    /** One sound file of a definition (plain sounds only: written as their name). */
    public static final class Sound {
        private final ResourceLocation name;

        private Sound(ResourceLocation name) { this.name = name; }

        public static Sound sound(ResourceLocation name) { return new Sound(name); }

        public ResourceLocation getName() { return name; }
    }
}
