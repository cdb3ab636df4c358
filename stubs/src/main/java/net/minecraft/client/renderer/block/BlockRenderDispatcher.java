// Stand-in for Minecraft 1.20.1's net.minecraft.client.renderer.block.BlockRenderDispatcher: block models and the block tesselator.
package net.minecraft.client.renderer.block;

import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.client.resources.model.ModelManager;
import net.minecraft.client.resources.model.ModelResourceLocation;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.level.block.state.BlockState;

public class BlockRenderDispatcher {
    private final ModelManager modelManager;
    private final ModelBlockRenderer modelRenderer = new ModelBlockRenderer();

    public BlockRenderDispatcher(ModelManager modelManager) {
        this.modelManager = modelManager;
    }

    /** getBlockModel: the block's model, named after the block */
    public BakedModel m_110910_(BlockState state) {
        return modelManager.m_119422_(new ModelResourceLocation(BuiltInRegistries.f_256975_.m_7981_(state.m_60734_()), ""));
    }

    /** getModelRenderer */
    public ModelBlockRenderer m_110937_() { return modelRenderer; }
}
