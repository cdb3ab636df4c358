// Stand-in for Minecraft 1.20.1's net.minecraft.nbt.ByteTag: a byte tag.
package net.minecraft.nbt;

public class ByteTag extends NumericTag {
    private final byte data;

    private ByteTag(byte data) {
        this.data = data;
    }

    /**
     * This makes a new tag on each call, whereas Minecraft caches one tag per value.
     */
    public static ByteTag m_128266_(byte data) { return new ByteTag(data); }

    public static ByteTag m_128273_(boolean b) { return new ByteTag((byte) (b ? 1 : 0)); }

    @Override
    public byte m_7060_() { return 1; }

    @Override
    public Number m_8103_() { return data; }

    @Override
    public String toString() { return data + "b"; }
}
