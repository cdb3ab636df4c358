// Stand-in for Mojang DataFixerUpper's com.mojang.serialization.Codec: turns a value into a serialized form (any DynamicOps) and back.
package com.mojang.serialization;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;
import java.util.function.Supplier;

public interface Codec<A> {
    <T> DataResult<A> parse(DynamicOps<T> ops, T input);

    <T> DataResult<T> encodeStart(DynamicOps<T> ops, A value);

    default MapCodec<A> fieldOf(String name) { return MapCodec.field(name, this); }

    default <S> Codec<S> xmap(Function<? super A, ? extends S> to, Function<? super S, ? extends A> from) {
        Codec<A> self = this;
        return new Codec<>() {
            @Override
            public <T> DataResult<S> parse(DynamicOps<T> ops, T input) { return self.parse(ops, input).map(to); }

            @Override
            public <T> DataResult<T> encodeStart(DynamicOps<T> ops, S value) { return self.encodeStart(ops, from.apply(value)); }
        };
    }

    @SuppressWarnings("unchecked")
    default <S> Codec<S> comapFlatMap(Function<? super A, ? extends DataResult<? extends S>> to, Function<? super S, ? extends A> from) {
        Codec<A> self = this;
        return new Codec<>() {
            @Override
            public <T> DataResult<S> parse(DynamicOps<T> ops, T input) {
                return self.parse(ops, input).flatMap(a -> (DataResult<S>) to.apply(a));
            }

            @Override
            public <T> DataResult<T> encodeStart(DynamicOps<T> ops, S value) { return self.encodeStart(ops, from.apply(value)); }
        };
    }

    default Codec<List<A>> listOf() {
        Codec<A> self = this;
        return new Codec<>() {
            @Override
            public <T> DataResult<List<A>> parse(DynamicOps<T> ops, T input) {
                return ops.getStream(input).flatMap(stream -> {
                    List<A> result = new ArrayList<>();
                    for (T element : (Iterable<T>) stream::iterator) {
                        DataResult<A> item = self.parse(ops, element);
                        // In this stub the first element that fails stops decoding and returns
                        // only that element's message. DataFixerUpper's list codec keeps going and
                        // reports a partial result with the elements that did decode.
                        if (item.error().isPresent()) return DataResult.error(() -> item.error().get().message());
                        result.add(item.result().orElse(null));
                    }
                    return DataResult.success(result);
                });
            }

            @Override
            public <T> DataResult<T> encodeStart(DynamicOps<T> ops, List<A> value) {
                List<T> elements = new ArrayList<>();
                for (A a : value) {
                    DataResult<T> item = self.encodeStart(ops, a);
                    if (item.error().isPresent()) return item;
                    elements.add(item.result().orElse(null));
                }
                return DataResult.success(ops.createList(elements.stream()));
            }
        };
    }

    /** A codec for E written as a map with a "type" entry (this codec's value, got from E by typeFunction) and the fields of E's own codec. */
    @SuppressWarnings("unchecked")
    default <E> Codec<E> dispatch(Function<? super E, ? extends A> typeFunction, Function<? super A, ? extends Codec<? extends E>> codecFunction) {
        Codec<A> self = this;
        return new Codec<>() {
            @Override
            public <T> DataResult<E> parse(DynamicOps<T> ops, T input) {
                // Here every element codec decodes the whole input, "type" entry included.
                // DataFixerUpper does this only for map codecs and nests any other codec's value
                // under a "value" key.
                return ops.get(input, "type").flatMap(type -> self.parse(ops, type))
                        .flatMap(a -> ((Codec<E>) codecFunction.apply(a)).parse(ops, input));
            }

            @Override
            public <T> DataResult<T> encodeStart(DynamicOps<T> ops, E value) {
                A type = typeFunction.apply(value);
                Codec<E> codec = (Codec<E>) codecFunction.apply(type);
                return codec.encodeStart(ops, value).flatMap(body -> self.encodeStart(ops, type)
                        .flatMap(t -> ops.mergeToMap(body, ops.createString("type"), t)));
            }
        };
    }

    static <A> Codec<A> unit(A value) { return unit(() -> value); }

    /** A codec of no fields: decoding any map gives the supplied value, encoding gives an empty map. */
    static <A> Codec<A> unit(Supplier<A> value) {
        return new Codec<>() {
            @Override
            public <T> DataResult<A> parse(DynamicOps<T> ops, T input) { return DataResult.success(value.get()); }

            @Override
            public <T> DataResult<T> encodeStart(DynamicOps<T> ops, A a) { return DataResult.success(ops.emptyMap()); }
        };
    }

    Codec<Float> FLOAT = new Primitive<>(Primitive.Kind.FLOAT);
    Codec<Double> DOUBLE = new Primitive<>(Primitive.Kind.DOUBLE);
    Codec<Integer> INT = new Primitive<>(Primitive.Kind.INT);
    Codec<Boolean> BOOL = new Primitive<>(Primitive.Kind.BOOL);
    Codec<String> STRING = new Primitive<>(Primitive.Kind.STRING);

    /** The primitive codecs above. */
    final class Primitive<A> implements Codec<A> {
        enum Kind { FLOAT, DOUBLE, INT, BOOL, STRING }

        private final Kind kind;

        private Primitive(Kind kind) { this.kind = kind; }

        @Override
        @SuppressWarnings("unchecked")
        public <T> DataResult<A> parse(DynamicOps<T> ops, T input) {
            return (DataResult<A>) switch (kind) {
                case FLOAT -> ops.getNumberValue(input).map(Number::floatValue);
                case DOUBLE -> ops.getNumberValue(input).map(Number::doubleValue);
                case INT -> ops.getNumberValue(input).map(Number::intValue);
                case BOOL -> ops.getBooleanValue(input);
                case STRING -> ops.getStringValue(input);
            };
        }

        @Override
        public <T> DataResult<T> encodeStart(DynamicOps<T> ops, A value) {
            return DataResult.success(switch (kind) {
                case FLOAT, DOUBLE, INT -> ops.createNumeric((Number) value);
                case BOOL -> ops.createBoolean((Boolean) value);
                case STRING -> ops.createString((String) value);
            });
        }

        @Override
        public String toString() { return kind.name(); }
    }
}
