package ru.dordalia.thedawnera.common.entity.behaviour.ai.goal.move;

import java.util.List;

import net.minecraft.world.entity.Entity;

import ru.dordalia.thedawnera.common.entity.behaviour.ai.goal.CustomGoal;
import ru.dordalia.thedawnera.common.entity.behaviour.properties.ai.CustomGoalFactory;
import ru.dordalia.thedawnera.common.entity.behaviour.properties.misc.NumberProperty;
import ru.dordalia.thedawnera.common.entity.content.base.BaseAnimal;
import ru.dordalia.thedawnera.common.entity.content.base.PackMob;
import ru.dordalia.thedawnera.common.io.json.JsonField;

/**
 * A wild PackMob that follows nobody looks for the nearest wild mob of its own class from another
 * pack, joins it while the joined pack stays within maxPackSize, and walks over to it. Following
 * afterwards is GoalFollowPackLeader's job.
 */
public class GoalJoinPack<T extends BaseAnimal> extends CustomGoal<T> {

    private final PackMob packMob;
    private final double speedModifier;
    private final int searchDistance;
    private final int maxPackSize;
    private final int interval;
    private PackMob newPriorMember;
    private int timeToRecalcPath;

    public GoalJoinPack(T mob, double speedModifier, int searchDistance, int maxPackSize, int interval) {
        super(mob);
        // As in GoalFollowPackLeader, only a PackMob can get this goal.
        this.packMob = (PackMob) mob;
        this.speedModifier = speedModifier;
        this.searchDistance = searchDistance;
        this.maxPackSize = maxPackSize;
        this.interval = interval;
    }

    @Override
    public boolean m_8036_() {
        if (!isCanBeUsed()) {
            return false;
        }
        // Tamed mobs keep to their owner's orders, and a mob that already follows someone is in a
        // pack.
        if (mob.isTamed() || packMob.getPriorPackMember() != null) {
            return false;
        }
        // One search per interval ticks on average.
        if (interval > 0 && mob.m_217043_().m_188503_(m_186073_(interval)) != 0) {
            return false;
        }
        newPriorMember = findMemberToJoin();
        return newPriorMember != null;
    }

    private PackMob findMemberToJoin() {
        int ownSize = packMob.getPackSize();
        PackMob nearest = null;
        double nearestDistance = Double.MAX_VALUE;
        List<? extends BaseAnimal> list = mob.m_9236_().m_45976_(mob.getClass(), mob.m_20191_().m_82377_(searchDistance, searchDistance / 2.0, searchDistance));
        for (BaseAnimal other : list) {
            if (other == mob || !other.m_6084_() || other.isTamed() || !(other instanceof PackMob otherMember)) {
                continue;
            }
            // Members of this mob's own pack are skipped, so no member ever follows itself through
            // the chain. Both packs together must fit in maxPackSize.
            if (otherMember.getPackLeader() == packMob || otherMember.getPackSize() + ownSize > maxPackSize) {
                continue;
            }
            double distance = mob.m_20280_(other);
            if (distance < nearestDistance) {
                nearestDistance = distance;
                nearest = otherMember;
            }
        }
        return nearest;
    }

    @Override
    public boolean m_8045_() {
        if (!isCanBeContinuedToUse()) {
            return false;
        }
        // Walks until within 3 blocks of the joined member or until it leaves the pack again.
        return newPriorMember != null && packMob.getPriorPackMember() == newPriorMember && mob.m_20280_((Entity) newPriorMember) > 9;
    }

    @Override
    public void m_8056_() {
        packMob.setPriorPackMember(newPriorMember);
        this.timeToRecalcPath = 0;
    }

    @Override
    public void m_8041_() {
        this.newPriorMember = null;
        this.mob.m_21573_().m_26573_();
    }

    @Override
    public void m_8037_() {
        if (--this.timeToRecalcPath <= 0) {
            this.timeToRecalcPath = this.m_183277_(10);
            this.mob.m_21573_().m_5624_((Entity) newPriorMember, speedModifier);
        }
    }

    public static class Builder extends CustomGoalFactory {

        @JsonField("Speed")
        private NumberProperty speedModifier = NumberProperty.uniform(1.0);
        @JsonField("SearchDistance")
        private NumberProperty searchDistance = NumberProperty.uniform(16.0);
        @JsonField("MaxPackSize")
        private NumberProperty maxPackSize = NumberProperty.uniform(4.0);
        @JsonField("Interval")
        private NumberProperty interval = NumberProperty.uniform(100.0);

        @Override
        public CustomGoal<? extends BaseAnimal> create(BaseAnimal baseAnimal) {
            return new GoalJoinPack(baseAnimal, speedModifier.getDouble(), searchDistance.getInt(), maxPackSize.getInt(), interval.getInt());
        }
    }
}
