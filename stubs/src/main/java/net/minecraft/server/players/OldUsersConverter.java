// Stand-in for Minecraft 1.20.1's net.minecraft.server.players.OldUsersConverter: turns an old owner name (or UUID text)
// into a UUID, through the players the server knows.
package net.minecraft.server.players;

import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;

public class OldUsersConverter {
    @Nullable
    public static UUID m_11083_(@Nullable MinecraftServer server, String name) {
        if (name == null || name.isEmpty()) return null;
        try {
            return UUID.fromString(name);
        } catch (IllegalArgumentException notUuid) {
            ServerPlayer p = server == null ? null : server.m_6846_().m_11255_(name);
            return p == null ? null : p.m_20148_();
        }
    }
}
