// Stand-in for Minecraft 1.20.1's net.minecraft.util.random.Weight: a non-negative weight.
package net.minecraft.util.random;

public class Weight {
    private final int value;

    private Weight(int value) {
        this.value = value;
    }

    /**
     * Negatives pass here; Minecraft throws IllegalArgumentException.
     */
    public static Weight m_146282_(int value) { return new Weight(value); }

    public int m_146281_() { return value; }

    @Override
    public String toString() { return Integer.toString(value); }
}
