// Stand-in for Minecraft 1.20.1's net.minecraft.nbt.LongTag: a long tag.
package net.minecraft.nbt;

public class LongTag extends NumericTag {
    private final long data;

    private LongTag(long data) {
        this.data = data;
    }

    /**
     * Always allocates a new tag, while Minecraft reuses cached tags for small values.
     */
    public static LongTag m_128882_(long data) { return new LongTag(data); }

    @Override
    public byte m_7060_() { return 4; }

    @Override
    public Number m_8103_() { return data; }

    @Override
    public String toString() { return data + "L"; }
}
