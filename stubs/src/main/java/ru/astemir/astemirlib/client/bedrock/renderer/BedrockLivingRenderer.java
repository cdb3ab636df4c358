// Replaces astemirlib's ru.astemir.astemirlib.client.bedrock.renderer.BedrockLivingRenderer (written from the mod's calls).
package ru.astemir.astemirlib.client.bedrock.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.common.MinecraftForge;

import ru.astemir.astemirlib.client.DeferredEntityRenderer;
import ru.astemir.astemirlib.client.bedrock.animation.Animated;
import ru.astemir.astemirlib.client.bedrock.model.BedrockEntityModel;
import ru.astemir.astemirlib.client.event.LivingRenderSetupEvent;
import ru.astemir.astemirlib.common.math.Color;

/**
 * Draws living entities with their Bedrock model: animate, rotate (posting
 * LivingRenderSetupEvent.Rotation.Pre first; a cancelled event skips the renderer's rotation), scale,
 * then the model's final pass. A passenger with a seat from DeferredEntityRenderer is placed there.
 */
public abstract class BedrockLivingRenderer<T extends Entity & Animated> extends EntityRenderer<T> implements BaseEntityRenderer<T, BedrockEntityModel<T>> {

    protected BedrockLivingRenderer(EntityRendererProvider.Context context) {
        super(context);
    }

    @Override
    public void m_7392_(T entity, float entityYaw, float partialTicks, PoseStack poseStack, MultiBufferSource bufferSource, int packedLight) {
        BedrockEntityModel<T> model = getModel(entity);
        if (model == null) {
            return;
        }
        EntityRenderData renderData = EntityRenderData.prepare(entity, partialTicks);
        model.animate(entity.getOrCreateAnimator(model), entity, renderData);

        poseStack.m_85836_();
        if (DeferredEntityRenderer.prepare(entity, poseStack, partialTicks)) {
            DeferredEntityRenderer.Seat seat = DeferredEntityRenderer.getSeat(entity.m_20148_());
            poseStack.m_85850_().m_252922_().set(seat.pose().m_252922_());
            poseStack.m_85850_().m_252943_().set(seat.pose().m_252943_());
            poseStack.m_252781_(Axis.f_252436_.m_252977_(seat.yRot()));
        }
        boolean rotate = true;
        if (entity instanceof LivingEntity living) {
            rotate = !MinecraftForge.EVENT_BUS.post(new LivingRenderSetupEvent.Rotation.Pre(living, poseStack, renderData.bodyYaw, partialTicks));
        }
        if (rotate) {
            setupRotation(entity, model, poseStack, renderData.bodyYaw, partialTicks);
        }
        poseStack.m_252781_(Axis.f_252529_.m_252977_(180));
        poseStack.m_252781_(Axis.f_252436_.m_252977_(180));
        poseStack.m_85841_(-1, -1, 1);
        setupScale(entity, model, poseStack, partialTicks);

        Minecraft mc = Minecraft.m_91087_();
        boolean bodyVisible = !entity.m_20145_();
        boolean translucent = !bodyVisible && mc != null && mc.f_91074_ != null && !entity.m_20177_(mc.f_91074_);
        boolean glowing = mc != null && mc.m_91314_(entity);
        RenderType renderType = model.getEntityRenderType(entity, bodyVisible, translucent, glowing);
        if (renderType != null) {
            Color color = model.getColor(entity);
            if (translucent) {
                color = color.alpha(model.getInvisibilityAlpha(entity));
            }
            model.renderFinal(model, entity, poseStack, bufferSource, packedLight, OverlayTexture.f_118083_, color);
        }
        poseStack.m_85849_();
        super.m_7392_(entity, entityYaw, partialTicks, poseStack, bufferSource, packedLight);
    }
}
