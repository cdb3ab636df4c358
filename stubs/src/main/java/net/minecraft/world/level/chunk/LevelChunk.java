// Stand-in for Minecraft 1.20.1's net.minecraft.world.level.chunk.LevelChunk: a view of one column of a level's blocks.
package net.minecraft.world.level.chunk;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public class LevelChunk extends ChunkAccess {
    private final Level level;

    public LevelChunk(Level level, ChunkPos pos) {
        super(pos);
        this.level = level;
    }

    public Level m_62953_() { return level; }

    /**
     * Reads the level, not sections of its own as Minecraft's chunk does.
     */
    @Override
    public BlockState m_8055_(BlockPos pos) { return level.m_8055_(pos); }

    @Override
    public int m_141937_() { return level.m_141937_(); }

    @Override
    public int m_151558_() { return level.m_151558_(); }
}
