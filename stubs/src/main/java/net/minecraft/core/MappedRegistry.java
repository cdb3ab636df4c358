// Stand-in for Minecraft 1.20.1's net.minecraft.core.MappedRegistry: a registry kept in insertion-ordered maps.
package net.minecraft.core;

import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.tags.TagLoader;

public class MappedRegistry<T> implements Registry<T> {
    private final ResourceKey<? extends Registry<T>> key;
    private final Map<ResourceLocation, T> byId = new LinkedHashMap<>();
    private final Map<T, ResourceLocation> idOf = new IdentityHashMap<>();
    private final Map<TagKey<T>, Set<T>> tags = new ConcurrentHashMap<>();
    private final Map<ResourceLocation, Holder.Reference<T>> references = new ConcurrentHashMap<>();

    public MappedRegistry(ResourceKey<? extends Registry<T>> key) {
        this.key = key;
    }

    public ResourceKey<? extends Registry<T>> m_123023_() { return key; }

    /**
     * Silently replaces any element already under the id and drops that id's cached holder and
     * every loaded tag, where the game's registry rejects a duplicate key and any registration
     * once frozen.
     */
    public synchronized <V extends T> V register(ResourceLocation id, V value) {
        T old = byId.put(id, value);
        if (old != null) idOf.remove(old);
        idOf.put(value, id);
        references.remove(id);
        tags.clear();
        return value;
    }

    public ResourceLocation m_7981_(T value) { return idOf.get(value); }

    public Optional<ResourceKey<T>> m_7854_(T value) {
        ResourceLocation id = idOf.get(value);
        return id == null ? Optional.empty() : Optional.of(ResourceKey.m_135785_(key, id));
    }

    public T m_7745_(ResourceLocation id) { return id == null ? null : byId.get(id); }

    public T m_6246_(ResourceKey<T> k) { return k == null ? null : byId.get(k.m_135782_()); }

    public boolean m_7804_(ResourceLocation id) { return byId.containsKey(id); }

    public Set<ResourceLocation> m_6566_() { return Collections.unmodifiableSet(byId.keySet()); }

    public Set<Map.Entry<ResourceKey<T>, T>> m_6579_() {
        Map<ResourceKey<T>, T> m = new LinkedHashMap<>();
        byId.forEach((id, v) -> m.put(ResourceKey.m_135785_(key, id), v));
        return m.entrySet();
    }

    /** One holder per registered element, so holders compare by identity. */
    public Optional<Holder.Reference<T>> m_203636_(ResourceKey<T> k) {
        T v = m_6246_(k);
        if (v == null) return Optional.empty();
        return Optional.of(references.computeIfAbsent(k.m_135782_(), id -> new Holder.Reference<>(this, ResourceKey.m_135785_(key, id), v)));
    }

    public Holder<T> m_263177_(T value) {
        Optional<ResourceKey<T>> k = m_7854_(value);
        return k.<Holder<T>>flatMap(rk -> m_203636_(rk).map(r -> r)).orElseGet(() -> Holder.m_205709_(value));
    }

    /** The tag's members, loaded once from the tag JSON files on the classpath. */
    public Set<T> tagValues(TagKey<T> tag) {
        // Loads a tag on first request and caches it until the next register, whereas the game
        // binds tags from data packs during reload.
        return tags.computeIfAbsent(tag, t -> TagLoader.load(t.f_203867_().m_135782_(), t.f_203868_()).stream()
                .map(this::m_7745_).filter(v -> v != null).collect(Collectors.toCollection(() -> Collections.newSetFromMap(new IdentityHashMap<>()))));
    }

    public boolean isInTag(TagKey<T> tag, T value) { return tagValues(tag).contains(value); }

    public Stream<TagKey<T>> tagsOf(T value) {
        return tags.keySet().stream().filter(t -> tags.get(t).contains(value));
    }

    public Iterator<T> iterator() { return Collections.unmodifiableCollection(byId.values()).iterator(); }

    @Override
    public String toString() { return "Registry[" + key.m_135782_() + "]"; }
}
