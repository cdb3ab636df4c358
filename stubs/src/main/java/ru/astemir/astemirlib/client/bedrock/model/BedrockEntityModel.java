// Replaces astemirlib's ru.astemir.astemirlib.client.bedrock.model.BedrockEntityModel (written from the mod's calls).
package ru.astemir.astemirlib.client.bedrock.model;

import java.util.ArrayList;
import java.util.List;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;

import ru.astemir.astemirlib.client.bedrock.animation.Animated;
import ru.astemir.astemirlib.client.bedrock.animation.data.PartTransform;
import ru.astemir.astemirlib.client.bedrock.animation.data.Animator;
import ru.astemir.astemirlib.client.bedrock.renderer.EntityRenderData;
import ru.astemir.astemirlib.common.math.AVector3f;
import ru.astemir.astemirlib.common.math.Color;
import ru.astemir.astemirlib.common.math.MathUtils;

/** A Bedrock model for entities: animates per object, picks texture/render type/colour, runs its layers. */
public abstract class BedrockEntityModel<T extends Entity & Animated> extends BedrockModel {
    private final List<BedrockModelLayer<T>> layers = new ArrayList<>();

    public BedrockEntityModel(ResourceLocation modelLocation, ResourceLocation animationsLocation) {
        super(modelLocation, animationsLocation);
    }

    /** Sets the animator's animation and bone transforms for this frame. */
    public abstract void animate(Animator animator, T object, EntityRenderData renderData);

    public abstract ResourceLocation getTexture(T object);

    public void addLayer(BedrockModelLayer<T> layer) {
        layers.add(layer);
    }

    public List<BedrockModelLayer<T>> getLayers() {
        return layers;
    }

    /** A fresh opaque white; callers may change it. */
    public Color getColor(T object) {
        return new Color(1f, 1f, 1f, 1f);
    }

    public float getInvisibilityAlpha(T object) {
        return 0.15f;
    }

    public RenderType getRenderType(T object, ResourceLocation texture) {
        return RenderType.m_110473_(texture);
    }

    /**
     * The render type for this frame: translucent ones see it faded, a visible body gets the model's
     * type, an invisible glowing one still gets it (for the outline), otherwise nothing is drawn.
     */
    public RenderType getEntityRenderType(T object, boolean bodyVisible, boolean translucent, boolean glowing) {
        ResourceLocation texture = getTexture(object);
        if (translucent) {
            return RenderType.m_110473_(texture);
        }
        if (bodyVisible || glowing) {
            return getRenderType(object, texture);
        }
        return null;
    }

    /** Runs the bones (recording their poses), then each layer. */
    public void renderFinal(BedrockModel model, T object, PoseStack poseStack, MultiBufferSource bufferSource, int packedLight, int packedOverlay, Color color) {
        VertexConsumer buffer = bufferSource.m_6299_(getRenderType(object, getTexture(object)));
        getRoot().renderFinal(model, object, poseStack, buffer, bufferSource, packedLight, packedOverlay, color);
        for (BedrockModelLayer<T> layer : layers) {
            poseStack.m_85836_();
            layer.render(object, poseStack, bufferSource, packedLight, packedOverlay);
            poseStack.m_85849_();
        }
    }

    /**
     * The bone's pose in world space for this frame: the object's interpolated position, turned by its
     * body yaw, then the bone's transforms down from the root.
     */
    public PoseStack getBonePose(EntityRenderData renderData, T object, String bone) {
        PoseStack stack = new PoseStack();
        float pt = renderData.partialTick;
        stack.m_85837_(Mth.m_14139_(pt, object.f_19854_, object.m_20185_()), Mth.m_14139_(pt, object.f_19855_, object.m_20186_()), Mth.m_14139_(pt, object.f_19856_, object.m_20189_()));
        stack.m_252781_(Axis.f_252436_.m_252977_(180f - renderData.bodyYaw));
        List<Bone> path = new ArrayList<>();
        if (findPath(getRoot(), bone, path)) {
            Animator animator = object.getOrCreateAnimator(this);
            for (Bone b : path) {
                PartTransform t = animator.findTransform(b.getName());
                if (t != null) b.applyTransform(stack, t);
            }
        }
        return stack;
    }

    private static boolean findPath(Bone from, String name, List<Bone> path) {
        for (Bone child : from.getChildren()) {
            path.add(child);
            if (child.getName().equals(name) || findPath(child, name, path)) return true;
            path.remove(path.size() - 1);
        }
        return false;
    }

    /** The bone's custom rotation for the object, in radians (zero when it has none). */
    public AVector3f getBoneRotation(EntityRenderData renderData, T object, String bone) {
        PartTransform t = object.getOrCreateAnimator(this).findTransform(bone);
        if (t == null) return new AVector3f(0f, 0f, 0f);
        AVector3f r = t.getCustomRotation();
        return new AVector3f(MathUtils.rad(r.x), MathUtils.rad(r.y + t.getLookYaw()), MathUtils.rad(r.z));
    }
}
