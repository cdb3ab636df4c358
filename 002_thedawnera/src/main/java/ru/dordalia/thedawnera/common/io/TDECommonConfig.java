/*
 * Declares the options shared by both sides: attribute multipliers for baby and tamed mobs, tree
 * falling, chickens attacking worms, and the mob spawn interval. The values are defined in the
 * static initializer with no section pushed, so their keys sit at the top level of the file.
 * COMMON_CONFIG is built last and is the spec to register.
 */
package ru.dordalia.thedawnera.common.io;

import net.minecraftforge.common.ForgeConfigSpec;

public class TDECommonConfig implements TDEConfig{
    public static ForgeConfigSpec COMMON_CONFIG;
    public static final ForgeConfigSpec.DoubleValue TAME_ATTRIBUTE_MULTIPLIER;
    public static final ForgeConfigSpec.DoubleValue AGE_ATTRIBUTE_MULTIPLIER;
    public static final ForgeConfigSpec.BooleanValue FALLING_TREES;
    public static final ForgeConfigSpec.BooleanValue CHICKEN_ATTACK_WORMS;
    public static final ForgeConfigSpec.IntValue MOB_SPAWN_INTERVAL;
    static {
        ForgeConfigSpec.Builder COMMON_BUILDER = new ForgeConfigSpec.Builder();

        // The default is a float literal that is widened to double; the allowed range is 0 to
        // 1000.
        AGE_ATTRIBUTE_MULTIPLIER = TDEConfig.rangedDouble(COMMON_BUILDER, "Baby mobs attribute multiplier.", "ageAttributeMultiplier", 0.175F, 0, 1000);
        TAME_ATTRIBUTE_MULTIPLIER = TDEConfig.rangedDouble(COMMON_BUILDER, "Tamed mobs attribute multiplier.", "tameAttributeMultiplier", 1.25D, 0, 1000);
        FALLING_TREES = TDEConfig.bool(COMMON_BUILDER, "Trees are falling, when broken by dinosaurs", "treeFall", true);
        CHICKEN_ATTACK_WORMS = TDEConfig.bool(COMMON_BUILDER, "Chickens can attack worms.", "chickenAttackWorms", true);
        // Default 20, and the minimum is 1, so an interval of zero can't be stored.
        MOB_SPAWN_INTERVAL = TDEConfig.rangedInt(COMMON_BUILDER, "Time between mob spawns, recommended to use this instead of changing mob configs.", "mobSpawnInterval", 20, 1, 1000);

        // Built only after all five values are defined, so each belongs to this spec.
        COMMON_CONFIG = COMMON_BUILDER.build();
    }
}
