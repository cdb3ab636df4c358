/*
 * Registers the integer game rule breedSpeedMultiplier in the MOBS category with an initial value
 * of 1, held in a static key created when the class loads.
 */
package ru.dordalia.thedawnera.common.misc;

import net.minecraft.world.level.GameRules;

public class TDEGameRules {

    public static final GameRules.Key<GameRules.IntegerValue> RULE_BREEDING_SPEED_MULTIPLIER = GameRules.m_46189_("breedSpeedMultiplier", GameRules.Category.MOBS, GameRules.IntegerValue.m_46312_(1));

}
