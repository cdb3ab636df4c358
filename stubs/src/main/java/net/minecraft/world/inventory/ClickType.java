// Stand-in for Minecraft 1.20.1's net.minecraft.world.inventory.ClickType: how a slot was clicked.
package net.minecraft.world.inventory;

public enum ClickType {
    PICKUP, QUICK_MOVE, SWAP, CLONE, THROW, QUICK_CRAFT, PICKUP_ALL
}
