// Replaces astemirlib's ru.astemir.astemirlib.common.math.EasingType (written from the mod's calls).
package ru.astemir.astemirlib.common.math;

/** Reshapes a blend factor t in [0,1]; NONE leaves it as it is. */
public enum EasingType {
    NONE
}
