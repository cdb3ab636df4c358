// Stand-in for Forge's net.minecraftforge.registries.ForgeRegistries: the registries mods register into; the Minecraft ones hand
// on to BuiltInRegistries (biomes: RegistryAccess.BUILTIN), Forge's own (biome modifier codecs, entity data serializers, fluid
// types) keep their elements in registries of their own. Items, defaulted as in Forge, answer air for an unknown id.
package net.minecraftforge.registries;

import com.mojang.serialization.Codec;

import net.minecraft.core.Registry;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.syncher.EntityDataSerializer;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.Block;
import net.minecraft.core.particles.ParticleType;
import net.minecraftforge.common.world.BiomeModifier;
import net.minecraftforge.fluids.FluidType;

/**
 * Holds fewer registries than Forge's class, which also has, for example, FLUIDS, POTIONS and
 * BLOCK_ENTITY_TYPES; for keys not held here, RegistryManager.get falls back to the built-in
 * Minecraft registry.
 */
public class ForgeRegistries {
    public static final IForgeRegistry<Block> BLOCKS = RegistryManager.vanilla(BuiltInRegistries.f_256975_);
    public static final IForgeRegistry<Item> ITEMS = RegistryManager.vanilla(BuiltInRegistries.f_257033_, new ResourceLocation("air"));
    public static final IForgeRegistry<EntityType<?>> ENTITY_TYPES = RegistryManager.vanilla(BuiltInRegistries.f_256780_);
    public static final IForgeRegistry<SoundEvent> SOUND_EVENTS = RegistryManager.vanilla(BuiltInRegistries.f_256894_);
    public static final IForgeRegistry<Enchantment> ENCHANTMENTS = RegistryManager.vanilla(BuiltInRegistries.f_256876_);
    public static final IForgeRegistry<MenuType<?>> MENU_TYPES = RegistryManager.vanilla(BuiltInRegistries.f_256818_);
    public static final IForgeRegistry<MobEffect> MOB_EFFECTS = RegistryManager.vanilla(BuiltInRegistries.f_256974_);
    public static final IForgeRegistry<ParticleType<?>> PARTICLE_TYPES = RegistryManager.vanilla(BuiltInRegistries.f_257034_);
    public static final IForgeRegistry<Attribute> ATTRIBUTES = RegistryManager.vanilla(BuiltInRegistries.f_256951_);
    public static final IForgeRegistry<Biome> BIOMES = RegistryManager.vanilla(RegistryAccess.BUILTIN.m_175515_(Registries.f_256952_));
    public static final IForgeRegistry<EntityDataSerializer<?>> ENTITY_DATA_SERIALIZERS = RegistryManager.forge(Keys.ENTITY_DATA_SERIALIZERS);
    public static final IForgeRegistry<Codec<? extends BiomeModifier>> BIOME_MODIFIER_SERIALIZERS = RegistryManager.forge(Keys.BIOME_MODIFIER_SERIALIZERS);
    public static final IForgeRegistry<FluidType> FLUID_TYPES = RegistryManager.forge(Keys.FLUID_TYPES);

    /** Forces the registries above into RegistryManager. */
    static void init() {
    }

    public static final class Keys {
        public static final ResourceKey<Registry<EntityDataSerializer<?>>> ENTITY_DATA_SERIALIZERS = key("entity_data_serializers");
        public static final ResourceKey<Registry<Codec<? extends BiomeModifier>>> BIOME_MODIFIER_SERIALIZERS = key("biome_modifier_serializers");
        public static final ResourceKey<Registry<BiomeModifier>> BIOME_MODIFIERS = key("biome_modifier");
        public static final ResourceKey<Registry<FluidType>> FLUID_TYPES = key("fluid_type");

        private static <T> ResourceKey<Registry<T>> key(String name) {
            return ResourceKey.m_135788_(new ResourceLocation("forge", name));
        }
    }
}
