/*
 * Animates the worm with an idle or walk clip. During a dig action it eases the root "worm" bone
 * toward a 90-degree x rotation and a -8 y offset. The easing reads the bone's current custom
 * transform each frame and moves it a fraction closer to the target, so progress is kept in the
 * transform between frames. renderFinal scales the whole model uniformly by m_6134_ before the
 * base render.
 */
package ru.dordalia.thedawnera.client.render.entity.mobs;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;

import ru.astemir.astemirlib.client.TimeUtil;
import ru.astemir.astemirlib.client.bedrock.animation.Animation;
import ru.astemir.astemirlib.client.bedrock.animation.data.AnimationBlending;
import ru.astemir.astemirlib.client.bedrock.animation.data.Animator;
import ru.astemir.astemirlib.client.bedrock.animation.data.PartTransform;
import ru.astemir.astemirlib.client.bedrock.model.BedrockModel;
import ru.astemir.astemirlib.client.bedrock.renderer.EntityRenderData;
import ru.astemir.astemirlib.common.math.AVector3f;
import ru.astemir.astemirlib.common.math.Color;
import ru.astemir.astemirlib.common.math.EasingType;
import ru.astemir.astemirlib.common.math.InterpolationType;
import ru.dordalia.thedawnera.client.render.entity.base.TDEEntityModel;
import ru.dordalia.thedawnera.client.render.entity.base.TDELivingRenderer;
import ru.dordalia.thedawnera.common.entity.content.surface.EntityWorm;

public class WormModel extends TDEEntityModel<EntityWorm> {

    private static final String ID = "worm";
    private static final ResourceLocation TEXTURE = textureLocation(ID, "worm.png");

    public WormModel(ResourceLocation model, ResourceLocation animations) {
        super(model, animations);
    }

    @Override
    public void animate(Animator animator, EntityWorm object, EntityRenderData renderData) {
        Animation animation = animator.getAnimation("animation.model.idle");
        // Walk replaces idle when isMoving holds with the -0.01 and 0.01 bounds at the current
        // partial tick.
        if(isMoving(object,-0.01f, 0.01f, renderData.partialTick)){
            animation = animator.getAnimation("animation.model.walk");
        }
        PartTransform transform = animator.getTransform("worm");
        // The root transform is not touched while m_91104_ returns true, so a dig pose holds
        // instead of resetting.
        if(!Minecraft.m_91087_().m_91104_()) {
            if(object.actionController.is(object.actionDig)){
                float animSpeed = 0.85f;
                // Each step's factor is the frame time from getDeltaGlfw times the speed, and
                // rotation uses four times the position factor. At a delta of 0.05 the factors are
                // 0.17 and 0.0425.
                transform.setCustomRotation(transform.getCustomRotation().interpolate(new AVector3f(90,0,0), InterpolationType.LINEAR, (float) TimeUtil.getDeltaGlfw() * 4 * animSpeed));
                transform.setCustomPosition(transform.getCustomPosition().interpolate(new AVector3f(0,-8,0), InterpolationType.LINEAR, (float) TimeUtil.getDeltaGlfw() * animSpeed));
            }else {
                // Outside the dig action the root returns to zero at once, with no easing.
                transform.setCustomRotation(0, 0, 0);
                transform.setCustomPosition(0, 0, 0);
            }
        }
        animator.setAnimation(animation, AnimationBlending.create(InterpolationType.CATMULLROM, EasingType.NONE, 0.3), 1.0, 1);
    }

    @Override
    public void renderFinal(BedrockModel model, EntityWorm object, PoseStack poseStack, MultiBufferSource bufferSource, int packedLight, int packedOverlay, Color color) {
        float scale = object.m_6134_();
        // Scaling the pose stack before calling super makes everything the base render draws use
        // the m_6134_ scale.
        poseStack.m_85841_(scale,scale,scale);
        super.renderFinal(model, object, poseStack, bufferSource, packedLight, packedOverlay, color);
    }

    @Override
    public ResourceLocation getTexture(EntityWorm object) {
        return TEXTURE;
    }

    public static TDELivingRenderer<EntityWorm> createRenderer(EntityRendererProvider.Context context){
        WormModel model = new WormModel(TDEEntityModel.modelLocation(ID, "geo.json"), TDEEntityModel.animationsLocation(ID, "animation.json"));
        // All worms use the default renderer with the single shared model and one texture.
        return TDELivingRenderer.createDefaultRenderer(context, mob -> model,0.2f, 0.5f);
    }
}
