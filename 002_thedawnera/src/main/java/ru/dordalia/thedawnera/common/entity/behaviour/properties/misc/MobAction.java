/*
 * Holds a registry of named mob behaviours and turns configuration strings into runnable actions.
 * The static block registers each executor under a "dawnera" ResourceLocation. parse splits a
 * string such as "dawnera:delay_sleep,100,200" into that id and string arguments, and binds them
 * to the matching executor. At run time, run passes the mob, the stored string arguments and
 * optional runtime objects such as a target entity or a block position. The JSON helpers accept
 * one string or an array of strings and reject other values.
 */
package ru.dordalia.thedawnera.common.entity.behaviour.properties.misc;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import net.minecraft.commands.arguments.EntityAnchorArgument;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;

import org.apache.commons.lang3.StringUtils;

import ru.astemir.astemirlib.common.math.AVector3f;
import ru.dordalia.thedawnera.common.entity.behaviour.data.MobOrder;
import ru.dordalia.thedawnera.common.entity.content.base.BaseAnimal;
import ru.dordalia.thedawnera.common.entity.content.base.BaseSleepingAnimal;

public class MobAction {

    /**
     * Shared by every parse call; a name registered twice keeps only the later executor.
     */
    public static Map<ResourceLocation, Executor> actionExecutors = new HashMap<>();

    static {
        register(new ResourceLocation("dawnera", "lie_down"), (mob, args, execArgs) -> {
            // Executors silently ignore mobs of the wrong type, so one action string can be listed
            // for different kinds of mob.
            if (mob instanceof BaseSleepingAnimal sleepingDino) {
                // A tamed mob whose movement order is FOLLOW is left as it is.
                if (sleepingDino.isTamed() && sleepingDino.getMovementOrderType() == MobOrder.Movement.FOLLOW) {
                    return;
                }
                if(!sleepingDino.isSleepingOrResting()){
                    sleepingDino.lieDownOrSleep(false);
                }
            }
        });
        register(new ResourceLocation("dawnera", "sleep"), (mob, args, execArgs) -> {
            if (mob instanceof BaseSleepingAnimal sleepingDino) {
                if (sleepingDino.isTamed() && sleepingDino.getMovementOrderType() == MobOrder.Movement.FOLLOW) {
                    return;
                }
                // Unlike lie_down, the guard here is m_5803_ rather than isSleepingOrResting.
                if(!sleepingDino.m_5803_()){
                    sleepingDino.lieDownOrSleep(true);
                }
            }
        });
        register(new ResourceLocation("dawnera", "wake_up"), (mob,args, execArgs)-> {
            if (mob instanceof BaseSleepingAnimal sleepingDino) {
                // Of the four posture actions, only this one has no tamed-order check.
                if(sleepingDino.m_5803_()){
                    sleepingDino.standOrWakeUp(false);
                }
            }
        });
        register(new ResourceLocation("dawnera", "stand_up"), (mob,args, execArgs)-> {
            if (mob instanceof BaseSleepingAnimal sleepingDino) {
                // Mirrors the FOLLOW guard above: a tamed mob whose order is WAIT is not made to
                // stand.
                if (sleepingDino.isTamed() && sleepingDino.getMovementOrderType() == MobOrder.Movement.WAIT) {
                    return;
                }
                if(sleepingDino.isSleepingOrResting()){
                    sleepingDino.standOrWakeUp(true);
                }
            }
        });
        register(new ResourceLocation("dawnera", "play_action"), (mob,args, execArgs)-> {
            if (mob instanceof BaseAnimal<?> baseAnimal) {
                // Expects "dawnera:play_action,<controller>,<action>": args[0] names the
                // controller and args[1] names the action.
                if(args.length < 2){
                    throw new RuntimeException("Invalid action execution, arguments not provided.");
                }
                baseAnimal.getActionStateMachine().getController(args[0]).playAction(args[1]);
            }
        });
        register(new ResourceLocation("dawnera", "stop_action"), (mob,args, execArgs)-> {
            if (mob instanceof BaseAnimal<?> baseAnimal) {
                if(args.length < 1){
                    throw new RuntimeException("Invalid action execution, arguments are not provided.");
                }
                baseAnimal.getActionStateMachine().getController(args[0]).setNoState();
            }
        });
        register(new ResourceLocation("dawnera", "focus_on_target"), (mob,args, execArgs)-> {
            if (mob instanceof BaseAnimal<?> baseAnimal) {
                // The target comes from execArgs rather than the string, so this needs run(mob,
                // target), and execArgs[0] must be a LivingEntity for the cast.
                if(execArgs.length < 1){
                    throw new RuntimeException("Invalid action execution, arguments are not provided.");
                }
                baseAnimal.setLastAttackTarget((LivingEntity)execArgs[0]);
            }
        });
        register(new ResourceLocation("dawnera", "look_at_target"), (mob,args, execArgs)-> {
            // Reads execArgs[0] without a length check, so this must be run with an Entity; plain
            // run(mob) passes an empty array, which gives an index exception here.
            mob.m_7618_(EntityAnchorArgument.Anchor.EYES, ((Entity)execArgs[0]).m_20182_());
        });
        register(new ResourceLocation("dawnera", "look_at_pos"), (mob,args, execArgs)-> {
            // Same contract as look_at_target, but with a BlockPos in execArgs[0].
            mob.m_7618_(EntityAnchorArgument.Anchor.EYES, ((BlockPos)execArgs[0]).m_252807_());
        });
        register(new ResourceLocation("dawnera", "stop_navigation"), (mob,args, execArgs)-> {
            mob.m_21573_().m_26573_();
        });
        register(new ResourceLocation("dawnera", "anger_particles"), (mob,args, execArgs)-> {
            if (!mob.m_9236_().f_46443_) {
                // The loop makes 20 passes, each with one m_8767_ call; the ServerLevel cast is
                // reached only when f_46443_ is false.
                for (int i = 0; i < 20; i++) {
                    ((ServerLevel) mob.m_9236_()).m_8767_(ParticleTypes.f_123792_, mob.m_20208_(0.5), mob.m_20187_(),mob.m_20262_(0.5), 1, 0.0,0.0, 0.0, (double) 0.1F);
                }
            }
        });
        register(new ResourceLocation("dawnera", "delay_sleep"), (mob,args, execArgs)-> {
            if (mob instanceof BaseSleepingAnimal<?> sleepingAnimal) {
                if(args.length < 2){
                    throw new RuntimeException("Invalid action execution, arguments are not provided.");
                }
                // Both arguments must be integers: "dawnera:delay_sleep,100,200" passes 100 and
                // 200, and any other text throws NumberFormatException.
                sleepingAnimal.delaySleeping(Integer.parseInt(args[0]),Integer.parseInt(args[1]));
            }
        });
        register(new ResourceLocation("dawnera", "play_random_action"), (mob,args, execArgs)-> {
            if (mob instanceof BaseAnimal<?> baseAnimal) {
                if(args.length < 2){
                    throw new RuntimeException("Invalid action execution, arguments are not provided.");
                }
                // args[0] is the controller and args[1] is the group key; an unknown key does
                // nothing rather than throwing.
                Map<String, RandomSelectAction> actions = baseAnimal.getProperties().getRandomSelectActions();
                if (actions.containsKey(args[1])){
                    RandomSelectAction randomSelectAction = actions.get(args[1]);
                    randomSelectAction.playRandom(baseAnimal, args[0]);
                }
            }
        });
        register(new ResourceLocation("dawnera", "play_conditional_action"), (mob,args, execArgs)-> {
            if (mob instanceof BaseAnimal<?> baseAnimal) {
                if(args.length < 2){
                    throw new RuntimeException("Invalid action execution, arguments are not provided.");
                }
                // Uses the same argument order as play_random_action, but looks up a
                // ConditionalSelectAction instead.
                Map<String, ConditionalSelectAction> actions = baseAnimal.getProperties().getConditionalActions();
                if (actions.containsKey(args[1])){
                    ConditionalSelectAction conditionalSelectAction = actions.get(args[1]);
                    conditionalSelectAction.playConditional(baseAnimal, args[0]);
                }
            }
        });
        register(new ResourceLocation("dawnera", "motion_to_pos"), (mob,args, execArgs)-> {
            if (args.length >= 1 && execArgs.length >= 1) {
                // Builds a vector from the mob's position toward the BlockPos in execArgs[0] and
                // multiplies it by args[0]; "dawnera:motion_to_pos,0.5" scales it by 0.5.
                var direction = AVector3f.from(mob.m_20182_()).direction(AVector3f.from((BlockPos) execArgs[0])).mul(Float.parseFloat(args[0])).toVec3();
                mob.m_20256_(direction);
            } else {
                throw new RuntimeException("Invalid action execution, arguments are not provided.");
            }
        });
    }

    public static void register(ResourceLocation name, MobAction.Executor executor){
        actionExecutors.put(name, executor);
    }

    private MobAction.Executor executor;
    private String[] args;

    public MobAction(String[] args, Executor executor){
        this.args = args;
        this.executor = executor;
    }

    /**
     * Supplies an empty execArgs array, which suits only executors that do not read execArgs.
     */
    public void run(Mob mob){
        executor.execute(mob, args, new Object[0]);
    }

    public void run(Mob mob, Object... executeArgs){
        executor.execute(mob, args, executeArgs);
    }

    /**
     * "dawnera:delay_sleep,100,200" gives id "dawnera:delay_sleep" and args ["100","200"]; with no
     * comma, the whole string is the id and args is empty. ResourceLocation.toString yields
     * "namespace:path", so the namespace must be written out. An unknown id throws
     * IllegalStateException once every entry has been checked.
     */
    public static MobAction parse(String action){
        for (Iterator<Map.Entry<ResourceLocation, Executor>> it = actionExecutors.entrySet().iterator(); it.hasNext();) {
            Map.Entry<ResourceLocation, Executor> entry = it.next();
            String id = StringUtils.substringBefore(action, ",");
            if(entry.getKey().toString().equals(id)){
                String[] args = new String[0];
                if(action.contains(",")) {
                    // String.split drops trailing empty strings, so "id,5," yields just ["5"].
                    args = StringUtils.substringAfter(action, ",").split(",");
                }
                return new MobAction(args, entry.getValue());
            }
        }
        throw new IllegalStateException("Invalid mob action: %s".formatted(action));
    }

    /**
     * Only JSON strings are accepted; numbers, booleans, objects and arrays throw
     * JsonParseException.
     */
    public static MobAction parseFromJson(JsonElement element){
        if (element.isJsonPrimitive()) {
            JsonPrimitive primitive = element.getAsJsonPrimitive();
            if(primitive.isString()){
                return MobAction.parse(primitive.getAsString());
            }
        }
        throw new JsonParseException("Failed to parse mob schedule action " + element);
    }

    /**
     * A missing key or an object value gives an empty list, while one bad element aborts the whole
     * list with the exception from parseFromJson.
     */
    public static List<MobAction> parseListFromJson(JsonObject jsonObject, String name){
        List<MobAction> actions = new ArrayList<>();
        if (jsonObject.has(name)) {
            JsonElement actionsJson = jsonObject.get(name);
            if (actionsJson.isJsonArray()) {
                JsonArray actionsJsonArray = actionsJson.getAsJsonArray();
                for (JsonElement jsonElement : actionsJsonArray) {
                    actions.add(MobAction.parseFromJson(jsonElement));
                }
            } else if (actionsJson.isJsonPrimitive()) {
                actions.add(MobAction.parseFromJson(actionsJson));
            }
        }
        return actions;

    }

    /**
     * args come from the parsed string and stay fixed for each MobAction; execArgs are supplied on
     * each run call and may be empty.
     */
    public static interface Executor {

        public void execute(Mob mob, String[] args, Object[] execArgs);
    }
}
