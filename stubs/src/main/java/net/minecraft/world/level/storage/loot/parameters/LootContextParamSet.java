// Stand-in for Minecraft 1.20.1's net.minecraft.world.level.storage.loot.parameters.LootContextParamSet: a loot table type.
package net.minecraft.world.level.storage.loot.parameters;

import net.minecraft.resources.ResourceLocation;

public class LootContextParamSet {
    private final ResourceLocation id;

    public LootContextParamSet(ResourceLocation id) {
        this.id = id;
    }

    public ResourceLocation id() { return id; }
}
