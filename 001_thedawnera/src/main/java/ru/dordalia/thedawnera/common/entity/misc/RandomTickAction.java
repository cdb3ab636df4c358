/*
 * Plays a named action on a BaseAnimal's actionController at random intervals. Ticks are counted
 * only while conditionToStart holds and the level flag f_46443_ is clear, and chance is rolled
 * each time the count reaches time.
 */
package ru.dordalia.thedawnera.common.entity.misc;

import java.util.function.Predicate;

import net.minecraft.world.entity.Mob;

import ru.astemir.astemirlib.common.math.RandomUtils;
import ru.dordalia.thedawnera.common.entity.entity.base.BaseAnimal;

public class RandomTickAction{

    private Predicate<Mob> conditionToStart;
    private String action;
    private float chance;
    private int time;
    private int ticks;

    public RandomTickAction(String action, int time, float chance, Predicate<Mob> conditionToStart){
        this.action = action;
        this.time = time;
        this.chance = chance;
        this.conditionToStart = conditionToStart;
    }

    public void tick(BaseAnimal entity){
        // When the condition fails the count pauses instead of resetting, so it resumes where it
        // stopped. The predicate is tested before the level flag.
        if (conditionToStart.test(entity) && !entity.m_9236_().f_46443_){
            ticks+=1;
            if (ticks >= time) {
                ticks = 0;
                if (RandomUtils.doWithChance(entity.m_217043_(), chance)) {
                    entity.actionController.playAction(action);
                }
            }
        }
    }

}
