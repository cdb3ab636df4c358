// Stand-in for Minecraft 1.20.1's net.minecraft.world.level.StructureManager: structure lookups (none are placed).
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.core.RegistryAccess;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.level.levelgen.structure.StructureStart;

public class StructureManager {
    private final Level level;

    public StructureManager(Level level) {
        this.level = level;
    }

    public RegistryAccess m_220521_() { return level.m_9598_(); }

    /**
     * Always the invalid start; vanilla looks up placed structures.
     */
    public StructureStart m_220494_(BlockPos pos, Structure structure) { return StructureStart.f_73561_; }
}
