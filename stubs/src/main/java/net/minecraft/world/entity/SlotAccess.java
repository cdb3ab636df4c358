// Stand-in for Minecraft 1.20.1's net.minecraft.world.entity.SlotAccess: get/set access to one item slot.
package net.minecraft.world.entity;

import java.util.function.Predicate;

import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;

public interface SlotAccess {
    SlotAccess f_147290_ = new SlotAccess() {
        @Override
        public ItemStack m_142196_() {
            return ItemStack.f_41583_;
        }

        @Override
        public boolean m_142104_(ItemStack stack) {
            return false;
        }
    };

    ItemStack m_142196_();

    boolean m_142104_(ItemStack stack);

    static SlotAccess m_147294_(Container container, int slot, Predicate<ItemStack> canSet) {
        return new SlotAccess() {
            @Override
            public ItemStack m_142196_() {
                return container.m_8020_(slot);
            }

            @Override
            public boolean m_142104_(ItemStack stack) {
                if (!canSet.test(stack)) {
                    return false;
                }
                container.m_6836_(slot, stack);
                return true;
            }
        };
    }

    static SlotAccess m_147292_(Container container, int slot) {
        return m_147294_(container, slot, stack -> true);
    }
}
