// Stand-in for Minecraft 1.20.1's net.minecraft.world.level.BlockAndTintGetter: a block view that could also give light and tints.
package net.minecraft.world.level;

public interface BlockAndTintGetter extends BlockGetter {
}
