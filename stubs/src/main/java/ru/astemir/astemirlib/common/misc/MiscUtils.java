// Replaces astemirlib's ru.astemir.astemirlib.common.misc.MiscUtils (written from the mod's calls).
package ru.astemir.astemirlib.common.misc;

import java.util.function.Predicate;

import net.minecraft.world.entity.Entity;

public final class MiscUtils {
    private MiscUtils() {}

    /** A filter for entity searches that lets every entity through except the given one. */
    public static Predicate<Entity> withoutEntity(Entity excluded) {
        return entity -> entity != excluded;
    }
}
