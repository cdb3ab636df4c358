/*
 * Plays a named action on a BaseAnimal at random intervals. While conditionToStart holds and the
 * level's f_46443_ flag is false, a counter advances each tick, and every time ticks it rolls
 * chance to play the action on actionController.
 */
package ru.dordalia.thedawnera.common.entity.behaviour.properties.misc;

import java.util.function.Predicate;

import net.minecraft.world.entity.Mob;

import ru.astemir.astemirlib.common.math.RandomUtils;
import ru.dordalia.thedawnera.common.entity.content.base.BaseAnimal;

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
        // While the condition fails the counter pauses instead of resetting, so earlier progress
        // carries over.
        if (conditionToStart.test(entity)){
            if (!entity.m_9236_().f_46443_){
                ticks++;
                if (ticks >= time){
                    ticks = 0;
                    if (RandomUtils.doWithChance(entity.m_217043_(), chance)){
                        entity.actionController.playAction(action);
                    }
                }
            }
        }
    }
}
