// Stand-in for Minecraft 1.20.1's net.minecraft.world.item.enchantment.EnchantmentCategory (with Forge's create):
// which items an enchantment fits. A class, not an enum, so mods can add categories at run time.
package net.minecraft.world.item.enchantment;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import net.minecraft.world.item.Item;

public class EnchantmentCategory {
    private static final List<EnchantmentCategory> VALUES = new ArrayList<>();
    public static final EnchantmentCategory BREAKABLE = create("BREAKABLE", Item::m_41465_);
    /**
     * Minecraft's VANISHABLE also accepts breakable items and items of Vanishable blocks; here
     * only items that implement Vanishable match.
     */
    public static final EnchantmentCategory VANISHABLE = create("VANISHABLE", i -> i instanceof net.minecraft.world.item.Vanishable);
    private final String name;
    private final Predicate<Item> delegate;

    private EnchantmentCategory(String name, Predicate<Item> delegate) {
        this.name = name;
        this.delegate = delegate;
    }

    public static synchronized EnchantmentCategory create(String name, Predicate<Item> delegate) {
        EnchantmentCategory c = new EnchantmentCategory(name, delegate);
        VALUES.add(c);
        return c;
    }

    public static synchronized EnchantmentCategory[] values() { return VALUES.toArray(new EnchantmentCategory[0]); }

    public boolean m_7454_(Item item) { return delegate.test(item); }

    public String name() { return name; }

    @Override
    public String toString() { return name; }
}
