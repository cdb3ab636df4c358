package ru.dordalia.thedawnera.common.menu;

import net.minecraft.world.inventory.MenuType;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;

@Mod.EventBusSubscriber(modid = "dawnera", bus = Mod.EventBusSubscriber.Bus.MOD)
public class TDEMenus {
    /**
     * No entries are registered here. Any menu type added to this register gets the dawnera
     * namespace.
     */
    public static final DeferredRegister<MenuType<?>> MENU_TYPES = DeferredRegister.create(ForgeRegistries.MENU_TYPES, "dawnera");
}
