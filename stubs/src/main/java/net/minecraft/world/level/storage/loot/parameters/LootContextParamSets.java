// Stand-in for Minecraft 1.20.1's net.minecraft.world.level.storage.loot.parameters.LootContextParamSets: loot table types.
package net.minecraft.world.level.storage.loot.parameters;

import net.minecraft.resources.ResourceLocation;

/**
 * These sets keep only an id; the game's sets also list their required parameters.
 */
public class LootContextParamSets {
    public static final LootContextParamSet f_81410_ = new LootContextParamSet(new ResourceLocation("empty"));
    public static final LootContextParamSet f_81415_ = new LootContextParamSet(new ResourceLocation("entity"));
    public static final LootContextParamSet f_81421_ = new LootContextParamSet(new ResourceLocation("block"));
}
