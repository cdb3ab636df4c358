/*
 * Registers one shared instance of each of the four custom triggers through
 * CriteriaTriggers.m_10595_ at class load and keeps them as constants, so game code can call
 * trigger on the registered objects.
 */
package ru.dordalia.thedawnera.common.advancement;

import net.minecraft.advancements.CriteriaTriggers;

public class TDEAdvancementCriteria {
    public static final CriteriaTriggerMeetMob MEET_MOB = CriteriaTriggers.m_10595_(new CriteriaTriggerMeetMob());
    public static final CriteriaTriggerJoinGame JOIN_GAME = CriteriaTriggers.m_10595_(new CriteriaTriggerJoinGame());
    public static final CriteriaTriggerEatMelon EAT_MELON = CriteriaTriggers.m_10595_(new CriteriaTriggerEatMelon());
    public static final CriteriaTriggerNameMob NAME_MOB = CriteriaTriggers.m_10595_(new CriteriaTriggerNameMob());
}
