// Stand-in for Minecraft 1.20.1's net.minecraft.nbt.DoubleTag: a double tag.
package net.minecraft.nbt;

/**
 * The int, short and byte getters truncate toward zero here, while Minecraft's double tag floors
 * them.
 */
public class DoubleTag extends NumericTag {
    private final double data;

    private DoubleTag(double data) {
        this.data = data;
    }

    public static DoubleTag m_128500_(double data) { return new DoubleTag(data); }

    @Override
    public byte m_7060_() { return 6; }

    @Override
    public Number m_8103_() { return data; }

    @Override
    public String toString() { return data + "d"; }
}
