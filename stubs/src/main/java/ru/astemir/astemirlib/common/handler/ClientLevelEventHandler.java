// Replaces astemirlib's ru.astemir.astemirlib.common.handler.ClientLevelEventHandler (written from the mod's calls).
package ru.astemir.astemirlib.common.handler;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.BlockPos;

import ru.astemir.astemirlib.common.network.PacketArgument;

/** Receives level events sent to the client side. */
public interface ClientLevelEventHandler {
    void onHandleEvent(ClientLevel level, BlockPos pos, int id, PacketArgument[] args);
}
