// Replaces astemirlib's ru.astemir.astemirlib.common.handler.ServerLevelEventHandler (written from the mod's calls).
package ru.astemir.astemirlib.common.handler;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;

import ru.astemir.astemirlib.common.network.PacketArgument;

/** Receives level events sent to the server side. */
public interface ServerLevelEventHandler {
    void onHandleEvent(ServerLevel level, BlockPos pos, int id, PacketArgument[] args);
}
