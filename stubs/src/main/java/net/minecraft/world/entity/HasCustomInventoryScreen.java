// Stand-in for Minecraft 1.20.1's net.minecraft.world.entity.HasCustomInventoryScreen: a ridden entity whose inventory key opens its own screen.
package net.minecraft.world.entity;

import net.minecraft.world.entity.player.Player;

public interface HasCustomInventoryScreen {
    void m_213583_(Player player);
}
