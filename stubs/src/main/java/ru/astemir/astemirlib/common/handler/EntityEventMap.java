// Replaces astemirlib's ru.astemir.astemirlib.common.handler.EntityEventMap (written from the mod's calls).
package ru.astemir.astemirlib.common.handler;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

import ru.astemir.astemirlib.common.network.PacketArgument;

/** Level event handlers of one entity class, by event id. */
public class EntityEventMap<T extends Entity> {
    private final Map<Integer, Handler<T>> handlers = new HashMap<>();

    public EntityEventMap<T> registerEvent(LevelEvent event, Handler<T> handler) {
        handlers.put(event.getId(), handler);
        return this;
    }

    public boolean handleEvent(int id, T entity, Level level, BlockPos pos, PacketArgument[] args) {
        Handler<T> handler = handlers.get(id);
        if (handler == null) return false;
        handler.handle(entity, pos, level, args);
        return true;
    }

    @FunctionalInterface
    public interface Handler<T extends Entity> {
        void handle(T entity, BlockPos pos, Level level, PacketArgument[] args);
    }
}
