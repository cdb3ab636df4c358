/*
 * Drives step events for a living entity. On each tick, when the entity's level has f_46443_ set,
 * m_20096_ is true and m_20069_ and m_20077_ are false, it walks its listeners in insertion order.
 * The first listener whose movement check passes advances its own tick counter and may send an
 * EVENT_MOB_STEP level event carrying the entity id and that listener's power. Later listeners are
 * not run that tick.
 */
package ru.dordalia.thedawnera.common.entity.behaviour.properties.misc;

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
    private LinkedList<Listener> listeners = new LinkedList<>();

    public void tick(LivingEntity entity){
        Level level = entity.m_9236_();
        if (level.f_46443_){
            if (!entity.m_20096_() || entity.m_20069_() || entity.m_20077_()){
                return;
            }
            for (Listener listener : listeners){
                // Listeners that fail their movement check before the match are reset; listeners
                // after the match keep their counters unchanged.
                if (listener.run(entity)){
                    return;
                }
            }
        }
    }

    public MobStepHandler addListener(float stepPower, float length, BiPredicate<LivingEntity, Integer> predicate){
        // length is in seconds at 20 ticks each, floored: 0.5 gives 10 and 0.07 gives 1.
        listeners.add(new Listener(stepPower, (int)Math.floor((length*20F)), predicate));
        return this;
    }

    public static void playStepSound(LivingEntity entity, SoundEvent soundEvent){
        entity.m_9236_().m_6263_(null, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), soundEvent, entity.m_5720_(), 1.5F, entity.m_6100_());
    }

    private class Listener {
        private float power;
        private int length;
        private int steppedTickCount;

        private BiPredicate<LivingEntity, Integer> predicate;
    
        public Listener(float power, int length, BiPredicate<LivingEntity, Integer> predicate){
            this.power = power;
            this.length = length;
            this.predicate = predicate;
        }

        public boolean run(LivingEntity entity){
            // power bounds the movement check and is also sent as the event's float argument.
            if (EntityUtils.isMoving(entity, -power, power, 0.1F)){
                // The counter runs 1..length and then wraps to 0, so one cycle is length+1 ticks;
                // with length 10 the predicate sees 1, 2, ..., 10, 0, 1, ...
                if (steppedTickCount < length){
                    steppedTickCount++;
                }else{
                    steppedTickCount = 0;
                }
                if (predicate.test(entity, steppedTickCount)){
                    LevelEventHandler.playServerEvent(entity.m_9236_(), entity.m_20183_(), TDELevelEvents.EVENT_MOB_STEP, new PacketArgument[]{PacketArgument.valInt(entity.m_19879_()),PacketArgument.valFloat(power)});
                }
                return true;
            }else{
                // Stopping clears the counter, so the next movement starts a fresh cycle from 1.
                reset();
                return false;
            }
        }

        public void reset(){
            steppedTickCount = 0;
        }
    }
}
