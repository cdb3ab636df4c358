/*
 * Maps namespaced goal ids to suppliers that build fresh goal-factory builders, so an AI goal can
 * be picked by name and then configured. Each constant below passes its id and constructor
 * reference to register during static initialization; register stores the pair in the shared
 * registry map and returns the same supplier, which becomes the typed constant. createFactory
 * later looks an id up in that map and calls its supplier. Because static fields initialize in
 * textual order, registry must stay declared above every constant, or the first register call
 * would put into a null map.
 */
package ru.dordalia.thedawnera.common.entity.behaviour.properties.ai;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.resources.ResourceLocation;

import ru.dordalia.thedawnera.common.entity.behaviour.ai.goal.attack.GoalMeleeAttack;
import ru.dordalia.thedawnera.common.entity.behaviour.ai.goal.attack.GoalMeleeAttackPacked;
import ru.dordalia.thedawnera.common.entity.behaviour.ai.goal.attack.GoalSenseNearestDanger;
import ru.dordalia.thedawnera.common.entity.behaviour.ai.goal.avoid.GoalAvoidEntity;
import ru.dordalia.thedawnera.common.entity.behaviour.ai.goal.avoid.GoalAvoidLowHealth;
import ru.dordalia.thedawnera.common.entity.behaviour.ai.goal.avoid.GoalPanicOfDamage;
import ru.dordalia.thedawnera.common.entity.behaviour.ai.goal.avoid.GoalRunInPanicFromEntity;
import ru.dordalia.thedawnera.common.entity.behaviour.ai.goal.breed.GoalLayEgg;
import ru.dordalia.thedawnera.common.entity.behaviour.ai.goal.breed.GoalLoveTimed;
import ru.dordalia.thedawnera.common.entity.behaviour.ai.goal.breed.GoalPregnancyBreeding;
import ru.dordalia.thedawnera.common.entity.behaviour.ai.goal.breed.GoalRandomGiveBirth;
import ru.dordalia.thedawnera.common.entity.behaviour.ai.goal.move.GoalFloatOnWater;
import ru.dordalia.thedawnera.common.entity.behaviour.ai.goal.move.GoalFollowEntity;
import ru.dordalia.thedawnera.common.entity.behaviour.ai.goal.move.GoalFollowOwner;
import ru.dordalia.thedawnera.common.entity.behaviour.ai.goal.move.GoalFollowPackLeader;
import ru.dordalia.thedawnera.common.entity.behaviour.ai.goal.move.GoalFollowParent;
import ru.dordalia.thedawnera.common.entity.behaviour.ai.goal.move.GoalGoAndEatBlock;
import ru.dordalia.thedawnera.common.entity.behaviour.ai.goal.move.GoalGoAndEatFood;
import ru.dordalia.thedawnera.common.entity.behaviour.ai.goal.move.GoalJoinPack;
import ru.dordalia.thedawnera.common.entity.behaviour.ai.goal.move.GoalJumpOutOfWater;
import ru.dordalia.thedawnera.common.entity.behaviour.ai.goal.move.GoalMoveToBlock;
import ru.dordalia.thedawnera.common.entity.behaviour.ai.goal.move.GoalMoveToEntity;
import ru.dordalia.thedawnera.common.entity.behaviour.ai.goal.move.GoalRandomLookAround;
import ru.dordalia.thedawnera.common.entity.behaviour.ai.goal.move.GoalRandomStroll;
import ru.dordalia.thedawnera.common.entity.behaviour.ai.goal.move.GoalTemptByItem;
import ru.dordalia.thedawnera.common.entity.behaviour.ai.goal.move.GoalTryToFindAir;
import ru.dordalia.thedawnera.common.entity.behaviour.ai.goal.move.GoalTryToFindWater;
import ru.dordalia.thedawnera.common.entity.behaviour.ai.goal.target.TargetGoalDefendBaby;
import ru.dordalia.thedawnera.common.entity.behaviour.ai.goal.target.TargetGoalGuardTerritory;
import ru.dordalia.thedawnera.common.entity.behaviour.ai.goal.target.TargetGoalHunt;
import ru.dordalia.thedawnera.common.entity.behaviour.ai.goal.target.TargetGoalHurtRevenge;
import ru.dordalia.thedawnera.common.entity.behaviour.ai.goal.target.TargetGoalOwner;
import ru.dordalia.thedawnera.common.entity.behaviour.ai.goal.target.TargetGoalOwnerRevenge;
import ru.dordalia.thedawnera.common.entity.content.surface.EntityDeinonychus;
import ru.dordalia.thedawnera.common.entity.content.surface.EntityDimorphodon;
import ru.dordalia.thedawnera.common.entity.content.surface.EntityPondSnail;
import ru.dordalia.thedawnera.common.entity.content.surface.EntityPsittacosaurus;
import ru.dordalia.thedawnera.common.entity.content.water.EntityMixosaurus;
import ru.dordalia.thedawnera.common.entity.content.water.EntitySturgeon;

public class TDECustomGoalFactories {
    /**
     * Shared id-to-supplier table that every constant fills and createFactory reads. Keys compare
     * by ResourceLocation equality, so registering an id twice silently replaces the earlier
     * supplier in the map, while the earlier constant keeps pointing at its own supplier. The map
     * only knows the wildcard factory type; the concrete builder type survives only in the
     * constants' declared types.
     */
    public static final Map<ResourceLocation, Supplier<? extends CustomGoalFactory<?>>> registry = new HashMap<>();

    /**
     * Each id uses the "dawnera" namespace with a path naming the goal, so this one is looked up
     * as "dawnera:float_on_water". Builder::new makes the supplier construct a new builder on
     * every get call rather than sharing one instance.
     */
    public static final Supplier<GoalFloatOnWater.Builder> FLOAT_ON_WATER = register(new ResourceLocation("dawnera", "float_on_water"), GoalFloatOnWater.Builder::new);
    public static final Supplier<GoalMeleeAttack.Builder> MELEE_ATTACK = register(new ResourceLocation("dawnera", "melee_attack"), GoalMeleeAttack.Builder::new);
    public static final Supplier<GoalMeleeAttackPacked.Builder> PACK_MELEE_ATTACK = register(new ResourceLocation("dawnera", "pack_melee_attack"), GoalMeleeAttackPacked.Builder::new);
    public static final Supplier<GoalLoveTimed.Builder> LOVE_TIMED = register(new ResourceLocation("dawnera", "love_timed"), GoalLoveTimed.Builder::new);
    public static final Supplier<GoalRandomGiveBirth.Builder> GIVE_BIRTH = register(new ResourceLocation("dawnera", "give_birth"), GoalRandomGiveBirth.Builder::new);
    public static final Supplier<GoalLayEgg.Builder> LAY_EGG = register(new ResourceLocation("dawnera", "lay_egg"), GoalLayEgg.Builder::new);
    public static final Supplier<GoalPregnancyBreeding.Builder> BREED_PREGNANCY = register(new ResourceLocation("dawnera", "breed_pregnancy"), GoalPregnancyBreeding.Builder::new);
    public static final Supplier<GoalFollowOwner.Builder> FOLLOW_OWNER = register(new ResourceLocation("dawnera", "follow_owner"), GoalFollowOwner.Builder::new);
    public static final Supplier<GoalGoAndEatFood.Builder> EAT_FOOD = register(new ResourceLocation("dawnera", "eat_food"), GoalGoAndEatFood.Builder::new);
    public static final Supplier<GoalGoAndEatBlock.Builder> EAT_BLOCK = register(new ResourceLocation("dawnera", "eat_block"), GoalGoAndEatBlock.Builder::new);
    public static final Supplier<GoalFollowParent.Builder> FOLLOW_PARENT = register(new ResourceLocation("dawnera", "follow_parent"), GoalFollowParent.Builder::new);
    public static final Supplier<GoalRandomLookAround.Builder> LOOK_AROUND = register(new ResourceLocation("dawnera", "look_around"), GoalRandomLookAround.Builder::new);
    public static final Supplier<GoalRandomStroll.Builder> RANDOM_STROLL = register(new ResourceLocation("dawnera", "random_stroll"), GoalRandomStroll.Builder::new);
    public static final Supplier<GoalTryToFindWater.Builder> TRY_TO_FIND_WATER = register(new ResourceLocation("dawnera", "try_to_find_water"), GoalTryToFindWater.Builder::new);
    public static final Supplier<GoalTryToFindAir.Builder> TRY_TO_FIND_AIR = register(new ResourceLocation("dawnera", "try_to_find_air"), GoalTryToFindAir.Builder::new);
    public static final Supplier<GoalMoveToEntity.Builder> MOVE_TO_ENTITY = register(new ResourceLocation("dawnera", "move_to_entity"), GoalMoveToEntity.Builder::new);
    public static final Supplier<GoalMoveToBlock.Builder> MOVE_TO_BLOCK = register(new ResourceLocation("dawnera", "move_to_block"), GoalMoveToBlock.Builder::new);
    public static final Supplier<GoalFollowEntity.Builder> FOLLOW_ENTITY = register(new ResourceLocation("dawnera", "follow_entity"), GoalFollowEntity.Builder::new);
    public static final Supplier<GoalJumpOutOfWater.Builder> JUMP_OUT_OF_WATER = register(new ResourceLocation("dawnera", "jump_out_of_water"), GoalJumpOutOfWater.Builder::new);
    public static final Supplier<GoalAvoidEntity.Builder> AVOID_ENTITY = register(new ResourceLocation("dawnera", "avoid_entity"), GoalAvoidEntity.Builder::new);
    public static final Supplier<GoalAvoidLowHealth.Builder> AVOID_LOW_HEALTH = register(new ResourceLocation("dawnera", "avoid_low_health"), GoalAvoidLowHealth.Builder::new);
    public static final Supplier<GoalPanicOfDamage.Builder> PANIC_OF_DAMAGE = register(new ResourceLocation("dawnera", "panic_of_damage"), GoalPanicOfDamage.Builder::new);
    public static final Supplier<GoalRunInPanicFromEntity.Builder> PANIC_OF_ENTITY = register(new ResourceLocation("dawnera", "panic_of_entity"), GoalRunInPanicFromEntity.Builder::new);
    public static final Supplier<GoalSenseNearestDanger.Builder> SENSE_NEAREST_DANGER = register(new ResourceLocation("dawnera", "sense_nearest_danger"), GoalSenseNearestDanger.Builder::new);
    public static final Supplier<GoalTemptByItem.Builder> TEMPT_BY_ITEM = register(new ResourceLocation("dawnera", "tempt_by_item"), GoalTemptByItem.Builder::new);
    public static final Supplier<GoalJoinPack.Builder> JOIN_PACK = register(new ResourceLocation("dawnera", "join_pack"), GoalJoinPack.Builder::new);
    public static final Supplier<GoalFollowPackLeader.Builder> FOLLOW_PACK_LEADER = register(new ResourceLocation("dawnera", "follow_pack_leader"), GoalFollowPackLeader.Builder::new);
    /**
     * Goals that belong to a single entity type come from that entity's nested Goals class and
     * carry the entity as a dotted prefix in the path, such as "dimorphodon.fly_or_attack". The
     * dot is only part of the path string; lookup does no prefix or hierarchy matching, so the
     * full path must be given.
     */
    public static final Supplier<EntityDimorphodon.Goals.FlyOrAttack.Builder> DIMORPHODON_FLY_OR_ATTACK = register(new ResourceLocation("dawnera", "dimorphodon.fly_or_attack"), EntityDimorphodon.Goals.FlyOrAttack.Builder::new);
    public static final Supplier<EntityDimorphodon.Goals.ClimbOnTree.Builder> DIMORPHODON_CLIMB_ON_TREE = register(new ResourceLocation("dawnera", "dimorphodon.climb_on_tree"), EntityDimorphodon.Goals.ClimbOnTree.Builder::new);
    public static final Supplier<EntityPondSnail.Goals.LayEgg.Builder> SNAIL_LAY_EGG = register(new ResourceLocation("dawnera", "snail.lay_egg"), EntityPondSnail.Goals.LayEgg.Builder::new);
    public static final Supplier<EntityPsittacosaurus.Goals.CollectCrops.Builder> PSITTACOSAURUS_COLLECT_CROPS = register(new ResourceLocation("dawnera", "psittacosaurus.collect_crops"), EntityPsittacosaurus.Goals.CollectCrops.Builder::new);
    public static final Supplier<EntitySturgeon.Goals.DigForFood.Builder> STURGEON_DIG_FOR_FOOD = register(new ResourceLocation("dawnera", "sturgeon.dig_for_food"), EntitySturgeon.Goals.DigForFood.Builder::new);
    public static final Supplier<EntityMixosaurus.Goals.StealFish.Builder> MIXOSAURUS_STEAL_FISH = register(new ResourceLocation("dawnera", "mixosaurus.steal_fish"), EntityMixosaurus.Goals.StealFish.Builder::new);
    public static final Supplier<EntityDeinonychus.Goals.JumpOnTarget.Builder> DEINONYCHUS_JUMP_ON_TARGET = register(new ResourceLocation("dawnera", "deinonychus.jump_on_target"), EntityDeinonychus.Goals.JumpOnTarget.Builder::new);
    public static final Supplier<EntityDeinonychus.Goals.OpenDoor.Builder> DEINONYCHUS_OPEN_DOOR = register(new ResourceLocation("dawnera", "deinonychus.open_door"), EntityDeinonychus.Goals.OpenDoor.Builder::new);
    /**
     * Target-selection goals are registered in the same table as movement and breeding goals, so
     * callers resolve them with the same createFactory lookup.
     */
    public static final Supplier<TargetGoalOwner.Builder> TARGET_HIT_BY_OWNER = register(new ResourceLocation("dawnera", "target_hit_by_owner"), TargetGoalOwner.Builder::new);
    public static final Supplier<TargetGoalOwnerRevenge.Builder> TARGET_OWNER_HIT_BY = register(new ResourceLocation("dawnera", "target_owner_hit_by"), TargetGoalOwnerRevenge.Builder::new);
    public static final Supplier<TargetGoalHurtRevenge.Builder> TARGET_HIT_BY = register(new ResourceLocation("dawnera", "target_hit_by"), TargetGoalHurtRevenge.Builder::new);
    public static final Supplier<TargetGoalDefendBaby.Builder> TARGET_HAS_BABY = register(new ResourceLocation("dawnera", "target_has_baby"), TargetGoalDefendBaby.Builder::new);
    public static final Supplier<TargetGoalHunt.Builder> TARGET_HUNT = register(new ResourceLocation("dawnera", "target_hunt"), TargetGoalHunt.Builder::new);
    public static final Supplier<TargetGoalGuardTerritory.Builder> TARGET_GUARD_TERRITORY = register(new ResourceLocation("dawnera", "target_guard_territory"), TargetGoalGuardTerritory.Builder::new);

    /**
     * Adds the supplier under the given id and hands back the very same supplier, letting a
     * constant be declared and registered in one expression. The type parameter T keeps the
     * caller's concrete builder type for the returned constant, even though the map stores it
     * under a wildcard. A later call with an equal id overwrites the map entry.
     */
    public static <T extends CustomGoalFactory<?>> Supplier<T> register(ResourceLocation location, Supplier<T> builder) {
        registry.put(location, builder);
        return builder;
    }

    /**
     * Builds a new factory for a registered id, with T taken from the caller's assignment target.
     * The cast cannot be checked at runtime because of erasure, so asking for the wrong builder
     * type fails with a ClassCastException at the caller's site, not inside this method. For
     * example, passing the id "dawnera:melee_attack" and assigning to GoalMeleeAttack.Builder
     * yields a new melee-attack builder. Calling this static method first triggers class
     * initialization, so all constants are registered before the scan runs.
     */
    @SuppressWarnings("unchecked")
    public static <T extends CustomGoalFactory<?>> T createFactory(ResourceLocation location) {
        // Walks every entry and compares keys one by one instead of calling get on the map, so the
        // cost grows with the number of registered goals; the result is the same as a direct
        // lookup because keys are unique.
        for (Map.Entry<ResourceLocation, Supplier<? extends CustomGoalFactory<?>>> entry : registry.entrySet()) {
            // ResourceLocation equality compares both namespace and path, so "dawnera:eat_food"
            // does not match "minecraft:eat_food". If location is null, equals returns false for
            // every key and control reaches the exception below.
            if (entry.getKey().equals(location)) {
                // Invokes the stored supplier, which for the constructor references registered
                // here returns a fresh builder, so two callers never share the same mutable
                // builder.
                return (T) entry.getValue().get();
            }
        }

        // Reached when no key matches, including a null or misspelled id. The message uses the
        // id's string form, e.g. "Invalid AI goal name: dawnera:eat_foood doesn't exist!", and the
        // unchecked exception propagates to whoever asked for the goal by name.
        throw new RuntimeException("Invalid AI goal name: " + location + " doesn't exist!");
    }

}
