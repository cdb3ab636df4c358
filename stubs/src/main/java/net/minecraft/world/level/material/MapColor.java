// Stand-in for Minecraft 1.20.1's net.minecraft.world.level.material.MapColor: a map colour.
package net.minecraft.world.level.material;

public class MapColor {
    public static final MapColor f_283808_ = new MapColor(0, 0);
    public static final MapColor f_283915_ = new MapColor(2, 0x7FB238);
    public static final MapColor f_283761_ = new MapColor(11, 0x4040FF);
    public static final MapColor f_283762_ = new MapColor(10, 0x976D4D);
    public static final MapColor f_283864_ = new MapColor(12, 0x8F7748);
    public static final MapColor f_283947_ = new MapColor(11, 0x4040FF);
    public final int f_283805_;
    public final int f_283871_;

    public MapColor(int id, int col) {
        this.f_283805_ = id;
        this.f_283871_ = col;
    }
}
