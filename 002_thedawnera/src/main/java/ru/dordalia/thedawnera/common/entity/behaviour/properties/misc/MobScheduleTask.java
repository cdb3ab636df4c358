/*
 * A schedule entry that runs a list of MobActions while the clock time lies inside a start–end
 * window. The deserializer reads "Start" and "End" as ISO time strings and "Actions" through
 * MobAction.parseListFromJson; parseTasks collects one or more entries through TDEGsonUtils.GSON
 * for MobSchedule.
 */
package ru.dordalia.thedawnera.common.entity.behaviour.properties.misc;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;

import java.lang.reflect.Type;
import java.time.LocalTime;
import java.util.LinkedList;
import java.util.List;

import net.minecraft.world.entity.Mob;

import ru.dordalia.thedawnera.common.io.json.TDEGsonUtils;

public class MobScheduleTask {

    private LocalTime from;
    private LocalTime to;
    private List<MobAction> actions;

    /**
     * LocalTime.parse uses ISO format, so "06:00" works while "6:00" throws DateTimeParseException
     * at load time.
     */
    public MobScheduleTask(String from,String to,List<MobAction> actions){
        this.from = LocalTime.parse(from);
        this.to = LocalTime.parse(to);
        this.actions = actions;
    }

    /**
     * Actions run in list order, once per call.
     */
    public void run(Mob mob){
        for(MobAction action : actions){
            action.run(mob);
        }
    }

    /**
     * Both ends are inclusive. When from equals to, the else branch accepts every time, since any
     * time is either not before or not after that one point.
     */
    public boolean isWithin(LocalTime time) {
        LocalTime startTime = from;
        LocalTime endTime = to;

        if (startTime.isBefore(endTime)) {
            return !time.isBefore(startTime) && !time.isAfter(endTime);
        } else {
            // Interval wraps around midnight
            return !time.isBefore(startTime) || !time.isAfter(endTime);
        }
    }

    public LocalTime getFrom() {
        return from;
    }

    public LocalTime getTo() {
        return to;
    }

    public static class Deserializer implements JsonDeserializer<MobScheduleTask> {

        /**
         * Throws JsonParseException naming the key when it is missing or not a JSON string.
         */
        private String parseTime(JsonObject jsonObject,String name){
            if(jsonObject.has(name)){
                JsonElement element = jsonObject.get(name);
                if (element.isJsonPrimitive()){
                    JsonPrimitive primitive = element.getAsJsonPrimitive();
                    if (primitive.isString()){
                        return primitive.getAsString();
                    }
                }
            }
            throw new JsonParseException("Failed to parse mob schedule time "+name+" "+jsonObject);
        }

        @Override
        public MobScheduleTask deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            if(json.isJsonObject()) {
                JsonObject jsonObject = json.getAsJsonObject();
                return new MobScheduleTask(parseTime(jsonObject,"Start"), parseTime(jsonObject,"End"), MobAction.parseListFromJson(jsonObject, "Actions"));
            }else{
                throw new JsonParseException("Failed to parse mob schedule task "+json);
            }
        }
    }

    /**
     * A missing key gives an empty list, an array yields its entries in order and a single object
     * yields one task; any other JSON kind is ignored, leaving the list empty.
     */
    public static LinkedList<MobScheduleTask> parseTasks(JsonObject jsonObject,String name){
        LinkedList<MobScheduleTask> tasks = new LinkedList<>();
        if (jsonObject.has(name)) {
            JsonElement tasksJson = jsonObject.get(name);
            if (tasksJson.isJsonArray()) {
                JsonArray tasksJsonArray = tasksJson.getAsJsonArray();
                for(JsonElement jsonElement : tasksJsonArray){
                    tasks.add(TDEGsonUtils.GSON.fromJson(jsonElement,MobScheduleTask.class));
                }
            } else if (tasksJson.isJsonObject()) {
                tasks.add(TDEGsonUtils.GSON.fromJson(tasksJson,MobScheduleTask.class));
            }
        }
        return tasks;
    }
}
