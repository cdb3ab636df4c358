// Stand-in for Mojang DataFixerUpper's com.mojang.serialization.MapCodec: reads/writes a value as entries of an enclosing map.
package com.mojang.serialization;

import java.util.function.Function;

import com.mojang.serialization.codecs.RecordCodecBuilder;

public abstract class MapCodec<A> {
    /**
     * Takes the enclosing value itself, where the library's decode takes a MapLike view of that
     * map.
     */
    public abstract <T> DataResult<A> decode(DynamicOps<T> ops, T input);

    /** Adds this value's entries to the map prefix, giving the new map. */
    public abstract <T> DataResult<T> encode(A input, DynamicOps<T> ops, T prefix);

    public <O> RecordCodecBuilder<O, A> forGetter(Function<O, A> getter) {
        return RecordCodecBuilder.of(getter, this);
    }

    public Codec<A> codec() {
        MapCodec<A> self = this;
        return new Codec<>() {
            @Override
            public <T> DataResult<A> parse(DynamicOps<T> ops, T input) { return self.decode(ops, input); }

            @Override
            public <T> DataResult<T> encodeStart(DynamicOps<T> ops, A value) { return self.encode(value, ops, ops.emptyMap()); }
        };
    }

    static <A> MapCodec<A> field(String name, Codec<A> codec) {
        return new MapCodec<>() {
            @Override
            public <T> DataResult<A> decode(DynamicOps<T> ops, T input) {
                return ops.get(input, name).flatMap(value -> codec.parse(ops, value));
            }

            @Override
            public <T> DataResult<T> encode(A input, DynamicOps<T> ops, T prefix) {
                return codec.encodeStart(ops, input).flatMap(value -> ops.mergeToMap(prefix, ops.createString(name), value));
            }

            @Override
            public String toString() { return "Field[" + name + ": " + codec + "]"; }
        };
    }
}
