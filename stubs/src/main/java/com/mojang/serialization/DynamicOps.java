// Stand-in for Mojang DataFixerUpper's com.mojang.serialization.DynamicOps: how to read and build one serialized format (see JsonOps).
package com.mojang.serialization;

import java.util.stream.Stream;

public interface DynamicOps<T> {
    T empty();

    T createNumeric(Number value);

    T createString(String value);

    T createBoolean(boolean value);

    DataResult<Number> getNumberValue(T input);

    DataResult<String> getStringValue(T input);

    DataResult<Boolean> getBooleanValue(T input);

    T createList(Stream<T> input);

    DataResult<Stream<T>> getStream(T input);

    T emptyMap();

    /** A copy of the map with the key (a string value) set. */
    DataResult<T> mergeToMap(T map, T key, T value);

    DataResult<T> get(T input, String key);
}
