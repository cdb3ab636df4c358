/*
 * Constants naming the mod's advancements as ResourceLocations in the dawnera namespace. Nothing
 * here defines or grants an advancement; the ids only let other code refer to each one without
 * repeating its string.
 */
package ru.dordalia.thedawnera.common.advancement;

import net.minecraft.resources.ResourceLocation;

public class TDEAdvancements {
    /**
     * Paths are lowercase with underscores, as ResourceLocation requires, and changing a path
     * makes the constant point to a different advancement.
     */
    public static final ResourceLocation THE_DAWN_ERA = new ResourceLocation("dawnera", "the_dawn_era");
    public static final ResourceLocation LONG_LIVE_THE_KING = new ResourceLocation("dawnera", "long_live_the_king");
    public static final ResourceLocation NO_KING_RULES_FOREVER = new ResourceLocation("dawnera", "no_king_rules_forever");
    public static final ResourceLocation DONT_MOVE = new ResourceLocation("dawnera", "dont_move");
    public static final ResourceLocation LIFE_FINDS_A_WAY = new ResourceLocation("dawnera", "life_finds_a_way");
    public static final ResourceLocation LIVING_FOSSIL = new ResourceLocation("dawnera", "living_fossil");
    public static final ResourceLocation PSITACO_BELL = new ResourceLocation("dawnera", "psitaco_bell");
    public static final ResourceLocation RUSSIAN_BIRDWATCHING = new ResourceLocation("dawnera", "russian_birdwatching");
    public static final ResourceLocation THE_LAST_MELON = new ResourceLocation("dawnera", "the_last_melon");
    public static final ResourceLocation NAIVETY_ITSELF = new ResourceLocation("dawnera", "naivety_itself");
    public static final ResourceLocation WHY_YOU_CALL_ME_THIS_WAY = new ResourceLocation("dawnera", "why_you_call_me_this_way");
    public static final ResourceLocation HAKUNA_MATATA = new ResourceLocation("dawnera", "hakuna_matata");
}
