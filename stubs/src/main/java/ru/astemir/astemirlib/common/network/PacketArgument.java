// Replaces astemirlib's ru.astemir.astemirlib.common.network.PacketArgument (written from the mod's calls).
package ru.astemir.astemirlib.common.network;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.Vec3;

/**
 * One typed value carried by a level event. Numbers convert between each other; reading a value as
 * the wrong kind throws.
 */
public final class PacketArgument {
    public enum Type { INT, FLOAT, DOUBLE, BOOLEAN, ITEM_STACK, VEC3, NBT }

    private final Type type;
    private final Object value;

    private PacketArgument(Type type, Object value) {
        this.type = type;
        this.value = value;
    }

    public static PacketArgument valInt(int v) { return new PacketArgument(Type.INT, v); }
    public static PacketArgument valFloat(float v) { return new PacketArgument(Type.FLOAT, v); }
    public static PacketArgument valDouble(double v) { return new PacketArgument(Type.DOUBLE, v); }
    public static PacketArgument valBool(boolean v) { return new PacketArgument(Type.BOOLEAN, v); }
    public static PacketArgument valItemStack(ItemStack v) { return new PacketArgument(Type.ITEM_STACK, v); }
    public static PacketArgument valVec3(Vec3 v) { return new PacketArgument(Type.VEC3, v); }
    public static PacketArgument valNbt(CompoundTag v) { return new PacketArgument(Type.NBT, v); }

    private Number number() {
        if (value instanceof Number n) return n;
        throw new IllegalStateException("packet argument is " + type + ", not a number");
    }

    private <V> V as(Type expected, Class<V> cls) {
        if (type != expected) throw new IllegalStateException("packet argument is " + type + ", not " + expected);
        return cls.cast(value);
    }

    public int asInt() { return number().intValue(); }
    public float asFloat() { return number().floatValue(); }
    public double asDouble() { return number().doubleValue(); }
    public boolean asBoolean() { return as(Type.BOOLEAN, Boolean.class); }
    public ItemStack asItemStack() { return as(Type.ITEM_STACK, ItemStack.class); }
    public Vec3 asVec3() { return as(Type.VEC3, Vec3.class); }
    public CompoundTag asNBT() { return as(Type.NBT, CompoundTag.class); }

    @Override
    public String toString() {
        return type + ":" + value;
    }
}
