// Replaces astemirlib's ru.astemir.astemirlib.common.handler.EventEntity (written from the mod's calls).
package ru.astemir.astemirlib.common.handler;

import net.minecraft.world.entity.Entity;

import ru.astemir.astemirlib.common.network.PacketArgument;

/**
 * An entity with its own level events. playClientEvent sends an event from this entity to the client
 * side, where the entity's getClientLevelEventMap() handles it with the client's view of the entity.
 */
public interface EventEntity {
    default EntityEventMap getClientLevelEventMap() {
        return null;
    }

    /** Step feedback sent by the client for this mob (the mod's EVENT_MOB_STEP); nothing by default. */
    default void onServerMobStep(float power) {}

    default void playClientEvent(LevelEvent event, PacketArgument... args) {
        LevelEventHandler.playEntityClientEvent((Entity) this, event, args);
    }
}
