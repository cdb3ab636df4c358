/*
 * Makes a tamed BaseAnimal attack whatever last hurt its owner. m_8036_ requires a tame mob with
 * an owner, a movement order other than WAIT and a behaviour other than IGNORE. It reads the
 * owner's m_21188_ entity and m_21213_ timestamp, and accepts only a timestamp that differs from
 * the stored one. m_8056_ passes that entity to the mob and stores the timestamp, so the same hit
 * on the owner is answered once.
 */
package ru.dordalia.thedawnera.common.entity.behaviour.ai.goal.target;

import java.util.EnumSet;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.targeting.TargetingConditions;

import ru.dordalia.thedawnera.common.entity.behaviour.ai.goal.CustomTargetGoal;
import ru.dordalia.thedawnera.common.entity.behaviour.data.MobOrder;
import ru.dordalia.thedawnera.common.entity.behaviour.properties.ai.CustomTargetGoalFactory;
import ru.dordalia.thedawnera.common.entity.content.base.BaseAnimal;

public class TargetGoalOwnerRevenge<T extends BaseAnimal> extends CustomTargetGoal<T> {
    private LivingEntity ownerLastHurtBy;
    private int timestamp;

    public TargetGoalOwnerRevenge(T pMob) {
        super(pMob, false);
        this.m_7021_(EnumSet.of(Goal.Flag.TARGET));
    }

    public boolean m_8036_() {
        if (!this.isCanBeUsed()) return false;

        if (!this.mob.isTamed()) return false;

        if (this.mob.getMovementOrderType() == MobOrder.Movement.WAIT) return false;

        if (this.mob.getBehaviourType() == MobOrder.Behaviour.IGNORE) return false;

        LivingEntity livingentity = this.mob.m_269323_();

        if (livingentity == null) return false;

        // This is stored before the checks below, so it can hold a rejected entity. m_8056_ reads
        // it only after m_8036_ returned true.
        this.ownerLastHurtBy = livingentity.m_21188_();

        int i = livingentity.m_21213_();

        return i != this.timestamp && this.canAttack(this.ownerLastHurtBy, TargetingConditions.f_26872_) && this.mob.m_6779_(this.ownerLastHurtBy);
    }

    public void m_8056_() {
        this.mob.m_6710_(this.ownerLastHurtBy);

        LivingEntity livingentity = this.mob.m_269323_();

        // A null owner at this point leaves the old timestamp in place.
        if (livingentity != null) this.timestamp = livingentity.m_21213_();

        super.m_8056_();
    }

    public static class Builder extends CustomTargetGoalFactory {
        public Builder(){}

        public CustomTargetGoal<? extends BaseAnimal> create(BaseAnimal entity) {
            return new TargetGoalOwnerRevenge<>(entity);
        }
    }
}
