/*
 * Defines the common Forge config in a static initializer with no section pushed, so its five
 * options sit at the top level. Each handle is kept in a static field, and the spec is built into
 * COMMON_CONFIG after the last define.
 */
package ru.dordalia.thedawnera.common.io.config;

import net.minecraftforge.common.ForgeConfigSpec;

public class TDECommonConfig implements TDEConfig {
    public static ForgeConfigSpec COMMON_CONFIG;
    public static final ForgeConfigSpec.DoubleValue TAME_ATTRIBUTE_MULTIPLIER;
    public static final ForgeConfigSpec.DoubleValue AGE_ATTRIBUTE_MULTIPLIER;
    public static final ForgeConfigSpec.BooleanValue FALLING_TREES;
    public static final ForgeConfigSpec.BooleanValue CHICKEN_ATTACK_WORMS;
    public static final ForgeConfigSpec.IntValue MOB_SPAWN_INTERVAL;

    static {
        ForgeConfigSpec.Builder builder = new ForgeConfigSpec.Builder();

        // Defaults to 0.175 and accepts 0.0 to 1000.0; the float literal widens to double when
        // passed.
        AGE_ATTRIBUTE_MULTIPLIER = TDEConfig.rangedDouble(builder,
            "Baby mobs attribute multiplier.",
            "ageAttributeMultiplier",
        0.175f,
        0.0,
            1000.0
        );

        TAME_ATTRIBUTE_MULTIPLIER = TDEConfig.rangedDouble(builder,
            "Tamed mobs attribute multiplier.",
            "tameAttributeMultiplier",
        1.25,
        0.0,
            1000
        );

        FALLING_TREES = TDEConfig.bool(builder,
            "Trees are falling, when broken by dinosaurs",
            "treeFall",
        true
        );

        CHICKEN_ATTACK_WORMS = TDEConfig.bool(builder,
                "Chickens can attack worms.",
                "chickenAttackWorms",
                true
        );

        // Accepts 1 to 1000 with a default of 20, so an interval of zero is out of range.
        MOB_SPAWN_INTERVAL = TDEConfig.rangedInt(builder,
                "Time between mob spawns, recommended to use this instead of changing mob configs.",
                "mobSpawnInterval",
                20,
                1,
                1000
        );

        COMMON_CONFIG = builder.build();
    }
}
