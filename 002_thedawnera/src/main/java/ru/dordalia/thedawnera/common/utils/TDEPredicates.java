/*
 * Builds entity filters for target selection; each filter captures its arguments and tests
 * candidates later.
 */
package ru.dordalia.thedawnera.common.utils;

import java.util.function.Predicate;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

public class TDEPredicates {


    public static Predicate<LivingEntity> isPlayer(){
        return target -> target instanceof Player;
    }
    public static Predicate<LivingEntity> isSameSpecies(LivingEntity mob) {
        return target -> target.m_6095_() == mob.m_6095_();
    }

    /**
     * Own-type exclusion is checked first, so with ignoreOwnType a target of the mob's type is
     * rejected even if it is a player. Otherwise players pass when selectPlayers is set, and other
     * targets need any one of the tags; with no tags only players can pass.
     */
    public static Predicate<LivingEntity> checkEntityAnyTag(LivingEntity mob, boolean ignoreOwnType, boolean selectPlayers, TagKey<EntityType<?>>... tags) {
        return target -> {
            if (ignoreOwnType && target.m_6095_() == mob.m_6095_()) {
                return false;
            } else {
                if (selectPlayers && (target instanceof Player || target instanceof ServerPlayer)) {

                    return true;
                }

                for (TagKey<EntityType<?>> tag : tags){
                    if (target.m_6095_().m_204039_(tag)){
                        return true;
                    }
                }
                return false;
            }
        };
    }
}
