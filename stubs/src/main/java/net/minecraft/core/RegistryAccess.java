// Stand-in for Minecraft 1.20.1's net.minecraft.core.RegistryAccess: all registries, built-in and data-driven
// (biomes, damage types, structures), by key. One shared instance serves every level.
package net.minecraft.core;

import java.util.Map;
import java.util.Optional;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.ClasspathData;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.resources.ResourceKey;

public interface RegistryAccess extends HolderLookup.Provider {
    RegistryAccess BUILTIN = new Simple();

    <E> Optional<Registry<E>> m_6632_(ResourceKey<? extends Registry<? extends E>> key);

    default <E> Registry<E> m_175515_(ResourceKey<? extends Registry<? extends E>> key) {
        return this.<E>m_6632_(key).orElseThrow(() -> new IllegalStateException("Missing registry: " + key));
    }

    @Override
    default <T> Optional<HolderLookup.RegistryLookup<T>> m_254861_(ResourceKey<? extends Registry<? extends T>> key) {
        return this.<T>m_6632_(key).map(r -> r);
    }

    final class Simple implements RegistryAccess {
        private final Map<ResourceKey<?>, Registry<?>> extra = new ConcurrentHashMap<>();

        @SuppressWarnings("unchecked")
        public <E> Optional<Registry<E>> m_6632_(ResourceKey<? extends Registry<? extends E>> key) {
            Registry<E> builtIn = BuiltInRegistries.byKey(key);
            if (builtIn != null) return Optional.of(builtIn);
            // the vanilla biomes register themselves when Biomes is first used: make that happen before the biome registry is read
            if (key.equals(Registries.f_256952_)) net.minecraft.world.level.biome.Biomes.bootstrap();
            return Optional.of((Registry<E>) extra.computeIfAbsent(key, k -> load(new MappedRegistry<>((ResourceKey<Registry<E>>) k))));
        }

        /** Data-driven registries start with what data/<ns>/<registry path>/*.json on the classpath defines. */
        @SuppressWarnings("unchecked")
        private static <E> Registry<E> load(Registry<E> registry) {
            ResourceLocation id = registry.m_123023_().m_135782_();
            if (id.equals(Registries.f_268580_.m_135782_())) {
                ClasspathData.read(id.m_135815_()).forEach((name, json) -> registry.register(name, (E) new DamageType(
                        json.get("message_id").getAsString(), json.has("exhaustion") ? json.get("exhaustion").getAsFloat() : 0.0F)));
            }
            return registry;
        }
    }
}
