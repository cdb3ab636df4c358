/*
 * Defines the event keys this mod sends between sides, plus static helpers that pack entity ids
 * and values into PacketArgument lists and pass them to LevelEventHandler.playClientEvent. Helpers
 * that take a Player pass it as the first argument to playClientEvent; the others use the overload
 * without a player. mount and unmount change the riding link on the calling side first and only
 * then send the event. The step, input and order keys are never sent from here; TDEServerProxy
 * registers the handlers that receive them.
 */
package ru.dordalia.thedawnera.common;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

import ru.astemir.astemirlib.common.handler.LevelEvent;
import ru.astemir.astemirlib.common.handler.LevelEventHandler;
import ru.astemir.astemirlib.common.network.PacketArgument;

public class TDELevelEvents {
    /**
     * Each constant comes from its own LevelEvent.create() call, and receivers dispatch on these
     * exact objects.
     */
    public static final LevelEvent EVENT_SHAKE_SCREEN = LevelEvent.create();
    public static final LevelEvent EVENT_TAME = LevelEvent.create();
    public static final LevelEvent EVENT_BLEEDING_PARTICLE = LevelEvent.create();
    public static final LevelEvent EVENT_EAT = LevelEvent.create();
    public static final LevelEvent EVENT_OPEN_MOB_INTERACT_SCREEN = LevelEvent.create();
    public static final LevelEvent EVENT_OPEN_MOB_INVENTORY_SCREEN = LevelEvent.create();
    public static final LevelEvent EVENT_MOUNT = LevelEvent.create();
    public static final LevelEvent EVENT_UNMOUNT = LevelEvent.create();
    public static final LevelEvent EVENT_BLEEDING_UPDATE = LevelEvent.create();

    /**
     * TDEServerProxy registers handlers for these three keys; none of the helpers below sends
     * them.
     */
    public static final LevelEvent EVENT_MOB_STEP = LevelEvent.create();
    public static final LevelEvent EVENT_MOB_INPUT = LevelEvent.create();
    public static final LevelEvent EVENT_MOB_UPDATE_ORDERS = LevelEvent.create();


    /**
     * Arguments go out as entity id, inventory id, inventory size, and the receiver must read them
     * in that order; level and position come from the mob.
     */
    public static void openInventoryScreen(Player player, LivingEntity mob, int invId, int invSize){
        LevelEventHandler.playClientEvent(player, mob.m_9236_(), mob.m_20183_(), EVENT_OPEN_MOB_INVENTORY_SCREEN,
                PacketArgument.valInt(mob.m_19879_()),
                PacketArgument.valInt(invId),
                PacketArgument.valInt(invSize));
    }

    /**
     * Carries only the mob's id.
     */
    public static void openInteractScreen(Player player, LivingEntity mob){
        LevelEventHandler.playClientEvent(player, mob.m_9236_(), mob.m_20183_(), EVENT_OPEN_MOB_INTERACT_SCREEN,
                PacketArgument.valInt(mob.m_19879_()));
    }

    public static void eatFood(LivingEntity mob, ItemStack food){
        // Skips null and the f_41583_ instance, compared by identity, so only that exact object is
        // filtered out.
        if (food!=null && food!=ItemStack.f_41583_) {
            LevelEventHandler.playClientEvent(mob.m_9236_(), mob.m_20183_(), EVENT_EAT,
                    PacketArgument.valInt(mob.m_19879_()),
                    PacketArgument.valItemStack(food));
        }
    }

    /**
     * The level comes from the tamer but the position from the mob; arguments are tamer id, mob
     * id, then the success flag.
     */
    public static void tame(Player tamer, LivingEntity mob, boolean success){
        LevelEventHandler.playClientEvent(tamer.m_9236_(), mob.m_20183_(), EVENT_TAME,
                PacketArgument.valInt(tamer.m_19879_()),
                PacketArgument.valInt(mob.m_19879_()),
                PacketArgument.valBool(success));

    }

    public static void bleedingParticles(LivingEntity entity){
        LevelEventHandler.playClientEvent(entity.m_9236_(), entity.m_20183_(), EVENT_BLEEDING_PARTICLE,
                PacketArgument.valInt(entity.m_19879_()));
    }

    /**
     * The caller chooses level and position; ticks goes first as an int, then power as a double.
     */
    public static void shakeScreen(Player player, Level level, BlockPos pos, int ticks, double power){
        LevelEventHandler.playClientEvent(player, level, pos, EVENT_SHAKE_SCREEN,
                PacketArgument.valInt(ticks),
                PacketArgument.valDouble(power));
    }

    public static void mount(Entity entity, Entity mount){
        // The ride is linked here before the event is sent, which carries the rider id followed by
        // the mount id.
        entity.m_7998_(mount,true);
        LevelEventHandler.playClientEvent(entity.m_9236_(), entity.m_20183_(), EVENT_MOUNT,
                PacketArgument.valInt(entity.m_19879_()), PacketArgument.valInt(mount.m_19879_()));
    }

    public static void unmount(Entity entity){
        // The link is removed before the event is sent, and only the entity's id is carried.
        entity.m_8127_();
        LevelEventHandler.playClientEvent(entity.m_9236_(), entity.m_20183_(), EVENT_UNMOUNT,
                PacketArgument.valInt(entity.m_19879_()));
    }

    /**
     * Sent to the player, about that same player's id.
     */
    public static void updateBleeding(Player player){
        LevelEventHandler.playClientEvent(player, player.m_9236_(), player.m_20183_(), EVENT_BLEEDING_UPDATE,
                PacketArgument.valInt(player.m_19879_()));
    }
}
