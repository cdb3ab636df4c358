/*
 * Callbacks that goals fire at moments such as starting aggression or landing an attack, each with
 * a factory that builds one from a named JSON sub-object. A factory parses its predicates and
 * action list once, up front, and returns a lambda. On each activation the lambda re-tests the
 * predicates and, only if they pass, runs every action in list order with the same arguments. The
 * four variants differ only in what context they pass on: the mob alone, a target, a target plus
 * distance, or a block position.
 */
package ru.dordalia.thedawnera.common.entity.behaviour.ai.goal;

import com.google.gson.JsonObject;

import java.util.List;
import java.util.function.Predicate;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;

import ru.dordalia.thedawnera.common.entity.behaviour.properties.misc.MobAction;
import ru.dordalia.thedawnera.common.entity.behaviour.properties.misc.MobCondition;

public interface GoalTrigger {

    interface ForMob extends GoalTrigger {

        void activate(Mob mob);

        /**
         * Callers in this document check json.has(name) before calling.
         */
        static GoalTrigger.ForMob fromJson(JsonObject json, String name) {
            JsonObject jsonObject = json.getAsJsonObject(name);
            final Predicate<Entity> condition = MobCondition.parsePredicate(Entity.class, jsonObject, "Conditions");
            final List<MobAction> actions = MobAction.parseListFromJson(jsonObject, "Actions");

            return (mob) -> {
                // Conditions are tested against the mob at activation time, not when they are
                // parsed.
                if (condition.test(mob)) {
                    for (MobAction action : actions) {
                        action.run(mob);
                    }
                }
            };
        }
    }

    interface ForMobTarget extends GoalTrigger {

        void activate(Mob mob, Entity target);

        static GoalTrigger.ForMobTarget fromJson(JsonObject json, String name) {
            JsonObject jsonObject = json.getAsJsonObject(name);
            final Predicate<Entity> condition = MobCondition.parsePredicate(Entity.class, jsonObject, "Conditions");
            // A separate predicate for the target; both it and the mob predicate must pass before
            // any action runs.
            final Predicate<Entity> targetCondition = MobCondition.parsePredicate(Entity.class, jsonObject, "TargetCondition");
            final List<MobAction> actions = MobAction.parseListFromJson(jsonObject, "Actions");

            return (mob, target) -> {
                if (condition.test(mob) && targetCondition.test(target)) {
                    for (MobAction action : actions) {
                        action.run(mob, target);
                    }
                }
            };
        }
    }

    interface ForMobTargetDistance extends GoalTrigger {

        void activate(Mob mob, LivingEntity target, double distance);

        static GoalTrigger.ForMobTargetDistance fromJson(JsonObject json, String name) {
            JsonObject jsonObject = json.getAsJsonObject(name);
            final Predicate<Entity> condition = MobCondition.parsePredicate(Entity.class, jsonObject, "Conditions");
            final Predicate<Entity> targetCondition = MobCondition.parsePredicate(Entity.class, jsonObject, "TargetCondition");
            final List<MobAction> actions = MobAction.parseListFromJson(jsonObject, "Actions");

            // distance is forwarded unchanged to every action; GoalMeleeAttack passes the squared
            // value it measured.
            return (mob, target, distance) -> {
                if (condition.test(mob) && targetCondition.test(target)) {
                    for (MobAction action : actions) {
                        action.run(mob, target, distance);
                    }
                }
            };
        }
    }

    interface ForMobBlockPos extends GoalTrigger {

        void activate(Mob mob, BlockPos blockPos);

        static GoalTrigger.ForMobBlockPos fromJson(JsonObject json, String name) {
            JsonObject jsonObject = json.getAsJsonObject(name);
            // Only the mob is tested; the block position goes to the actions unfiltered.
            final Predicate<Entity> predicate = MobCondition.parsePredicate(Entity.class, jsonObject, "Conditions");
            final List<MobAction> actions = MobAction.parseListFromJson(jsonObject, "Actions");

            return (mob, blockPos) -> {
                if (predicate.test(mob)) {
                    for (MobAction action : actions) {
                        action.run(mob, blockPos);
                    }
                }
            };
        }
    }

}
