package ru.dordalia.thedawnera.common.entity.content.base;

import org.jetbrains.annotations.Nullable;

/**
 * A mob that hunts in a pack. Each member points at the member it follows (its prior member); the
 * member that follows nobody is the pack leader, and the pack is every member with the same leader.
 */
public interface PackMob {

    @Nullable
    PackMob getPriorPackMember();

    void setPriorPackMember(@Nullable PackMob member);

    /**
     * The number of members sharing this mob's leader, this mob included; 1 for a lone mob.
     */
    int getPackSize();

    /**
     * Walks the prior members up to the one that follows nobody. The walk stops after 64 steps, so
     * a broken chain cannot loop forever.
     */
    default PackMob getPackLeader() {
        PackMob leader = this;
        for (int i = 0; i < 64 && leader.getPriorPackMember() != null; i++) {
            leader = leader.getPriorPackMember();
        }
        return leader;
    }

    default boolean isInPack() {
        return getPriorPackMember() != null || getPackSize() > 1;
    }
}
