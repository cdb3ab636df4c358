// Replaces astemirlib's ru.astemir.astemirlib.client.bedrock.renderer.AstemirRenderDispatcher (written from the mod's calls).
package ru.astemir.astemirlib.client.bedrock.renderer;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.world.entity.Entity;

/** Renders one entity through its registered renderer, without the game's checks around it. */
public final class AstemirRenderDispatcher {
    private static final AstemirRenderDispatcher INSTANCE = new AstemirRenderDispatcher();

    private AstemirRenderDispatcher() {}

    public static AstemirRenderDispatcher getInstance() {
        return INSTANCE;
    }

    /** Draws the entity at (x, y, z) relative to the pose; nothing when it has no renderer. */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public void _renderUnsafe(Entity entity, double x, double y, double z, float yaw, float partialTick, PoseStack poseStack, MultiBufferSource bufferSource, int packedLight) {
        EntityRenderer renderer = Minecraft.m_91087_().m_91290_().m_114382_(entity);
        if (renderer == null) {
            return;
        }
        poseStack.m_85836_();
        poseStack.m_85837_(x, y, z);
        renderer.m_7392_(entity, yaw, partialTick, poseStack, bufferSource, packedLight);
        poseStack.m_85849_();
    }
}
