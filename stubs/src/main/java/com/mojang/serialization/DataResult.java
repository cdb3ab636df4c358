// Stand-in for Mojang DataFixerUpper's com.mojang.serialization.DataResult: a decode/encode result, either a value or an error message.
package com.mojang.serialization;

import java.util.Optional;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Supplier;

public final class DataResult<R> {
    private final R value;
    private final Supplier<String> error;

    private DataResult(R value, Supplier<String> error) {
        this.value = value;
        this.error = error;
    }

    public static <R> DataResult<R> success(R value) { return new DataResult<>(value, null); }

    public static <R> DataResult<R> error(Supplier<String> message) { return new DataResult<>(null, message); }

    public Optional<R> result() { return error == null ? Optional.ofNullable(value) : Optional.empty(); }

    public Optional<PartialResult<R>> error() { return error == null ? Optional.empty() : Optional.of(new PartialResult<>(error.get())); }

    public <T> DataResult<T> map(Function<? super R, ? extends T> function) {
        return error == null ? success(function.apply(value)) : error(error);
    }

    public <T> DataResult<T> flatMap(Function<? super R, ? extends DataResult<T>> function) {
        return error == null ? function.apply(value) : error(error);
    }

    public Optional<R> resultOrPartial(Consumer<String> onError) {
        if (error != null) onError.accept(error.get());
        return result();
    }

    /**
     * allowPartial is ignored because no error in this stub carries a partial value, so an error
     * always throws. DataFixerUpper returns the partial value instead when allowPartial is true
     * and one is present.
     */
    public R getOrThrow(boolean allowPartial, Consumer<String> onError) {
        if (error == null) return value;
        String message = error.get();
        onError.accept(message);
        throw new RuntimeException(message);
    }

    @Override
    public String toString() { return error == null ? "DataResult.Success[" + value + "]" : "DataResult.Error['" + error.get() + "']"; }

    public static final class PartialResult<R> {
        private final String message;

        PartialResult(String message) { this.message = message; }

        public String message() { return message; }
    }
}
