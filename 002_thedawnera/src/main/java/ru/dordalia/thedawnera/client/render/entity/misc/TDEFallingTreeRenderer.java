/*
 * Draws a falling tree entity as a group of block models that tip over together. The render method
 * applies two rotations, one from partialTick with f_19859_ and f_19857_ and one from
 * treeFallDegree at partialTick, and then calls renderBlock for each node, so every block shares
 * them. renderBlock places a node at its offset from the entity and tesselates its block state's
 * baked model once per render type the model reports.
 */
package ru.dordalia.thedawnera.client.render.entity.misc;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.block.BlockRenderDispatcher;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.client.renderer.texture.TextureAtlas;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.RenderShape;
import net.minecraftforge.client.model.data.ModelData;

import ru.dordalia.thedawnera.common.entity.content.misc.EntityFallingTree;

public class TDEFallingTreeRenderer extends EntityRenderer<EntityFallingTree> {

    public TDEFallingTreeRenderer(EntityRendererProvider.Context context) {
        super(context);
    }

    @Override
    public void m_7392_(EntityFallingTree tree, float entityYaw, float partialTick, PoseStack poseStack, MultiBufferSource bufferSource, int packedLight) {
        // The super call runs before the rotations are applied, so anything it draws is not tilted
        // with the tree.
        super.m_7392_(tree, entityYaw, partialTick, poseStack, bufferSource, packedLight);
        poseStack.m_85836_();
        // First the entity-level angle from f_19859_ and f_19857_ at partialTick, then the fall
        // angle; every node below is drawn inside both.
        poseStack.m_252781_(Axis.f_252436_.m_252977_(Mth.m_14179_(partialTick, tree.f_19859_, tree.f_19857_)));
        poseStack.m_252781_(Axis.f_252529_.m_252977_(tree.treeFallDegree.get(partialTick).floatValue()));
        for (EntityFallingTree.Node node: tree.getNodes()) {
            renderBlock(tree,node,poseStack,bufferSource);
        }
        poseStack.m_85849_();
    }

    public void renderBlock(EntityFallingTree tree, EntityFallingTree.Node node, PoseStack matrixStack, MultiBufferSource buffer) {
        // Only states whose shape is RenderShape.MODEL are drawn; any other shape skips the node
        // entirely.
        if (node.getBlockState().m_60799_() == RenderShape.MODEL && node.getBlockState().m_60799_() != RenderShape.INVISIBLE) {
            matrixStack.m_85836_();
            // The -0.5 on x and z is added to the node offset; for an offset of (1, 2, 0) the
            // translation is (0.5, 2, -0.5).
            matrixStack.m_85837_(-0.5 + node.getOffset().m_123341_(), node.getOffset().m_123342_(), -0.5 + node.getOffset().m_123343_());
            BlockRenderDispatcher blockrendererdispatcher = Minecraft.m_91087_().m_91289_();

            // The world position is the entity's block coordinates plus the node offset; it seeds
            // the random sources through m_60726_ and is passed to tesselateBlock.
            BlockPos blockpos = new BlockPos(tree.m_146903_() + node.getOffset().m_123341_(), tree.m_146904_() + node.getOffset().m_123342_(), tree.m_146907_() + node.getOffset().m_123343_());
            BakedModel bakedmodel = blockrendererdispatcher.m_110910_(node.getBlockState());

            // Each render type reported for this state gets its own buffer from the source, so a
            // model with several types is tesselated once per type.
            for (RenderType renderType : bakedmodel.getRenderTypes(node.getBlockState(), RandomSource.m_216335_(node.getBlockState().m_60726_(blockpos)), ModelData.EMPTY)) {
                Minecraft.m_91087_().m_91289_().m_110937_().tesselateBlock(tree.m_9236_(), bakedmodel, node.getBlockState(), blockpos, matrixStack, buffer.m_6299_(renderType), false, RandomSource.m_216327_(), node.getBlockState().m_60726_(blockpos), OverlayTexture.f_118083_, ModelData.EMPTY, renderType);
            }
            matrixStack.m_85849_();
        }
    }

    @Override
    public ResourceLocation m_5478_(EntityFallingTree tree) {
        return TextureAtlas.f_118259_;
    }
}
