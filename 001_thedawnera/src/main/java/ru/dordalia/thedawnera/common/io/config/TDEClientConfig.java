/*
 * Defines the client-side Forge config in a static initializer. Each option is declared through
 * the TDEConfig helpers inside a "Client Settings" section, and the returned value handles are
 * kept in static fields for reading at run time. The finished spec is stored in CLIENT_CONFIG once
 * every option has been declared.
 */
package ru.dordalia.thedawnera.common.io.config;

import net.minecraftforge.common.ForgeConfigSpec;

import oshi.util.tuples.Pair;

public class TDEClientConfig implements TDEConfig {
    public static ForgeConfigSpec CLIENT_CONFIG;
    public static final ForgeConfigSpec.BooleanValue SHOW_ROAR_PARTICLES;
    public static final ForgeConfigSpec.BooleanValue SCREEN_SHAKE;
    public static final ForgeConfigSpec.BooleanValue SHOW_BLOOD;
    public static final ForgeConfigSpec.BooleanValue SHOW_BLOOD_UI;
    public static final ForgeConfigSpec.IntValue MAX_BLOOD_STAY;
    /**
     * Holds two handles with keys dinoGuiX and dinoGuiY, defaulting to 55 and 144, each kept
     * within -1000 to 1000.
     */
    public static final Pair<ForgeConfigSpec.IntValue, ForgeConfigSpec.IntValue> DINOSAUR_GUI;

    static {
        ForgeConfigSpec.Builder builder = new ForgeConfigSpec.Builder();
        builder.push("Client Settings");

        SHOW_ROAR_PARTICLES = TDEConfig.bool(builder,
            "Show Dinosaur Roar Particles",
            "roarParticles",
            true
        );

        SCREEN_SHAKE = TDEConfig.bool(builder,
            "Shake Screen Effect",
            "screenShake",
            true
        );

        SHOW_BLOOD = TDEConfig.bool(builder,
                "Show Blood While Bleeding",
                "showBlood",
                true
        );

        SHOW_BLOOD_UI = TDEConfig.bool(builder,
            "Show Blood On Screen While Bleeding",
            "showBloodUI",
            true
        );

        MAX_BLOOD_STAY = TDEConfig.rangedInt(builder,
                "Maximum Time Of Blood Disappear",
                "bloodStay",
            200,
    0,
                100000
        );

        DINOSAUR_GUI = TDEConfig.vector(builder,
            "Dinosaur Gui Position",
            "dinoGui",
            55,
            144,
            -1000,
            -1000,
            1000,
            1000
        );

        // Must run after every define, because the spec is built from whatever the builder holds
        // at this point.
        CLIENT_CONFIG = builder.build();
    }
}
