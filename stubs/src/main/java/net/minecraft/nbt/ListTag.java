// Stand-in for Minecraft 1.20.1's net.minecraft.nbt.ListTag: a list of tags.
package net.minecraft.nbt;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

public class ListTag extends AbstractList<Tag> implements Tag {
    private final List<Tag> list = new ArrayList<>();

    @Override
    public byte m_7060_() { return 9; }

    public int m_7264_() { return list.isEmpty() ? 0 : list.get(0).m_7060_(); }

    @Override
    public Tag m_6426_() {
        ListTag copy = new ListTag();
        for (Tag t : list) copy.list.add(t.m_6426_());
        return copy;
    }

    @Override
    public Tag get(int i) { return list.get(i); }

    @Override
    public Tag set(int i, Tag t) { return list.set(i, t); }

    /**
     * Has no element-type check, unlike Minecraft, which throws when the tag's type differs from
     * the list's.
     */
    @Override
    public void add(int i, Tag t) { list.add(i, t); }

    @Override
    public Tag remove(int i) { return list.remove(i); }

    @Override
    public int size() { return list.size(); }

    public CompoundTag m_128728_(int i) {
        return i >= 0 && i < list.size() && list.get(i) instanceof CompoundTag c ? c : new CompoundTag();
    }

    /**
     * Converts any numeric tag; Minecraft's matching getters give zero unless the element is
     * exactly an int, float or double tag.
     */
    public int m_128763_(int i) {
        return i >= 0 && i < list.size() && list.get(i) instanceof NumericTag n ? n.m_7047_() : 0;
    }

    public float m_128775_(int i) {
        return i >= 0 && i < list.size() && list.get(i) instanceof NumericTag n ? n.m_7057_() : 0f;
    }

    public double m_128772_(int i) {
        return i >= 0 && i < list.size() && list.get(i) instanceof NumericTag n ? n.m_7061_() : 0.0;
    }

    public String m_128778_(int i) {
        return i >= 0 && i < list.size() ? list.get(i).m_7916_() : "";
    }

    @Override
    public String toString() { return list.toString(); }
}
