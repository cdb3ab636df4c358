// Stand-in for Forge's net.minecraftforge.items.IItemHandlerModifiable: an IItemHandler whose slots can be set directly.
package net.minecraftforge.items;

import net.minecraft.world.item.ItemStack;

public interface IItemHandlerModifiable extends IItemHandler {
    void setStackInSlot(int slot, ItemStack stack);
}
