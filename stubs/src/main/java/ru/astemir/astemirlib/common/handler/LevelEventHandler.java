// Replaces astemirlib's ru.astemir.astemirlib.common.handler.LevelEventHandler (written from the mod's calls).
package ru.astemir.astemirlib.common.handler;

import java.util.LinkedHashMap;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

import ru.astemir.astemirlib.common.network.PacketArgument;

/**
 * Sends level events between the sides. There is one JVM (single-player), so "sending" hands the
 * event straight to the other side's registered handlers: every registered handler of that side gets
 * it and dispatches by id (ids are unique over all LevelEvents).
 * Server handlers get the server level; an event sent from the client's level reaches the single-player
 * server's level of the same dimension, as the packet would, and with no server it is dropped. Client
 * handlers get the client's level (Minecraft's current level, else the given level when it is a
 * ClientLevel); with no client level there is no client, and the event is dropped.
 */
public final class LevelEventHandler {
    private static final Logger LOGGER = LoggerFactory.getLogger(LevelEventHandler.class);
    private static final Map<ResourceLocation, ServerLevelEventHandler> SERVER_HANDLERS = new LinkedHashMap<>();
    private static final Map<ResourceLocation, ClientLevelEventHandler> CLIENT_HANDLERS = new LinkedHashMap<>();

    private LevelEventHandler() {}

    public static void registerServerHandler(ResourceLocation id, ServerLevelEventHandler handler) {
        SERVER_HANDLERS.put(id, handler);
    }

    public static void registerClientHandler(ResourceLocation id, ClientLevelEventHandler handler) {
        CLIENT_HANDLERS.put(id, handler);
    }

    /** Client to server. */
    public static void playServerEvent(Level level, BlockPos pos, LevelEvent event, PacketArgument... args) {
        ServerLevel serverLevel = level instanceof ServerLevel given ? given : serverLevel(level);
        if (serverLevel == null) {
            LOGGER.debug("Level event {} dropped: no server level", event.getId());
            return;
        }
        for (ServerLevelEventHandler handler : SERVER_HANDLERS.values()) {
            handler.onHandleEvent(serverLevel, pos, event.getId(), args);
        }
    }

    /** Server to every client. */
    public static void playClientEvent(Level level, BlockPos pos, LevelEvent event, PacketArgument... args) {
        ClientLevel clientLevel = clientLevel(level);
        if (clientLevel == null) {
            LOGGER.debug("Level event {} dropped: no client level", event.getId());
            return;
        }
        for (ClientLevelEventHandler handler : CLIENT_HANDLERS.values()) {
            handler.onHandleEvent(clientLevel, pos, event.getId(), args);
        }
    }

    /** Server to one player's client: only the local player's client exists here. */
    public static void playClientEvent(Player player, Level level, BlockPos pos, LevelEvent event, PacketArgument... args) {
        Player local = localPlayer();
        if (local != null && player != null && !local.m_20148_().equals(player.m_20148_())) {
            return;
        }
        playClientEvent(level, pos, event, args);
    }

    /**
     * Server to every client, handled by the client's copy of the entity through its own client event
     * map. When the client sees the very same entity object (one JVM, shared entity map) the server's
     * change is already there, so nothing is handed over; the same holds with no client level.
     */
    static void playEntityClientEvent(Entity entity, LevelEvent event, PacketArgument[] args) {
        ClientLevel clientLevel = clientLevel(entity.m_9236_());
        if (clientLevel == null) return;
        Entity target = clientLevel.m_6815_(entity.m_19879_());
        if (target == entity) return;
        if (target instanceof EventEntity eventEntity && eventEntity.getClientLevelEventMap() != null) {
            eventEntity.getClientLevelEventMap().handleEvent(event.getId(), target, clientLevel, entity.m_20183_(), args);
        }
    }

    private static ClientLevel clientLevel(Level given) {
        Minecraft minecraft = Minecraft.m_91087_();
        if (minecraft != null && minecraft.f_91073_ != null) {
            return minecraft.f_91073_;
        }
        return given instanceof ClientLevel clientLevel ? clientLevel : null;
    }

    private static ServerLevel serverLevel(Level clientLevel) {
        Minecraft minecraft = Minecraft.m_91087_();
        if (minecraft == null || minecraft.singleplayerServer == null) return null;
        for (ServerLevel level : minecraft.singleplayerServer.m_129785_()) {
            if (level.m_46472_() == clientLevel.m_46472_()) return level;
        }
        return null;
    }

    private static Player localPlayer() {
        Minecraft minecraft = Minecraft.m_91087_();
        return minecraft != null ? minecraft.f_91074_ : null;
    }
}
