// Replaces astemirlib's ru.astemir.astemirlib.client.bedrock.renderer.BaseEntityRenderer (written from the mod's calls).
package ru.astemir.astemirlib.client.bedrock.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import net.minecraft.world.entity.Entity;

import ru.astemir.astemirlib.client.bedrock.animation.Animated;
import ru.astemir.astemirlib.client.bedrock.model.BedrockEntityModel;

/** A renderer that draws entities with a Bedrock model chosen per entity. */
public interface BaseEntityRenderer<T extends Entity & Animated, M extends BedrockEntityModel<T>> {
    M getModel(T entity);

    /** Turns the pose to the body's yaw. */
    default void setupRotation(T entity, M model, PoseStack poseStack, float bodyRotation, float partialTick) {
        poseStack.m_252781_(Axis.f_252436_.m_252977_(180f - bodyRotation));
    }

    default void setupScale(T entity, M model, PoseStack poseStack, float partialTick) {
    }
}
