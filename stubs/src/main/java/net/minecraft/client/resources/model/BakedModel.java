// Stand-in for Minecraft 1.20.1's net.minecraft.client.resources.model.BakedModel: a model known by its id (no quads).
package net.minecraft.client.resources.model;

import java.util.List;

import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.client.model.data.ModelData;

public interface BakedModel {
    /** The id the model was loaded under. */
    ResourceLocation id();

    /** Forge: getRenderTypes (block models draw as solid) */
    default List<RenderType> getRenderTypes(BlockState state, RandomSource random, ModelData data) {
        return List.of(RenderType.m_110451_());
    }
}
