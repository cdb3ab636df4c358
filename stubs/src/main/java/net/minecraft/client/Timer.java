// Stand-in for Minecraft 1.20.1's net.minecraft.client.Timer: the partial tick of the current frame and the ticks passed since the previous frame.
package net.minecraft.client;

public class Timer {
    /** partialTick */
    public float f_92518_;
    /** tickDelta */
    public float f_92519_;
    private float lastFrame;

    /** A frame drawn partialTick after the given number of client ticks. */
    public void frame(int ticksDone, float partialTick) {
        float now = ticksDone + partialTick;
        f_92519_ = now - lastFrame;
        lastFrame = now;
        f_92518_ = partialTick;
    }
}
