// Stand-in for Minecraft 1.20.1's net.minecraft.nbt.FloatTag: a float tag.
package net.minecraft.nbt;

/**
 * The int, short and byte getters truncate toward zero here, while Minecraft's float tag floors
 * them.
 */
public class FloatTag extends NumericTag {
    private final float data;

    private FloatTag(float data) {
        this.data = data;
    }

    public static FloatTag m_128566_(float data) { return new FloatTag(data); }

    @Override
    public byte m_7060_() { return 5; }

    @Override
    public Number m_8103_() { return data; }

    @Override
    public String toString() { return data + "f"; }
}
