// Stand-in for Minecraft 1.20.1's net.minecraft.world.item.crafting.AbstractCookingRecipe: furnace-like recipes (only
// named as a serializer's type by the data generators).
package net.minecraft.world.item.crafting;

public abstract class AbstractCookingRecipe {
}
