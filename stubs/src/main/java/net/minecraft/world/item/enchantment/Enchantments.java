// Stand-in for Minecraft 1.20.1's net.minecraft.world.item.enchantment.Enchantments: vanilla enchantments the stand-ins name.
package net.minecraft.world.item.enchantment;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.entity.EquipmentSlot;

public class Enchantments {
    public static final Enchantment f_44975_ = register("vanishing_curse", new Simple(Enchantment.Rarity.VERY_RARE, EnchantmentCategory.VANISHABLE, true));
    /**
     * Riptide gets the BREAKABLE category and all equipment slots here, while vanilla makes it a
     * TRIDENT enchantment for the main hand.
     */
    public static final Enchantment f_44955_ = register("riptide", new Simple(Enchantment.Rarity.RARE, EnchantmentCategory.BREAKABLE, false));
    public static final Enchantment f_44986_ = register("unbreaking", new Simple(Enchantment.Rarity.UNCOMMON, EnchantmentCategory.BREAKABLE, false));

    private static Enchantment register(String name, Enchantment e) {
        return Registry.m_122961_(BuiltInRegistries.f_256876_, name, e);
    }

    static class Simple extends Enchantment {
        private final boolean curse;

        Simple(Rarity rarity, EnchantmentCategory category, boolean curse) {
            super(rarity, category, EquipmentSlot.values());
            this.curse = curse;
        }

        @Override
        public boolean m_6589_() { return curse; }
    }
}
