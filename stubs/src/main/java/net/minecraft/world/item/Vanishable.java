// Stand-in for Minecraft 1.20.1's net.minecraft.world.item.Vanishable: items that can carry Curse of Vanishing.
package net.minecraft.world.item;

public interface Vanishable {
}
