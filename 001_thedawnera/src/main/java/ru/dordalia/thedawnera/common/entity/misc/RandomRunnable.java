/*
 * Runs an action on a timer with a chance. Every time ticks the counter restarts, and run fires if
 * a roll of chance on the mob's random source succeeds.
 */
package ru.dordalia.thedawnera.common.entity.misc;

import net.minecraft.world.entity.Mob;

import ru.astemir.astemirlib.common.math.RandomUtils;

public abstract class RandomRunnable {

    private int time;
    private float chance;
    private int ticks;

    public RandomRunnable(int time,float chance){
        this.time = time;
        this.chance = chance;
    }

    public void tick(Mob entity){
        ticks+=1;
        // The counter resets whether or not the roll succeeds, and with time 1 or less a roll
        // happens every tick.
        if (ticks >= time) {
            ticks = 0;
            if (RandomUtils.doWithChance(entity.m_217043_(), chance)) {
                run();
            }
        }
    }

    public abstract void run();

}
