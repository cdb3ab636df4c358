/*
 * Makes a tamed BaseAnimal attack whatever its owner last hit. m_8036_ requires a tame mob with an
 * owner, a movement order other than WAIT and a behaviour other than IGNORE. It then takes the
 * owner's m_21214_ entity and accepts it only if the owner's m_21215_ timestamp differs from the
 * stored one and both canAttack and m_6779_ allow it. m_8056_ passes that entity to the mob and
 * stores the timestamp, so each hit is answered once.
 */
package ru.dordalia.thedawnera.common.entity.behaviour.ai.goal.target;

import java.util.EnumSet;
import java.util.function.Predicate;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.targeting.TargetingConditions;

import ru.dordalia.thedawnera.common.entity.behaviour.ai.goal.CustomTargetGoal;
import ru.dordalia.thedawnera.common.entity.behaviour.data.MobOrder;
import ru.dordalia.thedawnera.common.entity.behaviour.properties.ai.CustomTargetGoalFactory;
import ru.dordalia.thedawnera.common.entity.content.base.BaseAnimal;

public class TargetGoalOwner<T extends BaseAnimal> extends CustomTargetGoal<T> {
    /**
     * Written in m_8036_ and read in m_8056_, so m_8056_ relies on m_8036_ having just returned
     * true.
     */
    private LivingEntity ownerLastHurt;
    private int timestamp;

    public TargetGoalOwner(T pMob) {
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

        if (this.mob.m_6779_(livingentity.m_21214_())) {
            ownerLastHurt = livingentity.m_21214_();

            int i = livingentity.m_21215_();

            // timestamp starts at 0, and a matching value means the owner's latest hit was already
            // acted on.
            return i != this.timestamp && this.canAttack(ownerLastHurt, TargetingConditions.f_26872_) && this.mob.m_6779_(ownerLastHurt);
        }

        else return false;
    }

    public void m_8056_() {
        this.mob.m_6710_(this.ownerLastHurt);

        LivingEntity livingentity = this.mob.m_269323_();

        // Storing the owner's timestamp here blocks m_8036_ until the owner lands a newer hit.
        if (livingentity != null) this.timestamp = livingentity.m_21215_();

        super.m_8056_();
    }

    public static class Builder extends CustomTargetGoalFactory {
        /**
         * Accepts every entity; create passes it on to setCanTargetCondition.
         */
        private Predicate<Entity> condition = (target) -> {
            return true;
        };

        public Builder(){}

        public TargetGoalOwner create(BaseAnimal entity) {
            TargetGoalOwner goal = new TargetGoalOwner<>(entity);
            goal.setCanTargetCondition(condition);
            return goal;
        }
    }
}
