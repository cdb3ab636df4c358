/*
 * Sets up the dimorphodon model, whose adult and baby instances each carry an extra eyes layer and
 * are shared by two texture configurations, a default one and a desert one. Each frame animate
 * first sets the target of the entity's eyes alpha from whether it sleeps, which the eyes layer
 * then reads to decide whether to draw. It then picks one clip from movement, flight, climbing,
 * dancing and the controllers, eases the body's custom rotation toward a climbing pitch, aims the
 * neck when not climbing and, early in eating, scatters food crumbs. The renderer factory sends
 * both age functions to the picker.
 */
package ru.dordalia.thedawnera.client.render.entity.mobs;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;

import ru.astemir.astemirlib.client.bedrock.animation.Animation;
import ru.astemir.astemirlib.client.bedrock.animation.data.AnimationBlending;
import ru.astemir.astemirlib.client.bedrock.animation.data.Animator;
import ru.astemir.astemirlib.client.bedrock.animation.data.PartTransform;
import ru.astemir.astemirlib.client.bedrock.model.BedrockModelLayer;
import ru.astemir.astemirlib.client.bedrock.renderer.EntityRenderData;
import ru.astemir.astemirlib.common.math.AVector3f;
import ru.astemir.astemirlib.common.math.EasingType;
import ru.astemir.astemirlib.common.math.InterpolationType;
import ru.dordalia.thedawnera.client.misc.ConfiguredMobModel;
import ru.dordalia.thedawnera.client.misc.MobModelPicker;
import ru.dordalia.thedawnera.client.render.entity.base.TDEEntityModel;
import ru.dordalia.thedawnera.client.render.entity.base.TDELivingRenderer;
import ru.dordalia.thedawnera.common.entity.behaviour.data.MobVariation;
import ru.dordalia.thedawnera.common.entity.content.surface.EntityDimorphodon;

/**
 * Model for the dimorphodon: flying, climbing and dancing poses, a desert variant and glowing eyes
 * that go out while it sleeps.
 */
public class DimorphodonModel extends TDEEntityModel<EntityDimorphodon> {

    private static final String ID = "dimorphodon";
    /**
     * Built once at class load and shared by both configurations below.
     */
    private static final DimorphodonModel MODEL = new DimorphodonModel(modelLocation(ID, "geo.json"), animationsLocation(ID, "animation.json"));
    private static final DimorphodonModel BABY_MODEL = new DimorphodonModel(modelLocation(ID, "geo_baby.json"), animationsLocation(ID, "animation_baby.json"));

    /**
     * Two configurations over the same geometry: default textures, and desert ones tied to
     * MobVariation.DESERT.
     */
    private static final MobModelPicker<EntityDimorphodon> modelResources = new MobModelPicker<>(
            new ConfiguredMobModel<>(MODEL, BABY_MODEL, textureLocation(ID, "male.png"), textureLocation(ID, "female.png"), textureLocation(ID, "baby.png"))
    ).add(
            new ConfiguredMobModel<>(MODEL, BABY_MODEL, textureLocation(ID, "desert_male.png"), textureLocation(ID, "desert_female.png"), textureLocation(ID, "desert_baby.png"))
                    .mobVariationCondition(MobVariation.DESERT)
    );

    public DimorphodonModel(ResourceLocation model, ResourceLocation animations) {
        super(model, animations);
        // Added in the constructor, so the adult and the baby instance each draw the eyes over
        // their own geometry.
        addLayer(new BedrockModelLayer<>(this) {
            private final ResourceLocation eyesLocation = textureLocation(ID, "eyes.png");

            @Override
            public void render(EntityDimorphodon entity, PoseStack poseStack, MultiBufferSource buffer, int packedLight, int packedOverlay) {
                // The eyes show while the smoothed alpha is above one half, so they go out shortly
                // after the dimorphodon falls asleep and come back after it wakes.
                if (entity.getEyesAlpha().get(Minecraft.m_91087_().m_91296_()) > 0.5) {
                    renderModel(entity, poseStack, buffer, packedLight, packedOverlay);
                }
            }

            @Override
            public RenderType getRenderType(EntityDimorphodon entity, ResourceLocation texture) {
                // The eyes layer uses its own render type built from the eyes texture, rather than
                // the one the body uses.
                return RenderType.m_110488_(texture);
            }

            @Override
            public ResourceLocation getTexture(EntityDimorphodon entity) {
                return eyesLocation;
            }
        });
    }

    @Override
    public void animate(Animator animator, EntityDimorphodon entity, EntityRenderData data) {
        // The entity only eases the value; the model sets where it heads.
        entity.getEyesAlpha().setTo(entity.m_5803_() ? 0.0 : 1.0);

        // Later checks override earlier ones: up, wake_up, sleep, fall_asleep, rest, down, attack,
        // scream, eat, dance, climb, fly, walk, idle.
        Animation anim = animator.getAnimation("animation.model.idle");
        // There is no run clip here: any swing speed outside [-0.1, 0.1] gives walk.
        if (isMoving(entity, -0.1f, 0.1f, data.partialTick)) {
            anim = animator.getAnimation("animation.model.walk");
        }
        // Fly overrides walk, climb overrides fly and dance overrides climb; a mob both flying and
        // climbing shows climb.
        if (entity.isFlying()) {
            anim = animator.getAnimation("animation.model.fly");
        }
        if (entity.isClimbing()) {
            anim = animator.getAnimation("animation.model.climb");
        }
        if (entity.isDancing()) {
            anim = animator.getAnimation("animation.model.dance");
        }
        if (entity.actionController.is(entity.actionEat)) {
            anim = animator.getAnimation("animation.model.eat");
        }
        if (entity.actionController.is(entity.actionScream)) {
            anim = animator.getAnimation("animation.model.scream");
        }
        if (entity.actionController.is(entity.actionAttack)) {
            anim = animator.getAnimation("animation.model.attack");
        }
        if (entity.actionController.is(entity.actionDown)) {
            anim = animator.getAnimation("animation.model.down");
        }
        // Rest and sleep are read from stateController, the transitions from actionController.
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

        // On a wall the body is pitched -90 so its belly lies on the wall, head up. Hanging from
        // a ceiling it is pitched -180 and turned to the face it left.
        PartTransform mainTransform = animator.getTransform("body");
        // Stays (0, 0, 0) when not climbing or when attached to the DOWN face, so the body eases
        // back level. Each frame the rotation moves a tenth of the remaining way: from 0 toward
        // -90 it reads -9, then -17.1.
        AVector3f climbRot = new AVector3f(0, 0, 0);
        if (entity.isClimbing()) {
            Direction attachmentDir = entity.getAttachmentFacing();
            if (attachmentDir == Direction.UP) {
                climbRot.x = -180;
                Direction prevAttachment = entity.getPreviousAttachmentDirection();
                // The yaw on a ceiling follows the face it left, offset by 90.
                climbRot.y = prevAttachment.m_122435_() + 90;
            } else if (attachmentDir != Direction.DOWN) {
                climbRot.x = -90;
            }
        } else {
            // Head tracking only while not climbing; yaw is clamped to 30 degrees either way,
            // pitch is not.
            animator.getTransform("neck").setLookAt(clamp(data.entityYaw, -30, 30), data.entityPitch);
        }
        // Eases a tenth of the way to the target each frame.
        mainTransform.setCustomRotation(mainTransform.getCustomRotation().interpolate(climbRot, InterpolationType.LINEAR, 0.1f));

        // The clip chosen above is blended in with Catmull-Rom interpolation, no easing and
        // parameter 0.15.
        animator.setAnimation(anim, AnimationBlending.create(InterpolationType.CATMULLROM, EasingType.NONE, 0.15f), 1f, 1);

        if (entity.actionController.is(entity.actionEat) && entity.actionController.getTicks() < 40) {
            // Smaller and rarer crumbs than the larger mobs: offset (0, 0, -0.2) in head space,
            // scatter up to 0.15, and with rarity 7 about one call in seven spawns one, only in
            // the first 40 ticks of eating.
            renderFoodParticles(entity, this, data, new AVector3f(0, 0, -0.2f), new AVector3f(0.15f, 0.15f, 0.15f), 7, "head");
        }
    }

    @Override
    public ResourceLocation getTexture(EntityDimorphodon entity) {
        // The picker chooses between default and desert textures as well as by sex and age.
        return modelResources.chooseTexture(entity);
    }

    public static TDELivingRenderer<EntityDimorphodon> createRenderer(EntityRendererProvider.Context context) {
        // Both age functions call the picker, so the renderer's age branch ends in the same
        // lambda. Shadow radius 0.3, strength 1.
        return TDELivingRenderer.createRendererGendered(context, mob -> modelResources.chooseModel(mob), mob -> modelResources.chooseModel(mob), 0.3f, 1f);
    }
}
