// Stand-in for Minecraft 1.20.1's net.minecraft.world.level.levelgen.structure.StructureStart: a placed structure
// (the flat stand-in world has none, so every start is invalid).
package net.minecraft.world.level.levelgen.structure;

public class StructureStart {
    public static final StructureStart f_73561_ = new StructureStart();

    public boolean m_73603_() { return false; }
}
