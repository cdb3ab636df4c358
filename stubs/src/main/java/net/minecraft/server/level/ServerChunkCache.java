// Stand-in for Minecraft 1.20.1's net.minecraft.server.level.ServerChunkCache: the server level's chunk source
// (only the generator is used).
package net.minecraft.server.level;

import net.minecraft.world.level.chunk.ChunkGenerator;

public class ServerChunkCache {
    private final ServerLevel level;
    private final ChunkGenerator generator = new ChunkGenerator();

    public ServerChunkCache(ServerLevel level) {
        this.level = level;
    }

    public ChunkGenerator m_8481_() { return generator; }

    public ServerLevel getLevel() { return level; }
}
