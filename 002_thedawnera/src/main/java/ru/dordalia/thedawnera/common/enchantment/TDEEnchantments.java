/*
 * Registers the three boomerang enchantments under the "dawnera" namespace through a Forge
 * deferred register. The RegistryObject handles resolve only after ENCHANTMENTS is attached to the
 * mod event bus and registration has fired.
 */
package ru.dordalia.thedawnera.common.enchantment;

import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class TDEEnchantments {
    public static final DeferredRegister<Enchantment> ENCHANTMENTS = DeferredRegister.create(ForgeRegistries.ENCHANTMENTS, "dawnera");
    /**
     * These strings become the registry paths, so renaming one changes the enchantment's saved id.
     */
    public static final RegistryObject<Enchantment> AIR_CUTTER = ENCHANTMENTS.register("air_cutter", EnchantmentAirCutter::new);
    public static final RegistryObject<Enchantment> DEVOTED = ENCHANTMENTS.register("devoted", EnchantmentDevoted::new);
    public static final RegistryObject<Enchantment> PENETRATION = ENCHANTMENTS.register("penetration", EnchantmentPenetration::new);

}
