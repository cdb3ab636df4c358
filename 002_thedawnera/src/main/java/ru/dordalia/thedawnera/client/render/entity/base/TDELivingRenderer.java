/*
 * Renders a mob with a model picked per call by one of two functions, chosen by m_6162_(), and
 * uses that model both for the texture and for placing living passengers after the inherited draw.
 * The two factories differ only in whether one function serves both ages. getModel runs the chosen
 * function anew each time, so the draw, the passenger pass and the texture lookup each ask it
 * separately.
 */
package ru.dordalia.thedawnera.client.render.entity.base;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.function.Function;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;

import ru.astemir.astemirlib.client.bedrock.animation.Animated;
import ru.astemir.astemirlib.client.bedrock.renderer.BedrockLivingRenderer;

/**
 * Draws a mob with the adult or baby model its functions pick, then lets that model place the
 * mob's living passengers.
 */
public class TDELivingRenderer<T extends LivingEntity & Animated> extends BedrockLivingRenderer<T> {

    /**
     * A null from either function is tolerated by the render and texture methods below.
     */
    private final Function<T, TDEEntityModel<T>> adultModel;
    private final Function<T, TDEEntityModel<T>> babyModel;

    public TDELivingRenderer(EntityRendererProvider.Context context, Function<T, TDEEntityModel<T>> adultModel, Function<T, TDEEntityModel<T>> babyModel, float shadowRadius, float shadowStrength) {
        super(context);
        this.adultModel = adultModel;
        this.babyModel = babyModel;
        // Shadow radius and strength passed in replace the inherited values.
        this.f_114477_ = shadowRadius;
        this.f_114478_ = shadowStrength;
    }

    /**
     * One model function for adults and babies alike.
     */
    public static <T extends LivingEntity & Animated> TDELivingRenderer<T> createDefaultRenderer(EntityRendererProvider.Context context, Function<T, TDEEntityModel<T>> model, float shadowRadius, float shadowStrength) {
        return new TDELivingRenderer<>(context, model, model, shadowRadius, shadowStrength);
    }

    /**
     * The baby function is used while m_6162_() is true.
     */
    public static <T extends LivingEntity & Animated> TDELivingRenderer<T> createRendererGendered(EntityRendererProvider.Context context, Function<T, TDEEntityModel<T>> adultModel, Function<T, TDEEntityModel<T>> babyModel, float shadowRadius, float shadowStrength) {
        return new TDELivingRenderer<>(context, adultModel, babyModel, shadowRadius, shadowStrength);
    }

    @Override
    public TDEEntityModel<T> getModel(T entity) {
        // With createDefaultRenderer both fields hold the same function, so age changes nothing;
        // with two separate functions a mob for which m_6162_() is true goes to babyModel.
        return entity.m_6162_() ? babyModel.apply(entity) : adultModel.apply(entity);
    }

    @Override
    public void m_7392_(T entity, float entityYaw, float partialTicks, PoseStack poseStack, MultiBufferSource bufferSource, int packedLight) {
        // The inherited draw runs first; the passenger pass is only reached after it returns.
        super.m_7392_(entity, entityYaw, partialTicks, poseStack, bufferSource, packedLight);
        TDEEntityModel<T> model = getModel(entity);
        if (model != null) {
            // Passengers that are not living entities are skipped.
            for (Entity passenger : entity.m_20197_()) {
                if (passenger instanceof LivingEntity livingPassenger) {
                    model.renderPassenger(entity, livingPassenger);
                }
            }
        }
    }

    @Override
    public ResourceLocation m_5478_(T entity) {
        TDEEntityModel<T> model = getModel(entity);
        // With no model there is no texture to name, so null is returned.
        return model != null ? model.getTexture(entity) : null;
    }
}
