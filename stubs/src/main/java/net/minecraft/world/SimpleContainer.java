// Stand-in for Minecraft 1.20.1's net.minecraft.world.SimpleContainer: a container backed by a list, with listeners.
package net.minecraft.world;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.NonNullList;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public class SimpleContainer implements Container {
    private final int size;
    private final NonNullList<ItemStack> items;
    private List<ContainerListener> listeners;

    public SimpleContainer(int size) {
        this.size = size;
        this.items = NonNullList.m_122780_(size, ItemStack.f_41583_);
    }

    public SimpleContainer(ItemStack... stacks) {
        this.size = stacks.length;
        this.items = NonNullList.m_122783_(ItemStack.f_41583_, stacks);
    }

    public void m_19164_(ContainerListener listener) {
        if (listeners == null) listeners = new ArrayList<>();
        listeners.add(listener);
    }

    public void m_19181_(ContainerListener listener) {
        if (listeners != null) listeners.remove(listener);
    }

    public int m_6643_() { return size; }

    public boolean m_7983_() { return items.stream().allMatch(ItemStack::m_41619_); }

    public ItemStack m_8020_(int slot) { return slot >= 0 && slot < items.size() ? items.get(slot) : ItemStack.f_41583_; }

    public ItemStack m_7407_(int slot, int count) {
        ItemStack stack = m_8020_(slot);
        if (stack.m_41619_() || count <= 0) return ItemStack.f_41583_;
        ItemStack taken = stack.m_41620_(count);
        m_6596_();
        return taken;
    }

    public ItemStack m_8016_(int slot) {
        // An out-of-range slot gives the empty stack in this stub, because the lookup goes through
        // m_8020_. Minecraft reads the list directly and throws instead.
        ItemStack stack = m_8020_(slot);
        if (stack.m_41619_()) return ItemStack.f_41583_;
        items.set(slot, ItemStack.f_41583_);
        return stack;
    }

    public void m_6836_(int slot, ItemStack stack) {
        items.set(slot, stack);
        if (!stack.m_41619_() && stack.m_41613_() > m_6893_()) stack.m_41764_(m_6893_());
        m_6596_();
    }

    public void m_6596_() {
        if (listeners != null) for (ContainerListener l : List.copyOf(listeners)) l.m_5757_(this);
    }

    public boolean m_6542_(Player player) { return true; }

    public void m_6211_() {
        items.replaceAll(s -> ItemStack.f_41583_);
        m_6596_();
    }

    @Override
    public String toString() { return items.toString(); }
}
