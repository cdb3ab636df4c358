/*
 * Counts down while the animal is pregnant, then spawns its young beside it. m_8036_ starts the
 * goal for a pregnant mob and draws a random length around maxTime. m_8037_ counts ticks and, at
 * the threshold, clears pregnancy and, on a server level, builds a child from getBreedOffspring,
 * places and sets it up, then adds it to the world. Clearing pregnancy makes m_8045_ fail, so one
 * pregnancy yields one birth.
 */
package ru.dordalia.thedawnera.common.entity.behaviour.ai.goal.breed;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.MobSpawnType;

import ru.astemir.astemirlib.common.math.RandomUtils;
import ru.dordalia.thedawnera.common.entity.behaviour.ai.goal.CustomGoal;
import ru.dordalia.thedawnera.common.entity.behaviour.properties.ai.CustomGoalFactory;
import ru.dordalia.thedawnera.common.entity.behaviour.properties.misc.NumberProperty;
import ru.dordalia.thedawnera.common.entity.content.base.BaseAnimal;
import ru.dordalia.thedawnera.common.io.json.JsonField;

public class GoalRandomGiveBirth<T extends BaseAnimal> extends CustomGoal<T> {
    private int tick;
    private int maxTime;
    /**
     * Drawn anew on each start, so a goal stopped and restarted gets a fresh duration; m_8041_
     * also resets tick.
     */
    private int randomTime;

    public GoalRandomGiveBirth(T mob, int seconds) {
        super(mob);
        this.maxTime = seconds*20;
    }

    @Override
    public boolean m_8036_() {
        if(!isCanBeUsed())return false;
        if(mob.isSleepingOrResting())return false;
        if(mob.isPregnant()) {
            // With the default Delay of 4 seconds, maxTime is 80 and the draw uses bounds 60 and
            // 100.
            randomTime = RandomUtils.randomInt((int)(maxTime*0.75f),(int)(maxTime*1.25f));
            return true;
        }
        return false;
    }

    @Override
    public boolean m_8045_() {
        if(!isCanBeContinuedToUse())return false;
        return mob.isPregnant();
    }

    @Override
    public void m_8041_() {
        this.tick = 0;
    }

    @Override
    public void m_8037_() {
        super.m_8037_();
        this.tick++;
        if (tick >= m_183277_(randomTime)) {
            // Cleared before the server check, so pregnancy ends even when no child is spawned.
            mob.setPregnant(false);
            if (mob.m_9236_() instanceof ServerLevel serverLevel) {
                // The mob is passed as both parent and partner.
                BaseAnimal child = mob.getBreedOffspring(serverLevel, mob);
                child.m_6034_(mob.m_20208_(0.5D), mob.m_20187_(), mob.m_20262_(0.5D));
                // Spawn set-up picks gender and hunger (and for some mobs a variation); the child
                // keeps its parent's variation.
                child.m_6518_(serverLevel, serverLevel.m_6436_(child.m_20183_()), MobSpawnType.BREEDING, null, null);
                // Must follow m_6518_, or the spawn set-up would replace the copied variation.
                child.setVariation(mob.getVariation());
                child.m_146762_(-24000);
                serverLevel.m_7967_(child);
            }
            // Reset so the counter starts at 0 if the goal keeps running.
            tick = 0;
        }
    }

    public static class Builder extends CustomGoalFactory {
        @JsonField("Delay")
        private NumberProperty delay = NumberProperty.uniform(4.0);
        @Override
        public CustomGoal<BaseAnimal> create(BaseAnimal animal) {
            return new GoalRandomGiveBirth<>(animal, delay.getInt());
        }
    }
}
