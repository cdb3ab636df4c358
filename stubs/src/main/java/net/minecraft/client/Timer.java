// Stand-in for Minecraft 1.20.1's net.minecraft.client.Timer: partial tick and frame delta (set by whoever drives frames).
package net.minecraft.client;

public class Timer {
    /** partialTick */
    public float f_92518_;
    /** tickDelta */
    public float f_92519_;
}
