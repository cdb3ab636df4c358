// Stand-in for Minecraft 1.20.1's net.minecraft.network.FriendlyByteBuf: a growable byte buffer (no netty).
package net.minecraft.network;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

import net.minecraft.resources.ResourceLocation;

public class FriendlyByteBuf {
    private ByteBuffer data = ByteBuffer.allocate(64);
    private int readIndex;

    private void ensure(int n) {
        if (data.remaining() < n) {
            ByteBuffer bigger = ByteBuffer.allocate(Math.max(data.capacity() * 2, data.position() + n));
            data.flip();
            bigger.put(data);
            data = bigger;
        }
    }

    public FriendlyByteBuf writeInt(int v) { ensure(4); data.putInt(v); return this; }

    /**
     * Reading past the written data gives zeros while capacity allows, whereas netty's buffer
     * throws.
     */
    public int readInt() { int v = data.getInt(readIndex); readIndex += 4; return v; }

    public FriendlyByteBuf writeFloat(float v) { ensure(4); data.putFloat(v); return this; }

    public float readFloat() { float v = data.getFloat(readIndex); readIndex += 4; return v; }

    public FriendlyByteBuf writeDouble(double v) { ensure(8); data.putDouble(v); return this; }

    public double readDouble() { double v = data.getDouble(readIndex); readIndex += 8; return v; }

    public FriendlyByteBuf writeBoolean(boolean v) { ensure(1); data.put((byte) (v ? 1 : 0)); return this; }

    public boolean readBoolean() { return data.get(readIndex++) != 0; }

    /**
     * The length prefix is a fixed four-byte int with no size limit; Minecraft writes a VarInt and
     * rejects strings over 32767 characters.
     */
    public FriendlyByteBuf m_130070_(String s) {
        byte[] b = s.getBytes(StandardCharsets.UTF_8);
        writeInt(b.length);
        ensure(b.length);
        data.put(b);
        return this;
    }

    public String m_130277_() {
        int n = readInt();
        byte[] b = new byte[n];
        data.get(readIndex, b);
        readIndex += n;
        return new String(b, StandardCharsets.UTF_8);
    }

    public FriendlyByteBuf m_130085_(ResourceLocation id) { return m_130070_(id.toString()); }

    public ResourceLocation m_130281_() { return new ResourceLocation(m_130277_()); }

    public int readableBytes() { return data.position() - readIndex; }

    @FunctionalInterface
    public interface Writer<T> extends java.util.function.BiConsumer<FriendlyByteBuf, T> {
    }

    @FunctionalInterface
    public interface Reader<T> extends java.util.function.Function<FriendlyByteBuf, T> {
    }
}
