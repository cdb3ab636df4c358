// Stand-in for Minecraft 1.20.1's net.minecraft.core.Holder: a registry element with its key and tags.
package net.minecraft.core;

import java.util.Optional;
import java.util.function.Predicate;
import java.util.stream.Stream;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;

public interface Holder<T> {
    T m_203334_();

    Optional<ResourceKey<T>> m_203543_();

    boolean m_203656_(TagKey<T> tag);

    Stream<TagKey<T>> m_203616_();

    default boolean m_203373_(ResourceLocation id) {
        return m_203543_().map(k -> k.m_135782_().equals(id)).orElse(false);
    }

    default boolean m_203565_(ResourceKey<T> key) {
        return m_203543_().map(k -> k == key).orElse(false);
    }

    default boolean m_203425_(Predicate<ResourceKey<T>> test) {
        return m_203543_().map(test::test).orElse(false);
    }

    static <T> Holder<T> m_205709_(T value) {
        return new Direct<>(value);
    }

    record Direct<T>(T m_203334_) implements Holder<T> {
        public Optional<ResourceKey<T>> m_203543_() { return Optional.empty(); }

        public boolean m_203656_(TagKey<T> tag) { return false; }

        public Stream<TagKey<T>> m_203616_() { return Stream.empty(); }
    }

    /** A registered element: its registry answers the tag questions. */
    class Reference<T> implements Holder<T> {
        private final Registry<T> registry;
        private final ResourceKey<T> key;
        private final T value;

        public Reference(Registry<T> registry, ResourceKey<T> key, T value) {
            this.registry = registry;
            this.key = key;
            this.value = value;
        }

        public ResourceKey<T> m_205785_() { return key; }

        public T m_203334_() { return value; }

        public Optional<ResourceKey<T>> m_203543_() { return Optional.of(key); }

        /**
         * Asks the registry, which reads the tag file on first use; a game holder instead checks
         * the tags bound to it at load.
         */
        public boolean m_203656_(TagKey<T> tag) { return registry.isInTag(tag, value); }

        /**
         * Streams only the tags the registry has already loaded.
         */
        public Stream<TagKey<T>> m_203616_() { return registry.tagsOf(value); }

        @Override
        public String toString() { return "Reference{" + key + "=" + value + "}"; }
    }
}
