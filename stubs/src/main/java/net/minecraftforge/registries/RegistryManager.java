// Stand-in for Forge's net.minecraftforge.registries.RegistryManager: every registry Forge fires RegisterEvent for, by key, in order
// (Minecraft's built-in registries in their order, then Forge's own).
package net.minecraftforge.registries;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.MappedRegistry;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public class RegistryManager {
    private static final Map<ResourceLocation, IForgeRegistry<?>> REGISTRIES = new LinkedHashMap<>();

    /** The Forge view of a built-in Minecraft registry. */
    static <V> IForgeRegistry<V> vanilla(Registry<V> registry) {
        return vanilla(registry, null);
    }

    /** The Forge view of a built-in Minecraft registry that answers the element under defaultKey for an unknown id (or null). */
    @SuppressWarnings("unchecked")
    static synchronized <V> IForgeRegistry<V> vanilla(Registry<V> registry, ResourceLocation defaultKey) {
        ResourceKey<Registry<V>> key = (ResourceKey<Registry<V>>) (ResourceKey<?>) registry.m_123023_();
        return (IForgeRegistry<V>) REGISTRIES.computeIfAbsent(key.m_135782_(), k -> new ForgeRegistry<>(key, registry, defaultKey));
    }

    /** A Forge-only registry, backed by a registry of its own. */
    @SuppressWarnings("unchecked")
    static synchronized <V> IForgeRegistry<V> forge(ResourceKey<Registry<V>> key) {
        return (IForgeRegistry<V>) REGISTRIES.computeIfAbsent(key.m_135782_(), k -> new ForgeRegistry<>(key, new MappedRegistry<>(key), null));
    }

    /** The registry for a key: a Forge one, or else a built-in Minecraft one; null if none is known. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static synchronized IForgeRegistry<?> get(ResourceKey<? extends Registry<?>> key) {
        ForgeRegistries.init();
        IForgeRegistry<?> registry = REGISTRIES.get(key.m_135782_());
        if (registry == null) {
            Registry vanilla = BuiltInRegistries.byKey((ResourceKey) key);
            if (vanilla != null) registry = vanilla(vanilla);
        }
        return registry;
    }

    /** Minecraft's registries in the order it creates them (RegisterEvent follows it). */
    private static final List<String> VANILLA_ORDER = List.of("game_event", "sound_event", "fluid", "mob_effect", "block", "enchantment",
            "entity_type", "item", "potion", "particle_type", "block_entity_type", "menu", "recipe_type", "recipe_serializer", "attribute",
            "creative_mode_tab");

    /** Every known registry: Minecraft's built-in ones in Minecraft's order, then the others sorted by name (Forge's own). */
    public static synchronized List<IForgeRegistry<?>> getRegistries() {
        ForgeRegistries.init();
        for (Registry<?> registry : BuiltInRegistries.all().values()) vanilla(registry);
        List<IForgeRegistry<?>> result = new ArrayList<>();
        for (String name : VANILLA_ORDER) {
            IForgeRegistry<?> registry = REGISTRIES.get(new ResourceLocation("minecraft", name));
            if (registry != null) result.add(registry);
        }
        REGISTRIES.values().stream().filter(r -> !result.contains(r))
                .sorted(java.util.Comparator.comparing((IForgeRegistry<?> r) -> !r.getRegistryName().m_135827_().equals("minecraft"))
                        .thenComparing(r -> r.getRegistryName().toString()))
                .forEach(result::add);
        return result;
    }
}
