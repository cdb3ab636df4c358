/*
 * Calls run with a given chance once every time ticks, rolling with the random source from the
 * mob's m_217043_().
 */
package ru.dordalia.thedawnera.common.entity.behaviour.properties.misc;

import net.minecraft.world.entity.Mob;

import ru.astemir.astemirlib.common.math.RandomUtils;

public abstract class RandomRunnable{
    private int time;
    private float chance;

    private int ticks;

    public RandomRunnable(int time, float chance){
        this.time = time;
        this.chance = chance;
    }

    public void tick(Mob entity){
        ticks++;
        // With time 20, rolls happen on ticks 20, 40 and 60; a time of 1 or less rolls every tick.
        if (ticks >= time){
            ticks = 0;
            if (RandomUtils.doWithChance(entity.m_217043_(), chance)){
                run();
            }
        }
    }
 
    public abstract void run();
}
