// Replaces astemirlib's ru.astemir.astemirlib.common.math.RandomUtils (written from the mod's calls).
package ru.astemir.astemirlib.common.math;

import java.util.concurrent.ThreadLocalRandom;

import net.minecraft.util.RandomSource;

/** Random helpers. Integer bounds: min inclusive, max exclusive. Chances are percents (0-100). */
public final class RandomUtils {
    private RandomUtils() {}

    public static int randomInt(int min, int max) {
        return max <= min ? min : ThreadLocalRandom.current().nextInt(min, max);
    }

    public static int randomInt(RandomSource random, int min, int max) {
        return max <= min ? min : min + random.m_188503_(max - min);
    }

    public static float randomFloat(float min, float max) {
        return max <= min ? min : min + ThreadLocalRandom.current().nextFloat() * (max - min);
    }

    public static float randomFloat(RandomSource random, float min, float max) {
        return max <= min ? min : min + random.m_188501_() * (max - min);
    }

    public static boolean doWithChance(float percent) {
        return ThreadLocalRandom.current().nextFloat() * 100f < percent;
    }

    public static boolean doWithChance(RandomSource random, float percent) {
        return random.m_188501_() * 100f < percent;
    }
}
