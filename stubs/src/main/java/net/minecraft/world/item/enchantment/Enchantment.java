// Stand-in for Minecraft 1.20.1's net.minecraft.world.item.enchantment.Enchantment: an enchantment's rarity, category,
// slots, levels and costs (plus the Forge hooks the mod overrides).
package net.minecraft.world.item.enchantment;

import java.util.Set;

import javax.annotation.Nullable;

import net.minecraft.ChatFormatting;
import net.minecraft.Util;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public abstract class Enchantment {
    private final EquipmentSlot[] slots;
    private final Rarity rarity;
    public final EnchantmentCategory f_44672_;
    @Nullable
    protected String f_44673_;

    protected Enchantment(Rarity rarity, EnchantmentCategory category, EquipmentSlot[] slots) {
        this.rarity = rarity;
        this.f_44672_ = category;
        this.slots = slots;
    }

    public Rarity m_44699_() { return rarity; }

    public EquipmentSlot[] slots() { return slots; }

    public int m_44702_() { return 1; }

    public int m_6586_() { return 1; }

    public int m_6183_(int level) { return 1 + level * 10; }

    public int m_6175_(int level) { return m_6183_(level) + 5; }

    public boolean m_6591_() { return false; }

    public boolean m_6589_() { return false; }

    public boolean m_6594_() { return true; }

    public boolean m_6592_() { return true; }

    protected boolean m_5975_(Enchantment other) { return this != other; }

    public final boolean m_44695_(Enchantment other) { return m_5975_(other) && other.m_5975_(this); }

    public boolean m_6081_(ItemStack stack) { return f_44672_.m_7454_(stack.m_41720_()); }

    public void m_7677_(LivingEntity user, Entity target, int level) {
    }

    public void m_7675_(LivingEntity user, Entity attacker, int level) {
    }

    protected String m_44703_() {
        if (f_44673_ == null) f_44673_ = Util.m_137492_("enchantment", BuiltInRegistries.f_256876_.m_7981_(this));
        return f_44673_;
    }

    public String m_44704_() { return m_44703_(); }

    public Component m_44700_(int level) {
        MutableComponent c = Component.m_237115_(m_44704_());
        c.m_130940_(m_6589_() ? ChatFormatting.RED : ChatFormatting.GRAY);
        if (level != 1 || m_6586_() != 1) c.m_130946_(" ").m_7220_(Component.m_237115_("enchantment.level." + level));
        return c;
    }

    /** Forge's IForgeEnchantment hook. */
    public boolean canApplyAtEnchantingTable(ItemStack stack) { return m_6081_(stack); }

    /** Forge's IForgeEnchantment hook: shown in a creative tab whose categories include this one. */
    public boolean allowedInCreativeTab(Item item, Set<EnchantmentCategory> categories) {
        return m_6592_() && categories.contains(f_44672_);
    }

    public enum Rarity {
        COMMON(10), UNCOMMON(5), RARE(2), VERY_RARE(1);

        private final int weight;

        Rarity(int weight) {
            this.weight = weight;
        }

        public int m_44716_() { return weight; }
    }
}
