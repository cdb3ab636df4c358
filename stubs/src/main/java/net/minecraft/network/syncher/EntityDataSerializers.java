// Stand-in for Minecraft 1.20.1's net.minecraft.network.syncher.EntityDataSerializers: the built-in serializers and the id list.
package net.minecraft.network.syncher;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.Direction;

public class EntityDataSerializers {
    private static final List<EntityDataSerializer<?>> SERIALIZERS = new ArrayList<>();

    /**
     * Bytes are written as four-byte ints here, whereas Minecraft writes a single byte.
     */
    public static final EntityDataSerializer<Byte> f_135027_ = EntityDataSerializer.m_238095_((b, v) -> b.writeInt(v), b -> (byte) b.readInt());
    /**
     * Ints are a fixed four bytes here, whereas Minecraft uses a VarInt.
     */
    public static final EntityDataSerializer<Integer> f_135028_ = EntityDataSerializer.m_238095_((b, v) -> b.writeInt(v), b -> b.readInt());
    public static final EntityDataSerializer<Float> f_135029_ = EntityDataSerializer.m_238095_((b, v) -> b.writeFloat(v), b -> b.readFloat());
    public static final EntityDataSerializer<Boolean> f_135035_ = EntityDataSerializer.m_238095_((b, v) -> b.writeBoolean(v), b -> b.readBoolean());
    public static final EntityDataSerializer<Direction> f_135040_ = EntityDataSerializer.m_238090_(Direction.class);

    static {
        m_135050_(f_135027_);
        m_135050_(f_135028_);
        m_135050_(f_135029_);
        m_135050_(f_135035_);
        m_135050_(f_135040_);
    }

    public static void m_135050_(EntityDataSerializer<?> serializer) {
        if (!SERIALIZERS.contains(serializer)) {
            SERIALIZERS.add(serializer);
        }
    }

}
