/*
 * Rare boomerang enchantment, usable in either hand, with one level only. Its cost range is 1 to
 * 31, and its books are kept out of creative tabs.
 */
package ru.dordalia.thedawnera.common.enchantment;

import java.util.Set;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentCategory;

public class EnchantmentDevoted extends Enchantment {
    protected EnchantmentDevoted() {
        super(Rarity.RARE, TDEEnchantmentCategory.BOOMERANG, new EquipmentSlot[]{EquipmentSlot.MAINHAND, EquipmentSlot.OFFHAND});
    }

    @Override
    public boolean allowedInCreativeTab(Item itemIn, Set<EnchantmentCategory> tabCategories) {
        // Returning false for any item and category set hides it from every creative tab.
        return false;
    }

    @Override
    public int m_44702_() {
        return 1;
    }

    @Override
    public int m_6586_() {
        return 1;
    }

    @Override
    public int m_6183_(int lvl) {
        return 1;
    }

    @Override
    public int m_6175_(int level) {
        // The maximum is derived from the minimum, so changing m_6183_ shifts both: 1 + 30 = 31.
        return this.m_6183_(level) + 30;
    }

}
