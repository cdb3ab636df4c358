/*
 * Renders entities whose model comes from getModel, and draws nothing when it returns null. Each
 * call keeps its transforms local on the pose stack and orients and flips the model. It then works
 * out visibility, invisibility alpha and glow, and passes the render type and colour the model
 * chooses to the model's final render.
 */
package ru.dordalia.thedawnera.client.render;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;

import ru.astemir.astemirlib.client.bedrock.animation.Animated;
import ru.astemir.astemirlib.client.bedrock.model.BedrockEntityModel;
import ru.astemir.astemirlib.client.bedrock.renderer.BaseEntityRenderer;
import ru.astemir.astemirlib.common.math.Color;

public abstract class BedrockEntityRenderer<T extends Entity & Animated> extends EntityRenderer<T> implements BaseEntityRenderer<T, BedrockEntityModel<T>> {
    public BedrockEntityRenderer(EntityRendererProvider.Context context) {
        super(context);
    }

    @Override
    public void m_7392_(T entity, float p_114486_, float partialTicks, PoseStack stack, MultiBufferSource source, int light) {
        var model = getModel(entity);
        if (model != null) {
            Minecraft mc = Minecraft.m_91087_();
            // Everything between this push and the pop below stays local to this entity.
            stack.m_85836_();
            // Rotation is set up before the flips and scaling after them, so the two hooks work in
            // different frames. Swapping them would change which way the model faces and how it is
            // sized.
            setupRotation(entity, model, stack, 0, partialTicks);
            stack.m_252781_(Axis.f_252529_.m_252977_(180));
            stack.m_252781_(Axis.f_252436_.m_252977_(180));
            stack.m_85841_(-1, -1, 1);
            setupScale(entity, model, stack, partialTicks);

            // bodyVisible holds the negation of m_20145_, so translucent can only be true when
            // m_20145_ is true.
            boolean bodyVisible = !entity.m_20145_();
            boolean translucent = !bodyVisible && !entity.m_20177_(mc.f_91074_);
            boolean glowing = mc.m_91314_(entity);
            // The model picks the render type from these three flags; a null result means nothing
            // is drawn this frame.
            RenderType entityRenderType = model.getEntityRenderType(entity, bodyVisible, translucent, glowing);

            if (entityRenderType != null) {
                Color color = model.getColor(entity);
                // Only the translucent case replaces alpha, using the model's invisibility alpha.
                // The model's colour object is changed in place.
                color.alpha(translucent ? model.getInvisibilityAlpha(entity) : color.a);
                model.renderFinal(model, entity, stack, source, light, OverlayTexture.f_118083_, color);
            }
            stack.m_85849_();
        }
    }

    /**
     * Returns false for every entity.
     */
    @Deprecated
    @Override
    protected boolean m_6512_(T pEntity) {
        return false;
    }

    @Override
    public ResourceLocation m_5478_(T entity) {
        // With no model there is no texture either, and null is returned.
        var model = getModel(entity);
        if (model != null){
            return model.getTexture(entity);
        }
        return null;
    }
}
