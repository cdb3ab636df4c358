/*
 * Deferred register for the three custom effects under the "dawnera" namespace. Each
 * RegistryObject resolves only after MOB_EFFECTS is attached to the mod event bus and registration
 * has fired, so calling get() before then fails.
 */
package ru.dordalia.thedawnera.common.effect;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.effect.MobEffect;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

public class TDEMobEffects {
    public static DeferredRegister<MobEffect> MOB_EFFECTS = DeferredRegister.create(Registries.f_256929_, "dawnera");

    public static RegistryObject<MobEffect> FRACTURE = MOB_EFFECTS.register("fracture", MobEffectFracture::new);
    public static RegistryObject<MobEffect> BLEEDING = MOB_EFFECTS.register("bleeding", MobEffectBleeding::new);
    public static RegistryObject<MobEffect> AMPHIBIAN_MADNESS = MOB_EFFECTS.register("amphibian_madness", MobEffectAmphibianMadness::new);
}
