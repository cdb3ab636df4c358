// Stand-in for Minecraft 1.20.1's net.minecraft.nbt.CompoundTag: a string-keyed map of tags.
package net.minecraft.nbt;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import javax.annotation.Nullable;

public class CompoundTag implements Tag {
    /**
     * Keys keep insertion order here, whereas Minecraft's CompoundTag uses a HashMap with no set
     * order.
     */
    private final Map<String, Tag> tags = new LinkedHashMap<>();

    @Override
    public byte m_7060_() { return 10; }

    @Override
    public CompoundTag m_6426_() {
        CompoundTag copy = new CompoundTag();
        tags.forEach((k, v) -> copy.tags.put(k, v.m_6426_()));
        return copy;
    }

    public Set<String> m_128431_() { return tags.keySet(); }

    public int m_128440_() { return tags.size(); }

    public boolean m_128456_() { return tags.isEmpty(); }

    @Nullable
    public Tag m_128365_(String key, Tag value) { return tags.put(key, value); }

    @Nullable
    public Tag m_128423_(String key) { return tags.get(key); }

    public byte m_128435_(String key) {
        Tag t = tags.get(key);
        return t == null ? 0 : t.m_7060_();
    }

    public boolean m_128441_(String key) { return tags.containsKey(key); }

    public boolean m_128425_(String key, int type) {
        int id = m_128435_(key);
        if (id == type) return true;
        return type == 99 && id >= 1 && id <= 6;
    }

    public void m_128473_(String key) { tags.remove(key); }

    public CompoundTag m_128391_(CompoundTag other) {
        other.tags.forEach((k, v) -> {
            if (v instanceof CompoundTag c && tags.get(k) instanceof CompoundTag mine) mine.m_128391_(c);
            else tags.put(k, v.m_6426_());
        });
        return this;
    }

    public void m_128344_(String key, byte v) { tags.put(key, ByteTag.m_128266_(v)); }

    public void m_128376_(String key, short v) { tags.put(key, ShortTag.m_129258_(v)); }

    public void m_128405_(String key, int v) { tags.put(key, IntTag.m_128679_(v)); }

    public void m_128356_(String key, long v) { tags.put(key, LongTag.m_128882_(v)); }

    public void m_128350_(String key, float v) { tags.put(key, FloatTag.m_128566_(v)); }

    public void m_128347_(String key, double v) { tags.put(key, DoubleTag.m_128500_(v)); }

    public void m_128359_(String key, String v) { tags.put(key, StringTag.m_129297_(v)); }

    public void m_128379_(String key, boolean v) { tags.put(key, ByteTag.m_128273_(v)); }

    public void m_128385_(String key, int[] v) { tags.put(key, new IntArrayTag(v)); }

    public void m_128362_(String key, UUID id) {
        long m = id.getMostSignificantBits(), l = id.getLeastSignificantBits();
        tags.put(key, new IntArrayTag(new int[]{(int) (m >> 32), (int) m, (int) (l >> 32), (int) l}));
    }

    public boolean m_128403_(String key) {
        return tags.get(key) instanceof IntArrayTag t && t.m_128648_().length == 4;
    }

    public UUID m_128342_(String key) {
        int[] a = ((IntArrayTag) tags.get(key)).m_128648_();
        return new UUID((long) a[0] << 32 | (a[1] & 0xFFFFFFFFL), (long) a[2] << 32 | (a[3] & 0xFFFFFFFFL));
    }

    private NumericTag num(String key) { return tags.get(key) instanceof NumericTag n ? n : null; }

    public byte m_128445_(String key) { NumericTag n = num(key); return n == null ? 0 : n.m_7063_(); }

    public short m_128448_(String key) { NumericTag n = num(key); return n == null ? 0 : n.m_7053_(); }

    public int m_128451_(String key) { NumericTag n = num(key); return n == null ? 0 : n.m_7047_(); }

    public long m_128454_(String key) { NumericTag n = num(key); return n == null ? 0 : n.m_7046_(); }

    public float m_128457_(String key) { NumericTag n = num(key); return n == null ? 0 : n.m_7057_(); }

    public double m_128459_(String key) { NumericTag n = num(key); return n == null ? 0 : n.m_7061_(); }

    public boolean m_128471_(String key) { return m_128445_(key) != 0; }

    public String m_128461_(String key) { return tags.get(key) instanceof StringTag s ? s.m_7916_() : ""; }

    public int[] m_128465_(String key) { return tags.get(key) instanceof IntArrayTag t ? t.m_128648_() : new int[0]; }

    public CompoundTag m_128469_(String key) { return tags.get(key) instanceof CompoundTag c ? c : new CompoundTag(); }

    public ListTag m_128437_(String key, int elementType) {
        if (tags.get(key) instanceof ListTag l && (l.isEmpty() || l.m_7264_() == elementType)) return l;
        return new ListTag();
    }

    @Override
    public boolean equals(Object o) { return o instanceof CompoundTag c && c.tags.equals(tags); }

    @Override
    public int hashCode() { return tags.hashCode(); }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("{");
        // Keys print in insertion order, whereas Minecraft's text form sorts them alphabetically.
        tags.forEach((k, v) -> sb.append(sb.length() > 1 ? "," : "").append(k.matches("[A-Za-z0-9._+-]+") ? k : StringTag.quote(k)).append(':').append(v));
        return sb.append('}').toString();
    }
}
