/*
 * Pairs the animal with a nearby mate so one of them becomes pregnant. m_8036_ requires the mob to
 * be in love (m_27593_) and not pregnant, and picks the nearest compatible partner within 8 blocks
 * through getFreePartner. m_8037_ walks and looks toward that partner, spawns particles on the
 * server, and counts loveTime while the two are close. When loveTime reaches the delay, whichever
 * of the two can bear young becomes pregnant, and m_27594_ is called on both. m_8045_ then fails
 * and m_8041_ clears partner and loveTime.
 */
package ru.dordalia.thedawnera.common.entity.behaviour.ai.goal.breed;

import java.util.EnumSet;
import java.util.List;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.targeting.TargetingConditions;
import net.minecraft.world.level.Level;

import ru.dordalia.thedawnera.common.entity.behaviour.ai.goal.CustomGoal;
import ru.dordalia.thedawnera.common.entity.behaviour.properties.ai.CustomGoalFactory;
import ru.dordalia.thedawnera.common.entity.behaviour.properties.misc.NumberProperty;
import ru.dordalia.thedawnera.common.entity.content.base.BaseAnimal;
import ru.dordalia.thedawnera.common.io.json.JsonField;

public class GoalPregnancyBreeding<T extends BaseAnimal> extends CustomGoal<T> {
    /**
     * Targeting limited to 8.0 blocks; getFreePartner also inflates the search box by 8.0.
     */
    private static final TargetingConditions PARTNER_TARGETING = TargetingConditions.m_148353_().m_26883_(8.0D).m_148355_();
    private final Class<T> partnerClass;
    protected final Level level;
    protected T partner;
    private int loveTime;
    private final double speedModifier;

    public GoalPregnancyBreeding(T mob, double speed) {
        // By default the partner class is the mob's runtime class, so only animals of exactly that
        // class are searched.
        this(mob, speed, (Class<T>) mob.getClass());
    }

    public GoalPregnancyBreeding(T mob, double speed, Class<T> partnerClass) {
        super(mob);
        this.level = mob.m_9236_();
        this.partnerClass = partnerClass;
        this.speedModifier = speed;
        this.m_7021_(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.LOOK));
    }

    @Override
    public boolean m_8036_() {
        if (!isCanBeUsed()) return false;
        if (mob.isSleepingOrResting()) return false;
        if (mob.isPregnant()) {
            return false;
        } else if (!mob.m_27593_()) {
            return false;
        } else {
            this.partner = this.getFreePartner();
            // A partner that is already pregnant is refused even if it is the nearest.
            return this.partner != null && !this.partner.isPregnant();
        }
    }

    @Override
    public boolean m_8045_() {
        if (!isCanBeContinuedToUse()) return false;
        // Relies on partner having been set by m_8036_; the loveTime < 60 check ends the goal once
        // pairing completes.
        return this.partner.m_6084_()
                && this.partner.m_27593_()
                && this.loveTime < 60
                && !this.partner.isPregnant()
                && !this.mob.isPregnant();
    }

    public void m_8041_() {
        this.partner = null;
        this.loveTime = 0;
    }

    public void m_8037_() {
        this.mob.m_21563_().m_24960_(this.partner, 30.0F, this.mob.m_8132_());
        this.mob.m_21573_().m_5624_(this.partner, this.speedModifier);
        if (mob.m_9236_() instanceof ServerLevel serverLevel) {
            // Each entity emits a particle every 5th tick of its own f_19797_ counter, on the
            // server only.
            if (mob.f_19797_ % 5 == 0) {
                serverLevel.m_8767_(ParticleTypes.f_123750_, mob.m_20208_(0.5D), mob.m_20188_(), mob.m_20262_(0.5D), 1, 0.0D, 0.0D, 0.0D, 0.0D);
            }
            if (partner.f_19797_ % 5 == 0) {
                serverLevel.m_8767_(ParticleTypes.f_123750_, partner.m_20208_(0.5D), partner.m_20188_(), partner.m_20262_(0.5D), 1, 0.0D, 0.0D, 0.0D, 0.0D);
            }
        }

        // loveTime grows only while m_20280_ to the partner is under 12.0, so time spent walking
        // doesn't count.
        if (mob.m_20280_(partner) < 12.0D) {
            loveTime++;
        }
        if (loveTime >= m_183277_(60)) {
            // The mob is checked first: if both can be pregnant only the mob becomes pregnant; if
            // neither can, nobody does.
            if(mob.getGender().canBePregnant()){
                mob.setPregnant(true);
            }else if(partner.getGender().canBePregnant()){
                partner.setPregnant(true);
            }
            // Called on both regardless of the outcome, so a pair where neither can bear young
            // still ends its pairing.
            mob.m_27594_();
            partner.m_27594_();
        }
    }


    private T getFreePartner() {
        List<T> list = this.level.m_45971_(this.partnerClass, PARTNER_TARGETING, this.mob, this.mob.m_20191_().m_82400_(8.0D));
        double closestDistance = Double.MAX_VALUE;
        T partner = null;
        for (T candidate : list) {
            // Keeps the closest candidate that passes canMate and m_7848_; strict < means ties
            // keep the earlier one, and null is returned when none pass.
            if (mob.getGender().canMate(candidate.getGender()) && this.mob.m_7848_(candidate) && this.mob.m_20280_(candidate) < closestDistance) {
                partner = candidate;
                closestDistance = this.mob.m_20280_(candidate);
            }
        }
        return partner;
    }

    public static class Builder extends CustomGoalFactory{
        @JsonField("Speed")
        private NumberProperty speedModifier = NumberProperty.uniform(1.0);
        @Override
        public CustomGoal<? extends BaseAnimal> create(BaseAnimal animal) {
            return new GoalPregnancyBreeding<>(animal, speedModifier.getDouble());
        }
    }
}
