// Stand-in for Minecraft 1.20.1's net.minecraft.world.level.chunk.ChunkAccess: a 16x16 column of blocks.
package net.minecraft.world.level.chunk;

import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.ChunkPos;

public abstract class ChunkAccess implements BlockGetter {
    protected final ChunkPos f_187604_;

    protected ChunkAccess(ChunkPos pos) {
        this.f_187604_ = pos;
    }

    public ChunkPos m_7697_() { return f_187604_; }
}
