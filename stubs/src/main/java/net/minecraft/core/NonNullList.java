// Stand-in for Minecraft 1.20.1's net.minecraft.core.NonNullList: a list that refuses nulls (fixed-size when made with a default).
package net.minecraft.core;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

public class NonNullList<E> extends AbstractList<E> {
    private final List<E> list;
    private final E defaultValue;

    protected NonNullList(List<E> list, E defaultValue) {
        this.list = list;
        this.defaultValue = defaultValue;
    }

    public static <E> NonNullList<E> m_122779_() { return new NonNullList<>(new ArrayList<>(), null); }

    @SuppressWarnings("unchecked")
    public static <E> NonNullList<E> m_122780_(int size, E fill) {
        Object[] a = new Object[size];
        Arrays.fill(a, Objects.requireNonNull(fill));
        return new NonNullList<>(Arrays.asList((E[]) a), fill);
    }

    @SafeVarargs
    public static <E> NonNullList<E> m_122783_(E fill, E... values) { return new NonNullList<>(Arrays.asList(values), fill); }

    public E get(int i) { return list.get(i); }

    public E set(int i, E e) { return list.set(i, Objects.requireNonNull(e)); }

    public void add(int i, E e) { list.add(i, Objects.requireNonNull(e)); }

    public E remove(int i) { return list.remove(i); }

    public int size() { return list.size(); }

    public void clear() {
        if (defaultValue == null) super.clear();
        else for (int i = 0; i < size(); i++) set(i, defaultValue);
    }
}
