/*
 * Registers the codec that serializes the mob-spawn biome modifier in Forge's biome-modifier
 * serializer registry, under the "dawnera" namespace.
 */
package ru.dordalia.thedawnera.common.world;

import com.mojang.serialization.Codec;

import net.minecraftforge.common.world.BiomeModifier;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class TDEBiomeModifiers {
    public static DeferredRegister<Codec<? extends BiomeModifier>> BIOME_MODIFIER_SERIALIZERS = DeferredRegister.create(ForgeRegistries.Keys.BIOME_MODIFIER_SERIALIZERS, "dawnera");
    /**
     * Codec.unit reads no fields and just builds a new BiomeModifierMobSpawn, so the modifier's
     * data entry needs only its type, dawnera:mob_spawn.
     */
    public static RegistryObject<Codec<BiomeModifierMobSpawn>> MOB_SPAWN_CODEC = BIOME_MODIFIER_SERIALIZERS.register("mob_spawn", () -> Codec.unit(BiomeModifierMobSpawn::new));
}
