/*
 * Defines the boomerang enchantment category, which accepts only ItemDiplorang and its subclasses.
 */
package ru.dordalia.thedawnera.common.enchantment;

import net.minecraft.world.item.enchantment.EnchantmentCategory;

import ru.dordalia.thedawnera.common.item.ItemDiplorang;

public interface TDEEnchantmentCategory {
    EnchantmentCategory BOOMERANG = EnchantmentCategory.create("dawnera_boomerang", item -> {
        if (item instanceof ItemDiplorang) return true;
        return false;
    });
}
