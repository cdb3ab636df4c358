/*
 * Targeting goal that runs the parent's target search only once its own cooldown has run out and a
 * random check passes, restarting the cooldown on each start.
 */
package ru.dordalia.thedawnera.common.entity.behaviour.ai.goal.vanilla;

import java.util.function.Predicate;

import javax.annotation.Nullable;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;

public class NearestHealableTargetGoal<T extends LivingEntity> extends NearestAttackableTargetGoal<T> {
    /**
     * Falls by one on each m_8036_ call that does not search; a value of zero or below allows a
     * search.
     */
    private int cooldown = 0;

    public NearestHealableTargetGoal(Mob pMob,
                                     Class<T> pTargetType,
                                     boolean pMustSee,
                                     @Nullable Predicate<LivingEntity> pTargetPredicate)
    {
        super(pMob, pTargetType, 500, pMustSee, false, pTargetPredicate);
    }

    @Override
    public boolean m_8036_() {
        // When the cooldown is spent and the check passes, success depends on the search leaving
        // f_26050_ set; a search that finds nothing returns false and leaves cooldown as it is.
        if (cooldown <= 0 && this.f_26135_.m_217043_().m_188499_()) {
            this.m_26073_();
            return this.f_26050_ != null;
        } else {
            this.cooldown--;
            return false;
        }
    }

    public void m_8056_() {
        // Set before the parent start runs, so the delay counts from this start.
        this.cooldown = m_186073_(200);
        super.m_8056_();
    }
}
