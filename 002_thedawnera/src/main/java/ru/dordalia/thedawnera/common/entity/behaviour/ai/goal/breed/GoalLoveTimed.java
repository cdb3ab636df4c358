/*
 * Puts the animal into love mode after a timed wait. The goal runs while mob.m_27593_() is false.
 * Each tick m_8037_ adds the breeding-speed game rule value to tick, and when tick reaches
 * m_183277_(time) it calls m_27601_(600) and starts the count over. m_8041_ resets the counter,
 * and the Builder takes the wait in seconds from Delay.
 */
package ru.dordalia.thedawnera.common.entity.behaviour.ai.goal.breed;

import net.minecraft.world.level.Level;

import ru.dordalia.thedawnera.common.entity.behaviour.ai.goal.CustomGoal;
import ru.dordalia.thedawnera.common.entity.behaviour.properties.ai.CustomGoalFactory;
import ru.dordalia.thedawnera.common.entity.behaviour.properties.misc.NumberProperty;
import ru.dordalia.thedawnera.common.entity.content.base.BaseAnimal;
import ru.dordalia.thedawnera.common.io.json.JsonField;
import ru.dordalia.thedawnera.common.misc.TDEGameRules;

public class GoalLoveTimed<T extends BaseAnimal> extends CustomGoal<T> {
    private int tick;
    private int time;
    private Level level;


    public GoalLoveTimed(T mob, int seconds) {
        super(mob);
        // Seconds become ticks at 20 per second; the Builder default of 3000 gives 60000.
        this.time = seconds * 20;
        this.level = mob.m_9236_();
    }

    @Override
    public boolean m_8036_() {
        if (!isCanBeUsed()) return false;
        return !mob.m_27593_();
    }

    @Override
    public boolean m_8045_() {
        if (!isCanBeContinuedToUse()) return false;
        return !mob.m_27593_();
    }

    @Override
    public void m_8041_() {
        this.tick = 0;
    }

    @Override
    public boolean m_183429_() {
        return true;
    }

    @Override
    public void m_8037_() {
        super.m_8037_();
        // The integer game rule scales progress: a value of 2 halves the wait, and 0 keeps tick
        // from ever advancing.
        tick += 1 * level.m_46469_().m_46215_(TDEGameRules.RULE_BREEDING_SPEED_MULTIPLIER);
        if (tick >= m_183277_(time)) {
            this.mob.m_27601_(600);
            tick = 0;
        }
    }

    public static class Builder extends CustomGoalFactory {
        @JsonField("Delay")
        private NumberProperty delay = NumberProperty.uniform(3000.0);
        @Override
        public CustomGoal<BaseAnimal> create(BaseAnimal animal) {
            return new GoalLoveTimed<>(animal, delay.getInt());
        }
    }
}
