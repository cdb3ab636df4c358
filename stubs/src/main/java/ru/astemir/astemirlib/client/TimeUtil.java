// Replaces astemirlib's ru.astemir.astemirlib.client.TimeUtil (written from the mod's calls).
package ru.astemir.astemirlib.client;

/**
 * Frame time. getDeltaGlfw() is the time in seconds between the current frame and the one before;
 * calls less than 2 ms apart count as the same frame and get the same delta. The first frame has 0.
 */
public final class TimeUtil {
    private static final long SAME_FRAME_NANOS = 2_000_000L;
    private static long lastFrame = -1;
    private static long lastCall;
    private static double delta;

    private TimeUtil() {}

    public static synchronized double getDeltaGlfw() {
        long now = System.nanoTime();
        if (lastFrame < 0) {
            lastFrame = now;
            delta = 0;
        } else if (now - lastCall > SAME_FRAME_NANOS) {
            delta = (now - lastFrame) / 1e9;
            lastFrame = now;
        }
        lastCall = now;
        return delta;
    }
}
