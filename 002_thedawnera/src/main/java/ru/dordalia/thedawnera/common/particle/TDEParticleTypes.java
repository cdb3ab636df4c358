/*
 * Declares the particle types in a deferred register under the "dawnera" namespace: three simple
 * particles that carry no options, and drip_blood, which carries BloodParticleOptions and so needs
 * both that class's deserializer and its codec.
 */
package ru.dordalia.thedawnera.common.particle;

import com.mojang.serialization.Codec;

import net.minecraft.core.particles.ParticleType;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.core.registries.Registries;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

public class TDEParticleTypes {
    public static DeferredRegister<ParticleType<?>> PARTICLE_TYPES = DeferredRegister.create(Registries.f_256890_, "dawnera");
    public static RegistryObject<SimpleParticleType> SPIT = PARTICLE_TYPES.register("spit",() -> new SimpleParticleType(true));
    public static RegistryObject<SimpleParticleType> WIND = PARTICLE_TYPES.register("wind",() -> new SimpleParticleType(true));
    public static RegistryObject<SimpleParticleType> WATER_SPLASH = PARTICLE_TYPES.register("water_splash",() -> new SimpleParticleType(true));

    /**
     * ParticleType leaves its codec method m_7652_ to subclasses, so an anonymous subclass returns
     * BloodParticleOptions.CODEC alongside the deserializer passed to the constructor.
     */
    public static RegistryObject<ParticleType<BloodParticleOptions>> DRIP_BLOOD = PARTICLE_TYPES.register("drip_blood", () -> new ParticleType<BloodParticleOptions>(false, BloodParticleOptions.DESERIALIZER) {
        @Override
        public Codec<BloodParticleOptions> m_7652_() {
            return BloodParticleOptions.CODEC;
        }
    });
}
