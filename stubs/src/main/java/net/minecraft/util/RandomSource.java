// Stand-in for Minecraft 1.20.1's net.minecraft.util.RandomSource: a seeded random, backed by java.util.Random.
package net.minecraft.util;

import java.util.Random;

public interface RandomSource {
    static RandomSource m_216327_() {
        return new Simple(new Random().nextLong());
    }

    static RandomSource m_216335_(long seed) {
        return new Simple(seed);
    }

    static RandomSource m_216337_() {
        return m_216327_();
    }

    static RandomSource m_216343_() {
        return m_216327_();
    }

    RandomSource m_213769_();

    void m_188584_(long seed);

    int m_188502_();

    int m_188503_(int bound);

    long m_188505_();

    boolean m_188499_();

    float m_188501_();

    double m_188500_();

    double m_188583_();

    default int m_216339_(int min, int max) {
        if (min >= max) throw new IllegalArgumentException("bound - origin is non positive");
        return min + m_188503_(max - min);
    }

    default int m_216332_(int min, int max) {
        return m_216339_(min, max + 1);
    }

    default double m_216328_(double center, double spread) {
        return center + spread * (m_188500_() - m_188500_());
    }

    final class Simple implements RandomSource {
        private final Random random;

        Simple(long seed) {
            this.random = new Random(seed);
        }

        public RandomSource m_213769_() { return new Simple(random.nextLong()); }

        public void m_188584_(long seed) { random.setSeed(seed); }

        public int m_188502_() { return random.nextInt(); }

        public int m_188503_(int bound) { return random.nextInt(bound); }

        public long m_188505_() { return random.nextLong(); }

        public boolean m_188499_() { return random.nextBoolean(); }

        public float m_188501_() { return random.nextFloat(); }

        public double m_188500_() { return random.nextDouble(); }

        public double m_188583_() { return random.nextGaussian(); }
    }
}
