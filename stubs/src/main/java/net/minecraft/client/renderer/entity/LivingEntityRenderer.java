// Stand-in for Minecraft 1.20.1's net.minecraft.client.renderer.entity.LivingEntityRenderer: poses the model from the entity (body yaw, head, limbs, age) and runs the layers; nothing is drawn.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.LivingEntity;

public abstract class LivingEntityRenderer<T extends LivingEntity, M extends EntityModel<T>> extends EntityRenderer<T> implements RenderLayerParent<T, M> {
    /** model */
    protected M f_115290_;
    /** layers */
    protected final List<RenderLayer<T, M>> f_115291_ = new ArrayList<>();

    public LivingEntityRenderer(EntityRendererProvider.Context context, M model, float shadowRadius) {
        super(context);
        this.f_115290_ = model;
        this.f_114477_ = shadowRadius;
    }

    /** addLayer */
    public final boolean m_115326_(RenderLayer<T, M> layer) {
        return f_115291_.add(layer);
    }

    @Override
    public M m_7200_() { return f_115290_; }

    @Override
    public void m_7392_(T entity, float yaw, float partialTick, PoseStack poseStack, MultiBufferSource buffers, int packedLight) {
        // Posts no RenderLivingEvent.Pre or Post, unlike Forge, so listeners to those never run.
        poseStack.m_85836_();
        f_115290_.f_102609_ = entity.m_20159_();
        f_115290_.f_102610_ = entity.m_6162_();
        float bodyRot = Mth.m_14189_(partialTick, entity.f_20884_, entity.f_20883_);
        float headRot = Mth.m_14189_(partialTick, entity.f_20886_, entity.f_20885_);
        float netHeadYaw = Mth.m_14177_(headRot - bodyRot);
        float headPitch = Mth.m_14179_(partialTick, entity.f_19860_, entity.m_146909_());
        float ageInTicks = entity.f_19797_ + partialTick;
        // The library's rotation hook: a cancelled LivingRenderSetupEvent.Rotation.Pre skips the body rotation.
        if (!net.minecraftforge.common.MinecraftForge.EVENT_BUS.post(new ru.astemir.astemirlib.client.event.LivingRenderSetupEvent.Rotation.Pre(entity, poseStack, bodyRot, partialTick))) {
            poseStack.m_252781_(Axis.f_252436_.m_252977_(180.0F - bodyRot));
        }
        // No downward shift or scale hook follows, unlike Minecraft, which then translates by
        // -1.501 on Y.
        poseStack.m_85841_(-1.0F, -1.0F, 1.0F);
        float limbSpeed = entity.f_267362_.m_267711_(partialTick);
        float limbPos = entity.f_267362_.m_267590_(partialTick);
        if (limbSpeed > 1.0F) limbSpeed = 1.0F;
        f_115290_.m_6839_(entity, limbPos, limbSpeed, partialTick);
        f_115290_.m_6973_(entity, limbPos, limbSpeed, ageInTicks, netHeadYaw, headPitch);
        // Always the model's type for the texture, unlike Minecraft, which switches types for
        // invisible or glowing entities.
        RenderType type = f_115290_.m_103119_(m_5478_(entity));
        VertexConsumer consumer = buffers.m_6299_(type);
        f_115290_.m_7695_(poseStack, consumer, packedLight, m_115338_(entity, 0), 1, 1, 1, entity.m_20145_() ? 0.15F : 1);
        if (!entity.m_5833_()) {
            for (RenderLayer<T, M> layer : f_115291_) {
                layer.m_6494_(poseStack, buffers, packedLight, entity, limbPos, limbSpeed, partialTick, ageInTicks, netHeadYaw, headPitch);
            }
        }
        poseStack.m_85849_();
        super.m_7392_(entity, yaw, partialTick, poseStack, buffers, packedLight);
    }

    /** getOverlayCoords: red tint while dying, white flash by the given amount */
    public static int m_115338_(LivingEntity entity, float whiteOverlay) {
        // Minecraft tints red whenever hurtTime or deathTime is above zero.
        return OverlayTexture.m_118093_(OverlayTexture.m_118088_(whiteOverlay), OverlayTexture.m_118096_(entity.m_21224_()));
    }
}
