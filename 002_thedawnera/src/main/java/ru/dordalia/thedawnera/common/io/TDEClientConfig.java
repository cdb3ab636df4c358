/*
 * Declares the client-only options (roar particles, screen shake, blood effects and their
 * lifetime, and the dinosaur GUI position) as Forge config values. All of them are defined in the
 * static initializer through the TDEConfig helpers, inside one "Client Settings" section.
 * CLIENT_CONFIG is built from the same builder once every value is defined, and that spec is what
 * gets registered and loaded.
 */
package ru.dordalia.thedawnera.common.io;

import net.minecraftforge.common.ForgeConfigSpec;

import oshi.util.tuples.Pair;

public class TDEClientConfig implements TDEConfig {
    public static ForgeConfigSpec CLIENT_CONFIG;
    public static final ForgeConfigSpec.BooleanValue SHOW_ROAR_PARTICLES;
    public static final ForgeConfigSpec.BooleanValue SCREEN_SHAKE;
    public static final ForgeConfigSpec.BooleanValue SHOW_BLOOD;
    public static final ForgeConfigSpec.BooleanValue SHOW_BLOOD_UI;
    public static final ForgeConfigSpec.IntValue MAX_BLOOD_STAY;
    public static final Pair<ForgeConfigSpec.IntValue, ForgeConfigSpec.IntValue> DINOSAUR_GUI;

    static {
        // A local builder, so each definition below is recorded in order and then frozen into one
        // spec by build().
        ForgeConfigSpec.Builder CLIENT_BUILDER = new ForgeConfigSpec.Builder();

        // Pushing a section nests every key defined after it, so the stored path of roarParticles
        // is "Client Settings.roarParticles" and so on.
        CLIENT_BUILDER.push("Client Settings");
        SHOW_ROAR_PARTICLES = TDEConfig.bool(CLIENT_BUILDER, "Show Dinosaur Roar Particles", "roarParticles", true);
        SCREEN_SHAKE = TDEConfig.bool(CLIENT_BUILDER, "Shake Screen Effect", "screenShake", true);
        SHOW_BLOOD = TDEConfig.bool(CLIENT_BUILDER, "Show Blood While Bleeding", "showBlood", true);
        SHOW_BLOOD_UI = TDEConfig.bool(CLIENT_BUILDER, "Show Blood On Screen While Bleeding", "showBloodUI", true);
        // Default 200, allowed from 0 to 100000; the spec checks stored values against this range.
        MAX_BLOOD_STAY = TDEConfig.rangedInt(CLIENT_BUILDER, "Maximum Time Of Blood Disappear", "bloodStay", 200, 0, 100000);
        // Defines two integer keys, dinoGuiX (default 55) and dinoGuiY (default 144), each limited
        // to -1000 to 1000, and returns them as one pair.
        DINOSAUR_GUI = TDEConfig.vector(CLIENT_BUILDER, "Dinosaur Gui Position", "dinoGui", 55, 144, -1000, -1000, 1000, 1000);

        // Must run after every define call, since values defined after build() would not be part
        // of CLIENT_CONFIG.
        CLIENT_CONFIG = CLIENT_BUILDER.build();
    }
}
