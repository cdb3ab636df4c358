// Stand-in for Forge's net.minecraftforge.items.wrapper.InvWrapper: an IItemHandler over a Minecraft Container.
package net.minecraftforge.items.wrapper;

import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.items.IItemHandlerModifiable;

/**
 * Unlike Forge's InvWrapper, this stub has no equals or hashCode, so two wrappers over the same
 * container are not equal to each other.
 */
public class InvWrapper implements IItemHandlerModifiable {
    private final Container inv;

    public InvWrapper(Container inv) { this.inv = inv; }

    public Container getInv() { return inv; }

    @Override
    public int getSlots() { return inv.m_6643_(); }

    @Override
    public ItemStack getStackInSlot(int slot) { return inv.m_8020_(slot); }

    @Override
    public ItemStack insertItem(int slot, ItemStack stack, boolean simulate) {
        if (stack.m_41619_()) return ItemStack.f_41583_;
        ItemStack existing = inv.m_8020_(slot);
        if (!existing.m_41619_() && !ItemStack.m_150942_(stack, existing)) return stack;
        if (!inv.m_7013_(slot, stack)) return stack;
        int limit = Math.min(stack.m_41741_(), getSlotLimit(slot)) - (existing.m_41619_() ? 0 : existing.m_41613_());
        if (limit <= 0) return stack;
        int moved = Math.min(stack.m_41613_(), limit);
        if (!simulate) {
            ItemStack placed = existing.m_41619_() ? stack.m_41777_() : existing.m_41777_();
            placed.m_41764_(existing.m_41619_() ? moved : existing.m_41613_() + moved);
            inv.m_6836_(slot, placed);
            inv.m_6596_();
        }
        if (moved == stack.m_41613_()) return ItemStack.f_41583_;
        ItemStack rest = stack.m_41777_();
        rest.m_41764_(stack.m_41613_() - moved);
        return rest;
    }

    @Override
    public ItemStack extractItem(int slot, int amount, boolean simulate) {
        if (amount == 0) return ItemStack.f_41583_;
        ItemStack inSlot = inv.m_8020_(slot);
        if (inSlot.m_41619_()) return ItemStack.f_41583_;
        int taken = Math.min(inSlot.m_41613_(), amount);
        if (simulate) {
            ItemStack copy = inSlot.m_41777_();
            copy.m_41764_(taken);
            return copy;
        }
        ItemStack removed = inv.m_7407_(slot, taken);
        inv.m_6596_();
        return removed;
    }

    @Override
    public int getSlotLimit(int slot) { return inv.m_6893_(); }

    @Override
    public boolean isItemValid(int slot, ItemStack stack) { return inv.m_7013_(slot, stack); }

    @Override
    public void setStackInSlot(int slot, ItemStack stack) { inv.m_6836_(slot, stack); }
}
