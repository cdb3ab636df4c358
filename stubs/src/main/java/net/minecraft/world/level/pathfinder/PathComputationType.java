// Stand-in for Minecraft 1.20.1's net.minecraft.world.level.pathfinder.PathComputationType: land, water or air paths.
package net.minecraft.world.level.pathfinder;

public enum PathComputationType {
    LAND, WATER, AIR
}
