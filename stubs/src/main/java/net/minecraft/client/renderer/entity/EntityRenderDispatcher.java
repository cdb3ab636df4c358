// Stand-in for Minecraft 1.20.1's net.minecraft.client.renderer.entity.EntityRenderDispatcher: holds the entity renderers and calls them.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.block.BlockRenderDispatcher;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;

import org.joml.Quaternionf;

public class EntityRenderDispatcher {
    private final Minecraft minecraft;
    private final ItemRenderer itemRenderer;
    private final BlockRenderDispatcher blockRenderDispatcher;
    private final Font font;
    private Map<EntityType<?>, EntityRenderer<?>> renderers = Map.of();
    private Quaternionf cameraOrientation;
    private boolean shouldRenderShadow = true;

    public EntityRenderDispatcher(Minecraft minecraft, ItemRenderer itemRenderer, BlockRenderDispatcher blockRenderDispatcher, Font font) {
        this.minecraft = minecraft;
        this.itemRenderer = itemRenderer;
        this.blockRenderDispatcher = blockRenderDispatcher;
        this.font = font;
    }

    /** onResourceManagerReload: builds every registered renderer */
    public void m_6213_(net.minecraft.server.packs.resources.ResourceManager resourceManager) {
        EntityRendererProvider.Context context = new EntityRendererProvider.Context(this, itemRenderer, blockRenderDispatcher,
                minecraft.f_91063_.f_109055_, resourceManager, font);
        // Builds no separate player renderers by skin model, unlike Minecraft, so players resolve
        // through their entity type like any other entity.
        this.renderers = EntityRenderers.m_174049_(context);
    }

    /** getRenderer */
    @SuppressWarnings("unchecked")
    public <T extends Entity> EntityRenderer<? super T> m_114382_(T entity) {
        return (EntityRenderer<? super T>) renderers.get(entity.m_6095_());
    }

    /** The renderers by entity type. */
    public Map<EntityType<?>, EntityRenderer<?>> getRenderers() { return renderers; }

    /** render: offsets by (x, y, z) and calls the entity's renderer */
    public <E extends Entity> void m_114384_(E entity, double x, double y, double z, float yaw, float partialTick, PoseStack poseStack, MultiBufferSource buffers, int packedLight) {
        EntityRenderer<? super E> renderer = m_114382_(entity);
        if (renderer == null) return;
        poseStack.m_85836_();
        // Only (x, y, z) is applied, with no renderer offset, shadow, flames or hitbox, unlike
        // Minecraft's render.
        poseStack.m_85837_(x, y, z);
        renderer.m_7392_(entity, yaw, partialTick, poseStack, buffers, packedLight);
        poseStack.m_85849_();
    }

    /** overrideCameraOrientation */
    public void m_252923_(Quaternionf orientation) { this.cameraOrientation = orientation; }

    /** setRenderShadow */
    public void m_114468_(boolean render) { this.shouldRenderShadow = render; }
}
