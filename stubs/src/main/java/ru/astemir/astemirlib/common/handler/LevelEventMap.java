// Replaces astemirlib's ru.astemir.astemirlib.common.handler.LevelEventMap (written from the mod's calls).
package ru.astemir.astemirlib.common.handler;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;

import ru.astemir.astemirlib.common.network.PacketArgument;

/** Level event handlers by event id. */
public class LevelEventMap {
    private final Map<Integer, Handler> handlers = new HashMap<>();

    public static LevelEventMap create() {
        return new LevelEventMap();
    }

    public LevelEventMap registerEvent(LevelEvent event, Handler handler) {
        handlers.put(event.getId(), handler);
        return this;
    }

    /** Runs the handler registered for the id; returns false when there is none. */
    public boolean handleEvent(int id, Level level, BlockPos pos, PacketArgument[] args) {
        Handler handler = handlers.get(id);
        if (handler == null) return false;
        handler.handle(pos, level, args);
        return true;
    }

    @FunctionalInterface
    public interface Handler {
        void handle(BlockPos pos, Level level, PacketArgument[] args);
    }
}
