// Stand-in for Minecraft 1.20.1's net.minecraft.world.level.gameevent.DynamicGameEventListener: a listener that an entity
// adds to / removes from its level.
package net.minecraft.world.level.gameevent;

import javax.annotation.Nullable;

import net.minecraft.server.level.ServerLevel;

public class DynamicGameEventListener<T extends GameEventListener> {
    private final T listener;
    @Nullable
    private ServerLevel level;

    public DynamicGameEventListener(T listener) {
        this.listener = listener;
    }

    public T m_223615_() { return listener; }

    public void m_223641_(ServerLevel level) {
        m_223634_(this.level);
        this.level = level;
        level.gameEventListeners().add(listener);
    }

    public void m_223634_(@Nullable ServerLevel level) {
        if (level != null) level.gameEventListeners().remove(listener);
        if (level == this.level) this.level = null;
    }

    /**
     * Acts only on a level change, where Minecraft re-files the listener whenever its chunk
     * section changes.
     */
    public void m_223616_(ServerLevel level) {
        if (this.level != level) m_223641_(level);
    }
}
