// Stand-in for Minecraft 1.20.1's net.minecraft.core.particles.ParticleTypes: the vanilla particle types the mod names.
package net.minecraft.core.particles;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;

/**
 * Registers only these seven of the game's particle types, so any other vanilla particle id finds
 * nothing in the particle registry here.
 */
public class ParticleTypes {
    public static final SimpleParticleType f_123750_ = register("heart");
    public static final SimpleParticleType f_123762_ = register("large_smoke");
    public static final SimpleParticleType f_123772_ = register("bubble_pop");
    public static final SimpleParticleType f_123776_ = register("bubble_column_up");
    public static final SimpleParticleType f_123792_ = register("angry_villager");
    public static final SimpleParticleType f_123795_ = register("bubble");

    public static final ParticleType<ItemParticleOption> f_123752_ = Registry.m_122961_(BuiltInRegistries.f_257034_, "item",
            new ParticleType<ItemParticleOption>(false, ItemParticleOption.f_123700_) {
                public com.mojang.serialization.Codec<ItemParticleOption> m_7652_() { return ItemParticleOption.m_123710_(this); }
            });

    private static SimpleParticleType register(String name) {
        return Registry.m_122961_(BuiltInRegistries.f_257034_, name, new SimpleParticleType(false));
    }
}
