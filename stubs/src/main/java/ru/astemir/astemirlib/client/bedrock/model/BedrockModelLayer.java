// Replaces astemirlib's ru.astemir.astemirlib.client.bedrock.model.BedrockModelLayer (written from the mod's calls).
package ru.astemir.astemirlib.client.bedrock.model;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;

import ru.astemir.astemirlib.client.bedrock.animation.Animated;

/**
 * An extra pass a BedrockEntityModel runs after itself for each rendered object. By default it uses
 * the model's texture and render type; renderModel runs the model's bones again with the layer's.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public abstract class BedrockModelLayer<T extends Animated> {
    private final BedrockEntityModel model;

    public BedrockModelLayer(BedrockEntityModel model) {
        this.model = model;
    }

    public BedrockEntityModel getModel() {
        return model;
    }

    public abstract void render(T object, PoseStack poseStack, MultiBufferSource bufferSource, int packedLight, int packedOverlay);

    public ResourceLocation getTexture(T object) {
        return model.getTexture((Entity) object);
    }

    public RenderType getRenderType(T object, ResourceLocation texture) {
        return model.getRenderType((Entity) object, texture);
    }

    /** Runs the model's bones again with this layer's texture and render type. */
    public void renderModel(T object, PoseStack poseStack, MultiBufferSource bufferSource, int packedLight, int packedOverlay) {
        VertexConsumer buffer = bufferSource.m_6299_(getRenderType(object, getTexture(object)));
        model.getRoot().renderFinal(model, object, poseStack, buffer, bufferSource, packedLight, packedOverlay, model.getColor((Entity) object));
    }

    /** Draws an item at the pose; drawing does nothing here. */
    public void renderItem(LivingEntity entity, ItemStack itemStack, ItemDisplayContext context, PoseStack poseStack, MultiBufferSource bufferSource, int packedLight) {
    }
}
