// Stand-in for Forge's net.minecraftforge.common.ForgeMod: Forge's own registrations (the swim speed and entity gravity attributes,
// the water and lava fluid types), registered on Forge's mod bus by ModLoader before any mod.
package net.minecraftforge.common;

import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.RangedAttribute;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fluids.FluidType;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ForgeMod {
    private static final DeferredRegister<Attribute> ATTRIBUTES = DeferredRegister.create(ForgeRegistries.ATTRIBUTES, "forge");
    private static final DeferredRegister<FluidType> FLUID_TYPES = DeferredRegister.create(ForgeRegistries.Keys.FLUID_TYPES, "forge");

    public static final RegistryObject<Attribute> SWIM_SPEED = ATTRIBUTES.register("swim_speed",
            () -> new RangedAttribute("forge.swim_speed", 1.0D, 0.0D, 1024.0D).m_22084_(true));
    public static final RegistryObject<Attribute> ENTITY_GRAVITY = ATTRIBUTES.register("entity_gravity",
            () -> new RangedAttribute("forge.entity_gravity", 0.08D, -8.0D, 8.0D).m_22084_(true));

    public static final RegistryObject<FluidType> WATER_TYPE = FLUID_TYPES.register("water",
            () -> new FluidType(FluidType.Properties.create().descriptionId("block.minecraft.water").motionScale(0.014D)));
    public static final RegistryObject<FluidType> LAVA_TYPE = FLUID_TYPES.register("lava",
            () -> new FluidType(FluidType.Properties.create().descriptionId("block.minecraft.lava").motionScale(0.0023333333333333335D).canSwim(false)));

    private static boolean attached;

    /** Attaches Forge's registers to Forge's own mod bus (once). */
    public static synchronized void register(IEventBus forgeModBus) {
        if (attached) return;
        attached = true;
        ATTRIBUTES.register(forgeModBus);
        FLUID_TYPES.register(forgeModBus);
    }
}
