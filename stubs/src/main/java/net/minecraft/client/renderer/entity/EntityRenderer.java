// Stand-in for Minecraft 1.20.1's net.minecraft.client.renderer.entity.EntityRenderer: base entity renderer (draws nothing itself).
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;

/**
 * The base render draws no name tag, unlike Minecraft's, which draws one when the entity's name
 * should show.
 */
public abstract class EntityRenderer<T extends Entity> {
    /** entityRenderDispatcher */
    protected final EntityRenderDispatcher f_114476_;
    /** shadowRadius */
    protected float f_114477_;
    /** shadowStrength */
    protected float f_114478_ = 1.0F;

    protected EntityRenderer(EntityRendererProvider.Context context) {
        this.f_114476_ = context.m_174022_();
    }

    /** render */
    public void m_7392_(T entity, float yaw, float partialTick, PoseStack poseStack, MultiBufferSource buffers, int packedLight) {
    }

    /** shouldShowName */
    protected boolean m_6512_(T entity) {
        return entity.m_8077_();
    }

    /** getTextureLocation */
    public abstract ResourceLocation m_5478_(T entity);
}
