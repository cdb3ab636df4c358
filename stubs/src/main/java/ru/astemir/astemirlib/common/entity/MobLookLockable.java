// Replaces astemirlib's ru.astemir.astemirlib.common.entity.MobLookLockable (written from the mod's calls).
package ru.astemir.astemirlib.common.entity;

/** A mob that can lock its head: while canLook() is false its look control leaves the head alone. */
public interface MobLookLockable {
    boolean canLook();
}
