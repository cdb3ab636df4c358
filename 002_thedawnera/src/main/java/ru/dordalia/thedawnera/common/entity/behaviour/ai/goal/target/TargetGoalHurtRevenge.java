/*
 * Targets whatever last hurt the mob and can rally nearby mobs of the mob's class. m_8036_ fires
 * only on a new hit, detected by comparing m_21213_ with the stored timestamp. It rejects
 * attackers of ignored classes and, while game rule f_46127_ is on, attackers of type f_20532_.
 * m_8056_ passes the attacker to the mob, records the timestamp so the same hit is not answered
 * twice, and optionally alerts others. Builder maps the AlertOthers JSON flag onto setAlertOthers
 * with no exempt classes.
 */
package ru.dordalia.thedawnera.common.entity.behaviour.ai.goal.target;

import java.util.EnumSet;
import java.util.List;

import net.minecraft.world.entity.EntitySelector;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.targeting.TargetingConditions;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.phys.AABB;

import ru.dordalia.thedawnera.common.entity.behaviour.ai.goal.CustomTargetGoal;
import ru.dordalia.thedawnera.common.entity.behaviour.properties.ai.CustomTargetGoalFactory;
import ru.dordalia.thedawnera.common.entity.content.base.BaseAnimal;
import ru.dordalia.thedawnera.common.io.json.JsonField;

public class TargetGoalHurtRevenge<T extends BaseAnimal> extends CustomTargetGoal<T> {
    /**
     * Static, so every instance shares one conditions object.
     */
    private static final TargetingConditions HURT_BY_TARGETING = TargetingConditions.m_148352_().m_148355_().m_26893_();
    private boolean alertSameType;
    private int timestamp;
    /**
     * Matched with isAssignableFrom, so subclasses of a listed class are ignored too.
     */
    private final Class<?>[] toIgnoreDamage;
    /**
     * Matched by exact class, unlike toIgnoreDamage. Null exempts nobody.
     */
    private Class<?>[] toIgnoreAlert;

    public TargetGoalHurtRevenge(T mob, Class<?>... notToAttack) {
        super(mob, true);
        this.toIgnoreDamage = notToAttack;
        this.m_7021_(EnumSet.of(Goal.Flag.TARGET));
    }

    public boolean m_8036_() {
        if (!this.isCanBeUsed()) return false;

        int i = this.mob.m_21213_();
        LivingEntity livingentity = this.mob.m_21188_();

        // A value equal to timestamp means this hit was already answered. timestamp starts at 0
        // before the first start.
        if (i != this.timestamp && livingentity != null) {
            if (livingentity.m_6095_() == EntityType.f_20532_ && this.mob.m_9236_().m_46469_().m_46207_(GameRules.f_46127_))
                return false;

            for(Class<?> oclass : this.toIgnoreDamage) {
                if (oclass.isAssignableFrom(livingentity.getClass())) return false;
            }

            return this.canAttack(livingentity, HURT_BY_TARGETING);
        }

        else return false;
    }

    public void m_8056_() {
        this.mob.m_6710_(this.mob.m_21188_());

        // Reads the target back from the mob, so targetMob holds what the mob actually took.
        this.targetMob = this.mob.m_5448_();

        // Recording the hit here is what keeps m_8036_ from restarting on the same hit.
        this.timestamp = this.mob.m_21213_();
        this.unseenMemoryTicks = 300;

        if (this.alertSameType) this.alertOthers();

        super.m_8056_();
    }

    protected void alertOthers() {
        double maxDistance = this.getFollowDistance();
        // The box extends getFollowDistance on both horizontal axes and 10.0 on the middle axis;
        // with follow distance 16 that is 16, 10.0, 16.
        AABB aabb = AABB.m_82333_(this.mob.m_20182_()).m_82377_(maxDistance, (double)10.0F, maxDistance);


        List<? extends Mob> list = this.mob.m_9236_().m_6443_(this.mob.getClass(), aabb, EntitySelector.f_20408_);

        for(Mob mob : list) {
            // Skips the mob itself, mobs that already have a target, and mobs for which m_7307_
            // holds against the attacker.
            if (this.mob != mob && mob.m_5448_() == null && !mob.m_7307_(this.mob.m_21188_())) {
                if (this.toIgnoreAlert != null) {
                    boolean flag = false;

                    for(Class<?> oclass : this.toIgnoreAlert) {
                        if (mob.getClass() == oclass) {
                            flag = true;
                            break;
                        }
                    }

                    if (flag) continue;
                }

                this.alertOther(mob, this.mob.m_21188_());
            }
        }

    }

    protected void alertOther(Mob mob, LivingEntity target) {
        // A BaseAnimal helper takes the target only if its own m_6779_ agrees. Any other mob is
        // given the target without that check.
        if (mob instanceof BaseAnimal mobTamed) {
            if (mobTamed.m_6779_(target)) mobTamed.m_6710_(target);
        }
        else mob.m_6710_(target);
    }

    public void setAlertOthers(Class<?>... classesToIgnore) {
        this.alertSameType = true;
        // Calling this with no arguments stores an empty array, which exempts nobody.
        this.toIgnoreAlert = classesToIgnore;
    }

    public static class Builder extends CustomTargetGoalFactory {
        @JsonField(value = "AlertOthers")
        private boolean alertOthers = false;

        public Builder(){}

        public CustomTargetGoal<? extends BaseAnimal> create(BaseAnimal entity) {
            TargetGoalHurtRevenge goal = new TargetGoalHurtRevenge<>(entity);

            if (this.alertOthers) {
                goal.setAlertOthers();
            }

            return goal;
        }
    }
}
