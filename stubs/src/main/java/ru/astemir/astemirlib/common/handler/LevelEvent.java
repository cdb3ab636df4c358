// Replaces astemirlib's ru.astemir.astemirlib.common.handler.LevelEvent (written from the mod's calls).
package ru.astemir.astemirlib.common.handler;

import java.util.concurrent.atomic.AtomicInteger;

/** A level event kind. Ids are handed out in creation order, so the same code gives the same ids on both sides. */
public final class LevelEvent {
    private static final AtomicInteger NEXT_ID = new AtomicInteger();

    private final int id;

    public LevelEvent() {
        this.id = NEXT_ID.getAndIncrement();
    }

    public static LevelEvent create() {
        return new LevelEvent();
    }

    public int getId() {
        return id;
    }
}
