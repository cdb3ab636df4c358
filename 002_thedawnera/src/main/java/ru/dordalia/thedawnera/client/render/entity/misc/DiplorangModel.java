/*
 * Renders the thrown diplorang projectile with one Bedrock geometry and one fixed texture.
 * createRenderer builds a single model and wraps it in an anonymous BedrockEntityRenderer that
 * returns that model for every entity and orients the pose stack before drawing. renderFinal then
 * draws the root part into a vertex consumer chosen from the render type, the texture and the
 * entity's isFoil flag. The constructor passes null for the animations and animate is empty, so
 * all visible motion comes from setupRotation.
 */
package ru.dordalia.thedawnera.client.render.entity.misc;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;

import ru.astemir.astemirlib.client.bedrock.animation.data.Animator;
import ru.astemir.astemirlib.client.bedrock.model.BedrockEntityModel;
import ru.astemir.astemirlib.client.bedrock.model.BedrockModel;
import ru.astemir.astemirlib.client.bedrock.renderer.EntityRenderData;
import ru.astemir.astemirlib.common.math.Color;
import ru.dordalia.thedawnera.client.render.BedrockEntityRenderer;
import ru.dordalia.thedawnera.client.render.entity.base.TDEEntityModel;
import ru.dordalia.thedawnera.common.entity.content.projectile.EntityThrownDiplorang;

public class DiplorangModel extends BedrockEntityModel<EntityThrownDiplorang> {

    /**
     * Shared by every instance; getTexture ignores its argument and always returns this.
     */
    private static final ResourceLocation texture = TDEEntityModel.textureLocation("diplorang","diplorang.png");

    public DiplorangModel() {
        super(TDEEntityModel.modelLocation("diplorang","geo.json"), null);
    }

    @Override
    public void renderFinal(BedrockModel model, EntityThrownDiplorang object, PoseStack poseStack, MultiBufferSource bufferSource, int packedLight, int packedOverlay, Color color) {
        // The buffer is looked up from this entity's render type and texture together with
        // isFoil(), so the foil flag decides which consumer the root part draws into.
        VertexConsumer vertexconsumer = ItemRenderer.m_115222_(bufferSource, this.getRenderType(object, this.getTexture(object)), true, object.isFoil());
        getRoot().renderFinal(model,object,poseStack,vertexconsumer,bufferSource,packedLight,packedOverlay,color);
    }

    @Override
    public ResourceLocation getTexture(EntityThrownDiplorang entityThrownDiplorang) {
        return texture;
    }

    public static BedrockEntityRenderer<EntityThrownDiplorang> createRenderer(EntityRendererProvider.Context context){
        // Built once per createRenderer call and returned by getModel for every diplorang that
        // renderer draws.
        DiplorangModel diplorangModel = new DiplorangModel();
        return new BedrockEntityRenderer<>(context) {
            @Override
            public BedrockEntityModel<EntityThrownDiplorang> getModel(EntityThrownDiplorang entity) {
                return diplorangModel;
            }

            @Override
            public void setupRotation(EntityThrownDiplorang entity, BedrockEntityModel<EntityThrownDiplorang> model, PoseStack poseStack, float bodyRotation, float partialTick) {
                EntityRenderData renderData = EntityRenderData.prepare(entity, partialTick);
                // Three rotations are applied in this order on the same pose stack: an angle from
                // partialTick, f_19859_ and m_146908_() minus 90, then the pitch from renderData,
                // then the spin below; each later rotation acts in the frame left by the earlier
                // ones.
                poseStack.m_252781_(Axis.f_252436_.m_252977_(Mth.m_14179_(partialTick, entity.f_19859_, entity.m_146908_()) - 90.0F));
                poseStack.m_252781_(Axis.f_252403_.m_252977_(renderData.entityPitch));
                // The spin is ageInTicks * 40 only while isFlying(); at ageInTicks 4.5 it is 180
                // and at 9 it is 360, and once isFlying() is false it adds 0, leaving only the
                // first two rotations.
                poseStack.m_252781_(Axis.f_252436_.m_252977_(entity.isFlying() ? renderData.ageInTicks * 40 : 0));
            }
        };
    }

    @Override
    public void animate(Animator animator, EntityThrownDiplorang entity, EntityRenderData renderData) {

    }
}
