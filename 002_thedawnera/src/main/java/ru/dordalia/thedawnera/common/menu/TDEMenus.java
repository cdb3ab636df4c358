package ru.dordalia.thedawnera.common.menu;

import net.minecraft.world.SimpleContainer;
import net.minecraft.world.inventory.MenuType;
import net.minecraftforge.common.extensions.IForgeMenuType;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

import ru.dordalia.thedawnera.common.entity.content.base.BaseAnimal;

@Mod.EventBusSubscriber(modid = "dawnera", bus = Mod.EventBusSubscriber.Bus.MOD)
public class TDEMenus {
    /**
     * Any menu type added to this register gets the dawnera namespace.
     */
    public static final DeferredRegister<MenuType<?>> MENU_TYPES = DeferredRegister.create(ForgeRegistries.MENU_TYPES, "dawnera");
    // The opening data carries the container size, then the mob id.
    public static final RegistryObject<MenuType<DinoInventoryMenu>> DINO_INVENTORY = MENU_TYPES.register("dino_inventory", () -> IForgeMenuType.create((id, inv, buf) ->
            new DinoInventoryMenu(id, inv, new SimpleContainer(buf.readInt()), (BaseAnimal) inv.f_35978_.m_9236_().m_6815_(buf.readInt()))));
}
