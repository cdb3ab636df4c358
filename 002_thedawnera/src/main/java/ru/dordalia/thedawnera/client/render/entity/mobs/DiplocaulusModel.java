/*
 * Renders the diplocaulus, an amphibian whose clip, body orientation, size and tint depend on
 * whether it is in water, mad or doing an action. Adult and baby models and textures are shared
 * through one static picker. animate picks the clip by overwriting priority, tilts the whole model
 * to its pitch and yaw while swimming, scales it up with madness and bends the head, body and tail
 * against the body rotation deviation. getColor tints the model toward dark red as madness rises.
 */
package ru.dordalia.thedawnera.client.render.entity.mobs;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;

import ru.astemir.astemirlib.client.bedrock.animation.Animation;
import ru.astemir.astemirlib.client.bedrock.animation.data.AnimationBlending;
import ru.astemir.astemirlib.client.bedrock.animation.data.Animator;
import ru.astemir.astemirlib.client.bedrock.animation.data.PartTransform;
import ru.astemir.astemirlib.client.bedrock.renderer.EntityRenderData;
import ru.astemir.astemirlib.common.action.ActionState;
import ru.astemir.astemirlib.common.math.AVector3f;
import ru.astemir.astemirlib.common.math.Color;
import ru.astemir.astemirlib.common.math.EasingType;
import ru.astemir.astemirlib.common.math.InterpolationType;
import ru.dordalia.thedawnera.client.misc.ConfiguredMobModel;
import ru.dordalia.thedawnera.client.misc.MobModelPicker;
import ru.dordalia.thedawnera.client.render.entity.base.TDEEntityModel;
import ru.dordalia.thedawnera.client.render.entity.base.TDELivingRenderer;
import ru.dordalia.thedawnera.common.entity.content.water.EntityDiplocaulus;

public class DiplocaulusModel extends TDEEntityModel<EntityDiplocaulus> {

    private static final String ID = "diplocaulus";
    private static final DiplocaulusModel MODEL = new DiplocaulusModel(modelLocation(ID, "geo.json"), animationsLocation(ID, "animation.json"));
    private static final DiplocaulusModel BABY_MODEL = new DiplocaulusModel(modelLocation(ID, "geo_baby.json"), animationsLocation(ID, "animation_baby.json"));

    private static final MobModelPicker<EntityDiplocaulus> modelResources = new MobModelPicker<>(
            new ConfiguredMobModel<>(MODEL, BABY_MODEL, textureLocation(ID, "male.png"), textureLocation(ID, "female.png"), textureLocation(ID, "baby.png"))
    );

    public DiplocaulusModel(ResourceLocation model, ResourceLocation animations) {
        super(model, animations);
    }

    @Override
    public void animate(Animator animator, EntityDiplocaulus entity, EntityRenderData data) {
        // Madness only swaps the idle and walk variants; swim and every action below override it
        // regardless.
        Animation anim = entity.isMad() ? animator.getAnimation("animation.model.idle2") : animator.getAnimation("animation.model.idle");
        if (isMoving(entity, -0.05f, 0.05f, data.partialTick)) {
            anim = entity.isMad() ? animator.getAnimation("animation.model.walk2") : animator.getAnimation("animation.model.walk");
        }
        // Later checks overwrite earlier ones, so an eat action in water shows eat2 rather than
        // swim.
        if (entity.m_20069_()) {
            anim = animator.getAnimation("animation.model.swim");
        }
        if (entity.actionController.is(entity.actionScream)) {
            anim = animator.getAnimation("animation.model.scream");
        }
        if (entity.actionController.is(entity.actionAttack)) {
            anim = animator.getAnimation("animation.model.attack1");
        }
        if (entity.actionController.is(entity.actionAttackInWater)) {
            anim = animator.getAnimation("animation.model.attack2");
        }
        if (entity.actionController.is(entity.actionEat)) {
            anim = animator.getAnimation("animation.model.eat1");
        }
        if (entity.actionController.is(entity.actionEatInWater)) {
            anim = animator.getAnimation("animation.model.eat2");
        }

        float rotDeviation = entity.bodyRotDeviation.get(data.partialTick).floatValue();
        // Madness is interpolated with the client's own partial tick rather than data.partialTick,
        // which getColor also uses, so tint and scale stay in step.
        float madness = entity.madness.get(Minecraft.m_91087_().getPartialTick()).floatValue();

        PartTransform body = animator.getTransform("Diplocaulus");
        // In water the root part takes the full pitch (clamped to ±90) and yaw; on land its
        // existing rotation is moved toward zero by the partial tick fraction, so it levels out
        // over several frames instead of snapping.
        if (entity.m_20069_()) {
            body.setCustomRotation(clamp(data.entityPitch, -90, 90), data.entityYaw, 0);
        } else {
            body.setCustomRotation(body.getCustomRotation().interpolate(new AVector3f(0, 0 ,0), InterpolationType.LINEAR, data.partialTick));
        }

        if (madness > 0) {
            // Madness 1 scales every axis by 1.25; at 0 or below the scale resets to 1 so a
            // previous mad frame does not leave it enlarged.
            body.setCustomScale(1 + madness / 4, 1 + madness / 4, 1 + madness / 4);
        } else {
            body.setCustomScale(1, 1, 1);
        }

        // The deviation grows down the chain: with a deviation of 10, the head turns +10, body
        // -10, tail1 -20 and tail2 -30, giving a curved bend.
        animator.getTransform("head").setCustomRotation(clamp(data.entityPitch, -10, 10), rotDeviation, 0);
        animator.getTransform("body").setCustomRotation(0 ,-rotDeviation, 0);
        animator.getTransform("tail1").setCustomRotation(0 ,-rotDeviation * 2, 0);
        animator.getTransform("tail2").setCustomRotation(0 ,-rotDeviation * 3, 0);

        animator.setAnimation(anim, AnimationBlending.create(InterpolationType.CATMULLROM, EasingType.NONE, 0.15f), 1f, 1);

        // Either eat action counts, and particles stop once the action has run 40 ticks.
        if (entity.actionController.is(new ActionState[]{entity.actionEat, entity.actionEatInWater})  && entity.actionController.getTicks() < 40){
           this.renderFoodParticles(entity, this, data,  new AVector3f(0, 0, 0.25f), new AVector3f(0.2f,0.2f,0.2f), 7, "head");
        }
    }

    @Override
    public Color getColor(EntityDiplocaulus animatable) {
        // With madness 0.5, linear interpolation from white to (0.5, 0, 0) gives (0.75, 0.5, 0.5,
        // 1); at 0 or below the base colour is used.
        float madness = animatable.madness.get(Minecraft.m_91087_().getPartialTick()).floatValue();

        if (madness > 0) {
            return Color.WHITE.interpolate(new Color(0.5f,0,0,1f), InterpolationType.LINEAR, madness);
        }
        return super.getColor(animatable);
    }


    @Override
    public void m_7695_(PoseStack poseStack, VertexConsumer buffer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
        super.m_7695_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
    }

    @Override
    public ResourceLocation getTexture(EntityDiplocaulus animatable) {
        return modelResources.chooseTexture(animatable);
    }

    public static TDELivingRenderer<EntityDiplocaulus> createRenderer(EntityRendererProvider.Context context){
        return TDELivingRenderer.createRendererGendered(context, entity -> modelResources.chooseModel(entity), entity -> modelResources.chooseModel(entity), 0.3f, 1f);
    }
}
