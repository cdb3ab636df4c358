/*
 * Draws the thrown diplorang projectile from a Bedrock geometry file with one fixed texture and no
 * animation. createRenderer builds one model and hands it to an anonymous BedrockEntityRenderer.
 * That renderer's setupRotation tilts the pose by the entity's interpolated pitch and adds a spin
 * that runs only while isFlying() is true. renderFinal gets a vertex consumer from ItemRenderer
 * using the entity's isFoil() flag, then passes drawing of the bone tree to the root part.
 */
package ru.dordalia.thedawnera.client.render.entity.misc;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.resources.ResourceLocation;

import ru.astemir.astemirlib.client.bedrock.animation.data.Animator;
import ru.astemir.astemirlib.client.bedrock.model.BedrockEntityModel;
import ru.astemir.astemirlib.client.bedrock.model.BedrockModel;
import ru.astemir.astemirlib.client.bedrock.renderer.EntityRenderData;
import ru.astemir.astemirlib.common.math.Color;
import ru.dordalia.thedawnera.client.render.BedrockEntityRenderer;
import ru.dordalia.thedawnera.client.render.entity.TDEEntityModel;
import ru.dordalia.thedawnera.common.entity.entity.projectile.EntityThrownDiplorang;

public class DiplorangModel extends BedrockEntityModel<EntityThrownDiplorang> {
    /**
     * One texture shared by every diplorang; getTexture returns it whatever the entity's state.
     */
    private static final ResourceLocation texture =TDEEntityModel.textureLocation("diplorang","diplorang.png");

    public DiplorangModel() {
        // The second argument is null and animate below is empty, so this model drives no
        // animation of its own.
        super(TDEEntityModel.modelLocation("diplorang","geo.json"), null);
    }


    @Override
    public void renderFinal(BedrockModel pModel, EntityThrownDiplorang pObject, PoseStack pPoseStack, MultiBufferSource pBufferSource, int pPackedLight, int pPackedOverlay, Color color) {
        // The consumer is built from this model's render type and texture, with the entity's
        // isFoil() result passed in, so the glint state follows each thrown entity rather than a
        // fixed value.
        VertexConsumer vertexconsumer = ItemRenderer.m_115222_(pBufferSource, getRenderType(pObject,getTexture(pObject)), true, pObject.isFoil());
        // The root part draws the whole tree into that single consumer, with the caller's light
        // and overlay values and colour.
        getRoot().renderFinal(pModel, pObject, pPoseStack, vertexconsumer, pBufferSource, pPackedLight, pPackedOverlay, color);
    }

    @Override
    public ResourceLocation getTexture(EntityThrownDiplorang entityThrownDiplorang) {
        return texture;
    }

    /**
     * Left empty, so the geometry is drawn in its loaded pose and only the renderer's rotations
     * move it.
     */
    @Override
    public void animate(Animator animator, EntityThrownDiplorang entityThrownDiplorang, EntityRenderData entityRenderData) {

    }

    public static BedrockEntityRenderer<EntityThrownDiplorang> createRenderer(EntityRendererProvider.Context context){
        // Created once per createRenderer call and captured by the anonymous renderer, so every
        // entity that renderer draws shares this one model instance.
        final DiplorangModel DIPLORANG_MODEL = new DiplorangModel();
        return new BedrockEntityRenderer<EntityThrownDiplorang>(context){
            @Override
            public BedrockEntityModel<EntityThrownDiplorang> getModel(EntityThrownDiplorang o) {
                return DIPLORANG_MODEL;
            }

            @Override
            public void setupRotation(EntityThrownDiplorang ageable, BedrockEntityModel<EntityThrownDiplorang> model, PoseStack poseStack, float bodyRotation, float partialTick) {
                // Interpolates the entity's angles and age for this frame from partialTick.
                EntityRenderData renderData = EntityRenderData.prepare(ageable,partialTick);
                // The same pitch is applied about two different axes in turn; pose-stack rotations
                // compose in order, so swapping these lines changes the result.
                poseStack.m_252781_(Axis.f_252529_.m_252977_(renderData.entityPitch));
                poseStack.m_252781_(Axis.f_252403_.m_252977_(renderData.entityPitch));
                // The spin angle is ageInTicks*40, so at 9 ticks the value passed is 360. When
                // isFlying() is false it is 0, so a landed diplorang keeps its last pitch but
                // stops spinning.
                poseStack.m_252781_(Axis.f_252436_.m_252977_(ageable.isFlying() ? renderData.ageInTicks*40 : 0));
            }
        };
    }
}
