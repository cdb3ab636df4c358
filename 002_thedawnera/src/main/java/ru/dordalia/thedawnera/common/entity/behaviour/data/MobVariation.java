/*
 * Five variant constants a mob can carry, synced through the MOB_VARIATION serializer.
 */
package ru.dordalia.thedawnera.common.entity.behaviour.data;

public enum MobVariation {
    DEFAULT,
    DESERT,
    GREEN,
    RED,
    SPOTTED
}
