/*
 * Runs time-of-day routines for a mob. Each tick the schedule tests its gating predicate, converts
 * the level's time to a clock time, picks the first task whose window contains it and runs that
 * task's actions. The deserializer reads tasks from "Tasks" and the gate from "Conditions" through
 * MobCondition.parsePredicate, so a missing gate always passes.
 */
package ru.dordalia.thedawnera.common.entity.behaviour.properties.misc;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.time.LocalTime;
import java.util.LinkedList;
import java.util.function.Predicate;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;

public class MobSchedule {

    private LinkedList<MobScheduleTask> tasks;
    private Predicate<Entity> canUse;

    public MobSchedule(LinkedList<MobScheduleTask> tasks,Predicate<Entity> canUse){
        this.tasks = tasks;
        this.canUse = canUse;
    }

    public void tick(Mob mob){
        if(canUse.test(mob)) {
            MobScheduleTask task = getCurrentTask(mob);
            if (task != null) {
                task.run(mob);
            }
        }
    }

    // Maps day time ticks to a clock time, tick 0 being 06:00
    public LocalTime getCurrentTime(Mob mob){
        Level level = mob.m_9236_();
        long dayTime = level.m_46468_();
        long hours = dayTime / 1000L + 6;
        long minutes = (dayTime % 1000L) * 60L / 1000L;
        long hours24 = hours % 24;
        return LocalTime.of((int) hours24, (int) minutes);
    }

    /**
     * Tasks are checked in list order, so when windows overlap the earlier task wins; null means
     * no window matches and tick does nothing.
     */
    public MobScheduleTask getCurrentTask(Mob mob){
        LocalTime currentTime = getCurrentTime(mob);
        for(MobScheduleTask task : tasks){
            if(task.isWithin(currentTime)){
                return task;
            }
        }
        return null;
    }

    public static class Deserializer implements JsonDeserializer<MobSchedule> {
        @Override
        public MobSchedule deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            if(json.isJsonObject()) {
                JsonObject jsonObject = json.getAsJsonObject();
                return new MobSchedule(
                        MobScheduleTask.parseTasks(jsonObject, "Tasks"),
                        MobCondition.parsePredicate(Entity.class,jsonObject, "Conditions")
                );
            }else{
                throw new JsonParseException("Failed to parse mob schedule "+json);
            }
        }
    }
}
