// Stand-in for Minecraft 1.20.1's net.minecraft.world.item.EnchantedBookItem: a book storing enchantments.
package net.minecraft.world.item;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.world.item.enchantment.EnchantmentInstance;

public class EnchantedBookItem extends Item {
    public EnchantedBookItem(Properties properties) {
        super(properties);
    }

    public static ListTag m_41163_(ItemStack stack) {
        CompoundTag tag = stack.m_41783_();
        return tag != null ? tag.m_128437_("StoredEnchantments", 10) : new ListTag();
    }

    public static void m_41153_(ItemStack stack, EnchantmentInstance instance) {
        ListTag list = m_41163_(stack);
        CompoundTag e = new CompoundTag();
        e.m_128359_("id", String.valueOf(BuiltInRegistries.f_256876_.m_7981_(instance.f_44947_)));
        e.m_128376_("lvl", (short) instance.f_44948_);
        // Appends even when the id is already stored; Minecraft 1.20.1 raises that entry's level
        // instead if higher.
        list.add(e);
        stack.m_41784_().m_128365_("StoredEnchantments", list);
    }

    public static ItemStack m_41161_(EnchantmentInstance instance) {
        ItemStack stack = new ItemStack(Items.f_42690_);
        m_41153_(stack, instance);
        return stack;
    }
}
