/*
 * Sends step events for a living entity from an ordered list of listeners. Each tick, while the
 * level flag f_46443_ is set and m_20096_ is true but m_20069_ and m_20077_ are false, tick walks
 * the listeners in order, and the first one whose speed band matches the entity's motion takes the
 * tick. That listener counts ticks in a repeating cycle and asks its predicate whether to send
 * EVENT_MOB_STEP through LevelEventHandler.
 */
package ru.dordalia.thedawnera.common.entity.misc;

import java.util.LinkedList;
import java.util.function.BiPredicate;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

import ru.astemir.astemirlib.common.entity.EntityUtils;
import ru.astemir.astemirlib.common.handler.LevelEventHandler;
import ru.astemir.astemirlib.common.network.PacketArgument;
import ru.dordalia.thedawnera.common.TDELevelEvents;

public class MobStepHandler {

    /**
     * Order matters: tick stops at the first listener that reports movement, so a later listener
     * only runs on ticks when every earlier one sees none.
     */
    private LinkedList<Listener> listeners = new LinkedList<>();

    public void tick(LivingEntity entity){
        Level level = entity.m_9236_();
        if (level.f_46443_){
            if (!entity.m_20096_() || entity.m_20069_() || entity.m_20077_()){
                return;
            }
            for (Listener listener : listeners){
                if (listener.run(entity)){
                    return;
                }
            }
        }
    }

    /**
     * Returns this so calls can be chained. A length of 0.5 becomes floor(0.5*20) = 10 ticks, and
     * 0.49 becomes 9.
     */
    public MobStepHandler addListener(float stepPower,float length,BiPredicate<LivingEntity,Integer> predicate){
        // length is given in seconds, stored in ticks
        listeners.add(new Listener(stepPower, (int) Math.floor(length*20), predicate));
        return this;
    }

    /**
     * Plays soundEvent at the entity's position with volume fixed at 1.5 and the pitch taken from
     * m_6100_.
     */
    public static void playStepSound(LivingEntity entity,SoundEvent soundEvent){
        entity.m_9236_().m_6263_(null, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(),soundEvent, entity.m_5720_(), 1.5f, entity.m_6100_());
    }


    private class Listener{

        private float power;
        private int length;
        /**
         * The counter belongs to the listener and not to the entity passed in, so one handler
         * shared by several entities shares this count.
         */
        private int steppedTickCount;
        private BiPredicate<LivingEntity,Integer> predicate;

        public Listener(float power,int length,BiPredicate<LivingEntity,Integer> predicate) {
            this.power = power;
            this.length = length;
            this.predicate = predicate;
        }

        /**
         * Returns true whenever the entity moves within the band, even when the predicate says no,
         * which stops tick from trying later listeners. With length 20 the counter runs 1, 2, ...
         * 20, then 0, then 1 again, so the predicate sees a cycle of 21 values. Outside the band
         * the counter drops to 0 and false lets the next listener try.
         */
        public boolean run(LivingEntity entity){
            if (EntityUtils.isMoving(entity,-power,power,0.1f)){
                if (steppedTickCount < length){
                    steppedTickCount++;
                }
                else{
                    steppedTickCount = 0;
                }
                if (predicate.test(entity,steppedTickCount)){
                    // The event packet carries the entity id and this listener's power.
                    LevelEventHandler.playServerEvent(entity.m_9236_(),entity.m_20183_(),TDELevelEvents.EVENT_MOB_STEP,new PacketArgument[]{PacketArgument.valInt(entity.m_19879_()),PacketArgument.valFloat(power)});
                }
                return true;
            }
            else{
                reset();
                return false;
            }
        }

        public void reset(){
            this.steppedTickCount = 0;
        }
    }


}
