// Stand-in for Minecraft 1.20.1's net.minecraft.advancements.critereon.DeserializationContext: context for reading the
// conditions of one advancement.
package net.minecraft.advancements.critereon;

import net.minecraft.resources.ResourceLocation;

public class DeserializationContext {
    private final ResourceLocation id;

    public DeserializationContext(ResourceLocation id) {
        this.id = id;
    }

    public ResourceLocation m_25873_() { return id; }
}
