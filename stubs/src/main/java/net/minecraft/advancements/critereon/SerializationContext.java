// Stand-in for Minecraft 1.20.1's net.minecraft.advancements.critereon.SerializationContext: context for writing conditions.
package net.minecraft.advancements.critereon;

public class SerializationContext {
    public static final SerializationContext f_64768_ = new SerializationContext();
}
