// Stand-in for Minecraft 1.20.1's net.minecraft.world.entity.player.Inventory: a player's 36 main slots, armour and off-hand.
package net.minecraft.world.entity.player;

import java.util.List;

import net.minecraft.core.NonNullList;
import net.minecraft.world.Container;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public class Inventory implements Container {
    public final NonNullList<ItemStack> f_35974_ = NonNullList.m_122780_(36, ItemStack.f_41583_);
    public final NonNullList<ItemStack> f_35975_ = NonNullList.m_122780_(4, ItemStack.f_41583_);
    public final NonNullList<ItemStack> f_35976_ = NonNullList.m_122780_(1, ItemStack.f_41583_);
    private final List<NonNullList<ItemStack>> compartments = List.of(f_35974_, f_35975_, f_35976_);
    public int f_35977_;
    public final Player f_35978_;

    public Inventory(Player player) {
        this.f_35978_ = player;
    }

    public ItemStack m_36056_() {
        return f_35977_ >= 0 && f_35977_ < 9 ? f_35974_.get(f_35977_) : ItemStack.f_41583_;
    }

    public int m_36050_() {
        for (int i = 0; i < f_35974_.size(); ++i) {
            if (f_35974_.get(i).m_41619_()) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Scans only the 36 main slots in order; Minecraft first tries the selected hotbar slot and
     * the off-hand before the main slots.
     */
    private int slotWithRoomFor(ItemStack stack) {
        for (int i = 0; i < f_35974_.size(); ++i) {
            ItemStack s = f_35974_.get(i);
            if (!s.m_41619_() && ItemStack.m_150942_(s, stack) && s.m_41613_() < s.m_41741_()) {
                return i;
            }
        }
        return -1;
    }

    /** Adds as much of the stack as fits (merging first); true when all of it went in. */
    public boolean m_36054_(ItemStack stack) {
        // Minecraft's add returns true once any part of the stack is added, and in creative mode
        // discards what does not fit; this stub returns false after a partial merge even though
        // the stack was already reduced.
        if (stack.m_41619_()) {
            return false;
        }
        while (!stack.m_41619_()) {
            int slot = slotWithRoomFor(stack);
            if (slot >= 0) {
                ItemStack s = f_35974_.get(slot);
                int move = Math.min(stack.m_41613_(), s.m_41741_() - s.m_41613_());
                s.m_41769_(move);
                stack.m_41774_(move);
                continue;
            }
            slot = m_36050_();
            if (slot < 0) {
                return false;
            }
            f_35974_.set(slot, stack.m_41777_());
            stack.m_41764_(0);
        }
        return true;
    }

    public boolean m_36063_(ItemStack stack) {
        for (List<ItemStack> list : compartments) {
            for (ItemStack s : list) {
                if (!s.m_41619_() && ItemStack.m_150942_(s, stack)) {
                    return true;
                }
            }
        }
        return false;
    }

    public void m_36057_(ItemStack stack) {
        for (List<ItemStack> list : compartments) {
            for (int i = 0; i < list.size(); ++i) {
                if (list.get(i) == stack) {
                    list.set(i, ItemStack.f_41583_);
                    return;
                }
            }
        }
    }

    private NonNullList<ItemStack> compartmentFor(int[] slot) {
        for (NonNullList<ItemStack> list : compartments) {
            if (slot[0] < list.size()) {
                return list;
            }
            slot[0] -= list.size();
        }
        return null;
    }

    @Override
    public int m_6643_() {
        return f_35974_.size() + f_35975_.size() + f_35976_.size();
    }

    @Override
    public boolean m_7983_() {
        for (List<ItemStack> list : compartments) {
            for (ItemStack s : list) {
                if (!s.m_41619_()) {
                    return false;
                }
            }
        }
        return true;
    }

    @Override
    public ItemStack m_8020_(int index) {
        int[] slot = {index};
        NonNullList<ItemStack> list = compartmentFor(slot);
        return list == null ? ItemStack.f_41583_ : list.get(slot[0]);
    }

    @Override
    public ItemStack m_7407_(int index, int count) {
        int[] slot = {index};
        NonNullList<ItemStack> list = compartmentFor(slot);
        if (list == null || list.get(slot[0]).m_41619_()) {
            return ItemStack.f_41583_;
        }
        return list.get(slot[0]).m_41620_(count);
    }

    @Override
    public ItemStack m_8016_(int index) {
        int[] slot = {index};
        NonNullList<ItemStack> list = compartmentFor(slot);
        if (list == null) {
            return ItemStack.f_41583_;
        }
        ItemStack s = list.get(slot[0]);
        list.set(slot[0], ItemStack.f_41583_);
        return s;
    }

    @Override
    public void m_6836_(int index, ItemStack stack) {
        int[] slot = {index};
        NonNullList<ItemStack> list = compartmentFor(slot);
        if (list != null) {
            list.set(slot[0], stack);
        }
    }

    /**
     * Does nothing in this stub; Minecraft's Inventory increments its change counter here.
     */
    @Override
    public void m_6596_() {
    }

    @Override
    public boolean m_6542_(Player player) {
        return f_35978_.m_6084_() && player.m_20280_(f_35978_) <= 64.0;
    }

    @Override
    public void m_6211_() {
        for (List<ItemStack> list : compartments) {
            for (int i = 0; i < list.size(); i++) {
                ((NonNullList<ItemStack>) list).set(i, ItemStack.f_41583_);
            }
        }
    }
}
