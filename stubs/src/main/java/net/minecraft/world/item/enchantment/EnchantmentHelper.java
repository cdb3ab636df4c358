// Stand-in for Minecraft 1.20.1's net.minecraft.world.item.enchantment.EnchantmentHelper: reads enchantment levels from
// stack tags and runs enchantments' post-attack/post-hurt hooks.
package net.minecraft.world.item.enchantment;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.EnchantedBookItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

public class EnchantmentHelper {
    public static Map<Enchantment, Integer> m_44831_(ItemStack stack) {
        ListTag list = stack.m_150930_(Items.f_42690_) ? EnchantedBookItem.m_41163_(stack) : stack.m_41785_();
        Map<Enchantment, Integer> map = new LinkedHashMap<>();
        for (int i = 0; i < list.size(); i++) {
            CompoundTag t = list.m_128728_(i);
            Enchantment e = BuiltInRegistries.f_256876_.m_7745_(ResourceLocation.m_135820_(t.m_128461_("id")));
            // Levels are kept unclamped here; Minecraft clamps them to 0..255, as m_44843_ does.
            if (e != null) map.put(e, t.m_128451_("lvl"));
        }
        return map;
    }

    public static int m_44843_(Enchantment enchantment, ItemStack stack) {
        // Reads the tag directly; in Forge this lookup goes through the item's level hook.
        if (stack.m_41619_()) return 0;
        ResourceLocation id = BuiltInRegistries.f_256876_.m_7981_(enchantment);
        ListTag list = stack.m_41785_();
        for (int i = 0; i < list.size(); i++) {
            CompoundTag t = list.m_128728_(i);
            if (id != null && id.equals(ResourceLocation.m_135820_(t.m_128461_("id")))) return Math.max(0, Math.min(255, t.m_128451_("lvl")));
        }
        return 0;
    }

    /** Forge's level lookup straight from the stack's tag. */
    public static int getTagEnchantmentLevel(Enchantment enchantment, ItemStack stack) { return m_44843_(enchantment, stack); }

    public static int m_44836_(Enchantment enchantment, LivingEntity entity) {
        int max = 0;
        for (EquipmentSlot slot : enchantment.slots()) max = Math.max(max, m_44843_(enchantment, entity.m_6844_(slot)));
        return max;
    }

    public static boolean m_44924_(ItemStack stack) { return m_44843_(Enchantments.f_44975_, stack) > 0; }

    public static int m_44932_(ItemStack stack) { return m_44843_(Enchantments.f_44955_, stack); }

    /** Runs the victim's armour enchantments' post-hurt hooks. */
    public static void m_44823_(LivingEntity victim, Entity attacker) {
        // Minecraft also runs these hooks on a player attacker's main-hand item; this stub does
        // not.
        for (EquipmentSlot slot : EquipmentSlot.values()) {
            m_44831_(victim.m_6844_(slot)).forEach((e, lvl) -> e.m_7675_(victim, attacker, lvl));
        }
    }

    /** Runs the attacker's weapon enchantments' post-attack hooks. */
    public static void m_44896_(LivingEntity attacker, Entity target) {
        for (EquipmentSlot slot : EquipmentSlot.values()) {
            m_44831_(attacker.m_6844_(slot)).forEach((e, lvl) -> e.m_7677_(attacker, target, lvl));
        }
    }
}
