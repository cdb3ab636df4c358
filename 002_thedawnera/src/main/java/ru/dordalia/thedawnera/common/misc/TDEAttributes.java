/*
 * Registers two ranged entity attributes in the dawnera namespace: MAX_HUNGER with a default of 20
 * and MAX_ENERGY with a default of 100, each bounded from 0 to 1024.
 */
package ru.dordalia.thedawnera.common.misc;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.RangedAttribute;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

public class TDEAttributes {

    public static DeferredRegister<Attribute> ATTRIBUTES = DeferredRegister.create(Registries.f_256728_, "dawnera");

    /**
     * The registry path repeats the namespace, giving the id dawnera:dawnera.max_hunger, while the
     * translation key is attribute.name.dawnera.max_hunger.
     */
    public static final RegistryObject<Attribute> MAX_HUNGER = ATTRIBUTES.register("dawnera.max_hunger", () -> new RangedAttribute("attribute.name.dawnera.max_hunger", 20, 0, 1024).m_22084_(true));
    public static final RegistryObject<Attribute> MAX_ENERGY = ATTRIBUTES.register("dawnera.max_energy", () -> new RangedAttribute("attribute.name.dawnera.max_energy", 100, 0, 1024).m_22084_(true));

}
