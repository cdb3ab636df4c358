// Stand-in for Minecraft 1.20.1's net.minecraft.nbt.StringTag: a string tag.
package net.minecraft.nbt;

public class StringTag implements Tag {
    private final String data;

    private StringTag(String data) {
        this.data = data;
    }

    public static StringTag m_129297_(String data) { return new StringTag(data); }

    @Override
    public byte m_7060_() { return 8; }

    @Override
    public Tag m_6426_() { return this; }

    @Override
    public String m_7916_() { return data; }

    @Override
    public boolean equals(Object o) { return o instanceof StringTag s && s.data.equals(data); }

    @Override
    public int hashCode() { return data.hashCode(); }

    @Override
    public String toString() { return quote(data); }

    /**
     * Always uses double quotes; Minecraft picks single quotes when a double quote comes first in
     * the text.
     */
    static String quote(String s) { return '"' + s.replace("\\", "\\\\").replace("\"", "\\\"") + '"'; }
}
