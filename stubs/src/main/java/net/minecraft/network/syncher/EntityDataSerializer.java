// Stand-in for Minecraft 1.20.1's net.minecraft.network.syncher.EntityDataSerializer: writes/reads/copies one synched value.
package net.minecraft.network.syncher;

import net.minecraft.network.FriendlyByteBuf;

public interface EntityDataSerializer<T> {
    void m_6856_(FriendlyByteBuf buf, T value);

    T m_6709_(FriendlyByteBuf buf);

    default T m_7020_(T value) {
        return value;
    }

    default EntityDataAccessor<T> m_135021_(int id) {
        return new EntityDataAccessor<>(id, this);
    }

    static <T> EntityDataSerializer<T> m_238095_(FriendlyByteBuf.Writer<T> writer, FriendlyByteBuf.Reader<T> reader) {
        return new EntityDataSerializer<>() {
            @Override
            public void m_6856_(FriendlyByteBuf buf, T value) {
                writer.accept(buf, value);
            }

            @Override
            public T m_6709_(FriendlyByteBuf buf) {
                return reader.apply(buf);
            }
        };
    }

    static <E extends Enum<E>> EntityDataSerializer<E> m_238090_(Class<E> type) {
        // Writes the ordinal as a four-byte int, whereas Minecraft writes it as a VarInt.
        return m_238095_((buf, value) -> buf.writeInt(value.ordinal()), buf -> type.getEnumConstants()[buf.readInt()]);
    }
}
