// Stand-in for Minecraft 1.20.1's net.minecraft.core.Registry: elements keyed by ResourceLocation, with tags.
package net.minecraft.core;

import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Stream;
import java.util.stream.StreamSupport;

import javax.annotation.Nullable;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;

public interface Registry<T> extends Iterable<T>, HolderLookup.RegistryLookup<T> {
    ResourceKey<? extends Registry<T>> m_123023_();

    @Nullable
    ResourceLocation m_7981_(T value);

    Optional<ResourceKey<T>> m_7854_(T value);

    @Nullable
    T m_7745_(@Nullable ResourceLocation id);

    @Nullable
    T m_6246_(@Nullable ResourceKey<T> key);

    boolean m_7804_(ResourceLocation id);

    Set<ResourceLocation> m_6566_();

    Set<Map.Entry<ResourceKey<T>, T>> m_6579_();

    Optional<Holder.Reference<T>> m_203636_(ResourceKey<T> key);

    Holder<T> m_263177_(T value);

    /** Adds (or replaces) an element; used by {@link #m_122965_} and Forge's registries. */
    <V extends T> V register(ResourceLocation id, V value);

    boolean isInTag(TagKey<T> tag, T value);

    Stream<TagKey<T>> tagsOf(T value);

    Set<T> tagValues(TagKey<T> tag);

    default Optional<T> m_6612_(@Nullable ResourceLocation id) { return Optional.ofNullable(m_7745_(id)); }

    default Optional<T> m_123009_(@Nullable ResourceKey<T> key) { return Optional.ofNullable(m_6246_(key)); }

    default T m_123013_(ResourceKey<T> key) {
        T t = m_6246_(key);
        if (t == null) throw new IllegalStateException("Missing key in " + m_123023_() + ": " + key);
        return t;
    }

    default Holder.Reference<T> m_246971_(ResourceKey<T> key) {
        return m_203636_(key).orElseThrow(() -> new IllegalStateException("Missing key in " + m_123023_() + ": " + key));
    }

    default Stream<T> m_123024_() { return StreamSupport.stream(spliterator(), false); }

    @Override
    default Optional<Holder.Reference<T>> m_254902_(ResourceKey<T> key) { return m_203636_(key); }

    static <T> T m_122961_(Registry<? super T> registry, String id, T value) {
        return m_122965_(registry, new ResourceLocation(id), value);
    }

    static <V, T extends V> T m_122965_(Registry<V> registry, ResourceLocation id, T value) {
        return registry.register(id, value);
    }

    static <V, T extends V> T m_194579_(Registry<V> registry, ResourceKey<V> key, T value) {
        return registry.register(key.m_135782_(), value);
    }
}
