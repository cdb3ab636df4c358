// Stand-in for Minecraft 1.20.1's net.minecraft.world.phys.shapes.Shapes: builders of VoxelShapes.
package net.minecraft.world.phys.shapes;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.phys.AABB;

public final class Shapes {
    private static final VoxelShape EMPTY = new VoxelShape(List.of());
    private static final VoxelShape BLOCK = new VoxelShape(List.of(new AABB(0, 0, 0, 1, 1, 1)));

    public static VoxelShape m_83040_() { return EMPTY; }

    public static VoxelShape m_83144_() { return BLOCK; }

    public static VoxelShape m_83048_(double x1, double y1, double z1, double x2, double y2, double z2) {
        return new VoxelShape(List.of(new AABB(x1, y1, z1, x2, y2, z2)));
    }

    public static VoxelShape m_83064_(AABB box) { return new VoxelShape(List.of(box)); }

    /**
     * Boxes are only appended, so overlaps stay; the game merges both shapes into one voxel grid.
     */
    public static VoxelShape m_83110_(VoxelShape a, VoxelShape b) {
        List<AABB> list = new ArrayList<>(a.boxes);
        list.addAll(b.boxes);
        return new VoxelShape(list);
    }

    public static VoxelShape m_83124_(VoxelShape first, VoxelShape... rest) {
        VoxelShape r = first;
        for (VoxelShape s : rest) r = m_83110_(r, s);
        return r;
    }
}
