// Stand-in for Minecraft 1.20.1's net.minecraft.core.registries.BuiltInRegistries: the static registries.
// Forge's ForgeRegistries hand on to these.
package net.minecraft.core.registries;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.core.MappedRegistry;
import net.minecraft.core.Registry;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.alchemy.Potion;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraft.world.level.material.Fluid;

/**
 * Holds only these thirteen registries, each a map-backed registry that is never frozen, unlike
 * the game, which has many more and freezes them once registration ends.
 */
public class BuiltInRegistries {
    private static final Map<ResourceLocation, Registry<?>> ALL = new LinkedHashMap<>();

    public static final Registry<Block> f_256975_ = create(Registries.f_256747_);
    public static final Registry<Item> f_257033_ = create(Registries.f_256913_);
    public static final Registry<EntityType<?>> f_256780_ = create(Registries.f_256939_);
    public static final Registry<ParticleType<?>> f_257034_ = create(Registries.f_256890_);
    public static final Registry<Attribute> f_256951_ = create(Registries.f_256728_);
    public static final Registry<MobEffect> f_256974_ = create(Registries.f_256929_);
    public static final Registry<CreativeModeTab> f_279662_ = create(Registries.f_279569_);
    public static final Registry<SoundEvent> f_256894_ = create(Registries.f_256840_);
    public static final Registry<Enchantment> f_256876_ = create(Registries.f_256762_);
    public static final Registry<MenuType<?>> f_256818_ = create(Registries.f_256798_);
    public static final Registry<Fluid> f_257020_ = create(Registries.f_256808_);
    public static final Registry<Potion> f_256980_ = create(Registries.f_256973_);
    public static final Registry<GameEvent> f_256994_ = create(Registries.f_256827_);

    private static <T> Registry<T> create(ResourceKey<? extends Registry<T>> key) {
        Registry<T> r = new MappedRegistry<>(key);
        ALL.put(key.m_135782_(), r);
        return r;
    }

    /** The built-in registry for a registry key, or null (used by Forge's registries and RegistryAccess). */
    @SuppressWarnings("unchecked")
    public static <T> Registry<T> byKey(ResourceKey<? extends Registry<? extends T>> key) {
        return (Registry<T>) ALL.get(key.m_135782_());
    }

    public static Map<ResourceLocation, Registry<?>> all() {
        return ALL;
    }
}
