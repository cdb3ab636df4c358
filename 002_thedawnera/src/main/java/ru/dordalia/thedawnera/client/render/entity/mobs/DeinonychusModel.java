/*
 * Renders the deinonychus mob, choosing one animation per frame from movement and the entity's
 * action and state controllers, aiming the neck and body toward where it is looking, and drawing
 * the food it is eating at a bone. One adult and one baby model are shared by every deinonychus
 * through a static picker that also chooses the texture. The constructor adds a layer that places
 * the eaten item at a bone's last recorded pose. animate is the per-frame entry point: it picks
 * the clip, sets the look-at transforms, hands the clip to the animator, then spawns food
 * particles while eating.
 */
package ru.dordalia.thedawnera.client.render.entity.mobs;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemDisplayContext;

import ru.astemir.astemirlib.client.RenderUtils;
import ru.astemir.astemirlib.client.bedrock.animation.Animation;
import ru.astemir.astemirlib.client.bedrock.animation.data.AnimationBlending;
import ru.astemir.astemirlib.client.bedrock.animation.data.Animator;
import ru.astemir.astemirlib.client.bedrock.model.BedrockModelLayer;
import ru.astemir.astemirlib.client.bedrock.renderer.EntityRenderData;
import ru.astemir.astemirlib.common.math.AVector3f;
import ru.astemir.astemirlib.common.math.EasingType;
import ru.astemir.astemirlib.common.math.InterpolationType;
import ru.dordalia.thedawnera.client.misc.ConfiguredMobModel;
import ru.dordalia.thedawnera.client.misc.MobModelPicker;
import ru.dordalia.thedawnera.client.render.entity.base.TDEEntityModel;
import ru.dordalia.thedawnera.client.render.entity.base.TDELivingRenderer;
import ru.dordalia.thedawnera.common.entity.content.surface.EntityDeinonychus;

public class DeinonychusModel extends TDEEntityModel<EntityDeinonychus> {

    private static final String ID = "deinonychus";
    /**
     * Both instances are built once at class load and reused for every entity, so any per-frame
     * transform set in animate is overwritten on the next entity rendered with the same model.
     */
    private static final DeinonychusModel MODEL = new DeinonychusModel(modelLocation(ID, "geo.json"), animationsLocation(ID, "animation.json"));
    private static final DeinonychusModel BABY_MODEL = new DeinonychusModel(modelLocation(ID, "geo_baby.json"), animationsLocation(ID, "animation_baby.json"));

    /**
     * Maps each entity to the adult or baby model and to the male, female or baby texture;
     * getTexture and createRenderer both go through it.
     */
    private static final MobModelPicker<EntityDeinonychus> modelResources = new MobModelPicker<>(
            new ConfiguredMobModel<>(MODEL, BABY_MODEL, textureLocation(ID, "male.png"), textureLocation(ID, "female.png"), textureLocation(ID, "baby.png"))
    );

    public DeinonychusModel(ResourceLocation model, ResourceLocation animations) {
        super(model, animations);
        this.addLayer(new BedrockModelLayer<>(this){
            @Override
            public void render(EntityDeinonychus entity, PoseStack poseStack, MultiBufferSource bufferSource, int packedLight, int packedOverlay) {
                // The item is drawn only while the eat action runs and getLastEatenFood returns an
                // item; otherwise the layer draws nothing.
                if (entity.actionController.is(entity.actionEat)) {
                    if (entity.getLastEatenFood() != null) {
                        // The two branches anchor the item to different bones, wing2 when m_6162_
                        // is true and finger3 otherwise, each with its own offset from that bone.
                        if (entity.m_6162_()) {
                            // getLastPose reads the pose the part was left in by the model render,
                            // so this layer places the item correctly only when it runs after the
                            // bones have been posed for this frame.
                            PoseStack handPose = RenderUtils.fromPose(getModel().getPart("wing2").getLastPose());
                            handPose.m_85837_(0.1, -0.2f, -0.3f);
                            this.renderItem(entity, entity.getLastEatenFood(), ItemDisplayContext.GROUND, handPose, bufferSource, packedLight);
                        }
                        else {
                            PoseStack handPose = RenderUtils.fromPose(getModel().getPart("finger3").getLastPose());
                            handPose.m_252880_(0.0f, -0.3f, -0.1f);
                            this.renderItem(entity, entity.getLastEatenFood(), ItemDisplayContext.GROUND, handPose, bufferSource, packedLight);
                        }
                    }
                }
            }
        });
    }

    @Override
    public void animate(Animator animator, EntityDeinonychus entity, EntityRenderData data) {
        // The checks below are not exclusive: each later match overwrites anim, so the last true
        // condition wins. A running entity passes both isMoving checks and ends with run; one that
        // is also in the eat action ends with eat, and a non-null m_20202_ overrides everything
        // with hang.
        Animation anim = animator.getAnimation("animation.model.idle");
        if (isMoving(entity, -0.1f, 0.1f, data.partialTick)) {
            anim = animator.getAnimation("animation.model.walk");
        }
        // The wider ±0.5 band is tested after the ±0.1 band, so run replaces walk when both apply.
        if (isMoving(entity, -0.5f, 0.5f, data.partialTick)) {
            anim = animator.getAnimation("animation.model.run");
        }
        if (entity.isJumpState()) {
            anim = animator.getAnimation("animation.model.fall");
        }
        if (entity.m_20069_()) {
            anim = animator.getAnimation("animation.model.swim");
        }
        if (entity.actionController.is(entity.actionEat)) {
            anim = animator.getAnimation("animation.model.eat");
        }
        if (entity.actionController.is(entity.actionScream)) {
            anim = animator.getAnimation("animation.model.roar1");
        }
        if (entity.actionController.is(entity.actionCall)) {
            anim = animator.getAnimation("animation.model.roar2");
        }
        if (entity.actionController.is(entity.actionAttackBite)) {
            anim = animator.getAnimation("animation.model.attack1");
        }
        if (entity.actionController.is(entity.actionAttackClaw)) {
            anim = animator.getAnimation("animation.model.attack2");
        }
        if (entity.actionController.is(entity.actionAttackLeg)) {
            anim = animator.getAnimation("animation.model.attack3");
        }
        if (entity.actionController.is(entity.actionOpen)) {
            anim = animator.getAnimation("animation.model.open");
        }
        if (entity.actionController.is(entity.actionClean)) {
            anim = animator.getAnimation("animation.model.clean");
        }
        if (entity.actionController.is(entity.actionJump)) {
            anim = animator.getAnimation("animation.model.jump");
        }
        if (entity.actionController.is(entity.actionLand)) {
            anim = animator.getAnimation("animation.model.land");
        }
        if (entity.actionController.is(entity.actionDown)) {
            anim = animator.getAnimation("animation.model.down");
        }
        // rest and sleep are read from stateController rather than actionController, so they hold
        // as ongoing states; a later action such as wake_up or up still takes priority over them.
        if (entity.stateController.is(entity.actionRest)) {
            anim = animator.getAnimation("animation.model.rest");
        }
        if (entity.actionController.is(entity.actionStartSleeping)) {
            anim = animator.getAnimation("animation.model.fall_asleep");
        }
        if (entity.stateController.is(entity.actionSleep)) {
            anim = animator.getAnimation("animation.model.sleep");
        }
        if (entity.actionController.is(entity.actionWakeUp)) {
            anim = animator.getAnimation("animation.model.wake_up");
        }
        if (entity.actionController.is(entity.actionUp)) {
            anim = animator.getAnimation("animation.model.up");
        }
        if (entity.m_20202_() != null) {
            anim = animator.getAnimation("animation.model.hang");
        }


        float yaw = data.entityYaw;
        float rotDeviation = entity.bodyRotDeviation.get(data.partialTick).floatValue();

        // The neck follows yaw only up to 30 degrees either way; a yaw of 45 is clamped to 30.
        animator.getTransform("neck").setLookAt(clamp(yaw, -30f, 30f), data.entityPitch);
        // The body turns against its rotation deviation at twice the rate, limited to 20 degrees:
        // a deviation of 15 gives -30, clamped to -20.
        animator.getTransform("body").setLookAt(clamp(-rotDeviation * 2, -20f, 20f), 0);

        // The chosen clip is blended in over 0.15 with Catmull-Rom interpolation, so switching
        // clips between frames does not snap.
        animator.setAnimation(anim, AnimationBlending.create(InterpolationType.CATMULLROM, EasingType.NONE, 0.15f), 1f, 1);

        // Particles appear only during the first 40 ticks of the eat action, at an offset of 0.25
        // from the head bone.
        if (entity.actionController.is(entity.actionEat) && entity.actionController.getTicks() < 40){
            this.renderFoodParticles(entity, this, data,  new AVector3f(0, 0, 0.25f), new AVector3f(0.2f,0.2f,0.2f), 7, "head");
        }
    }

    @Override
    public ResourceLocation getTexture(EntityDeinonychus animatable) {
        return modelResources.chooseTexture(animatable);
    }

    public static TDELivingRenderer<EntityDeinonychus> createRenderer(EntityRendererProvider.Context context){
        return TDELivingRenderer.createRendererGendered(context, entity -> modelResources.chooseModel(entity), entity -> modelResources.chooseModel(entity), 0.4f, 1f);
    }
}
