// Stand-in for Minecraft 1.20.1's net.minecraft.world.Difficulty: game difficulty.
package net.minecraft.world;

public enum Difficulty {
    PEACEFUL, EASY, NORMAL, HARD;

    public int m_19028_() { return ordinal(); }

    public static Difficulty m_19029_(int id) { return values()[id % values().length]; }
}
