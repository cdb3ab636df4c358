// Replaces astemirlib's ru.astemir.astemirlib.common.misc.ValueHolder (written from the mod's calls).
package ru.astemir.astemirlib.common.misc;

/** Holds one value, or none. */
public class ValueHolder<T> {
    private T value;

    public ValueHolder(T value) {
        this.value = value;
    }

    public boolean isEmpty() {
        return value == null;
    }

    public T get() {
        return value;
    }
}
