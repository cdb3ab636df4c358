/*
 * Sets up the rideable ceratosaurus model: an adult and a baby instance, each with saddle and
 * armor layers, are handed to one picker together with male, female and baby textures. Each frame
 * animate picks one clip from limb swing, water and the action and state controllers, aims the
 * neck, counter-rotates the tail and, early in eating, scatters food crumbs from the head. The
 * renderer factory routes both age functions to the picker, so the picker decides which instance
 * is drawn and which texture it wears.
 */
package ru.dordalia.thedawnera.client.render.entity.mobs;


import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;

import org.joml.Vector3f;

import ru.astemir.astemirlib.client.bedrock.animation.Animation;
import ru.astemir.astemirlib.client.bedrock.animation.data.AnimationBlending;
import ru.astemir.astemirlib.client.bedrock.animation.data.Animator;
import ru.astemir.astemirlib.client.bedrock.renderer.EntityRenderData;
import ru.astemir.astemirlib.client.event.HumanoidPoseEvent;
import ru.astemir.astemirlib.common.math.AVector3f;
import ru.astemir.astemirlib.common.math.EasingType;
import ru.astemir.astemirlib.common.math.InterpolationType;
import ru.dordalia.thedawnera.client.misc.ConfiguredMobModel;
import ru.dordalia.thedawnera.client.misc.MobModelPicker;
import ru.dordalia.thedawnera.client.render.entity.base.TDEEntityModel;
import ru.dordalia.thedawnera.client.render.entity.base.TDELivingRenderer;
import ru.dordalia.thedawnera.common.entity.content.surface.EntityCeratosaurus;

/**
 * Model for the rideable ceratosaurus, with saddle and armor layers.
 */
public class CeratosaurusModel extends TDEEntityModel<EntityCeratosaurus> {

    private static final String ID = "ceratosaurus";
    /**
     * Built once at class load and handed to the picker below.
     */
    private static final CeratosaurusModel MODEL = new CeratosaurusModel(modelLocation(ID, "geo.json"), animationsLocation(ID, "animation.json"));
    private static final CeratosaurusModel BABY_MODEL = new CeratosaurusModel(modelLocation(ID, "geo_baby.json"), animationsLocation(ID, "animation_baby.json"));

    /**
     * One configuration with no variation condition, holding both instances and the three
     * textures.
     */
    private static final MobModelPicker<EntityCeratosaurus> modelResources = new MobModelPicker<>(
            new ConfiguredMobModel<>(MODEL, BABY_MODEL, textureLocation(ID, "male.png"), textureLocation(ID, "female.png"), textureLocation(ID, "baby.png"))
    );

    public CeratosaurusModel(ResourceLocation model, ResourceLocation animations) {
        super(model, animations);
        // Each instance gets its own layers from the ceratosaurus folder, for example
        // dawnera:textures/entity/ceratosaurus/saddle.png.
        addSaddleAndArmorLayers(ID);
    }

    @Override
    public void animate(Animator animator, EntityCeratosaurus entity, EntityRenderData data) {
        // Later checks override earlier ones: up, wake_up, sleep, fall_asleep, rest, down, attack,
        // roar, eat, swim, run, walk, idle.
        Animation anim = animator.getAnimation("animation.model.idle");
        // Walk once the interpolated swing speed leaves [-0.1, 0.1]; run overrides it beyond
        // [-0.5, 0.5]. A speed of 0.3 gives walk, 0.7 gives run.
        if (isMoving(entity, -0.1f, 0.1f, data.partialTick)) {
            anim = animator.getAnimation("animation.model.walk");
        }
        if (isMoving(entity, -0.5f, 0.5f, data.partialTick)) {
            anim = animator.getAnimation("animation.model.run");
        }
        // In water, swim replaces walk and run whatever the swing speed.
        if (entity.m_20069_()) {
            anim = animator.getAnimation("animation.model.swim");
        }
        if (entity.actionController.is(entity.actionEat)) {
            anim = animator.getAnimation("animation.model.eat");
        }
        if (entity.actionController.is(entity.actionRoar)) {
            anim = animator.getAnimation("animation.model.roar");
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
        // The head turns at most 30 degrees either way; the tail swings against the body
        // deviation.
        float rotDeviation = entity.bodyRotDeviation.get(data.partialTick).floatValue();
        // Only yaw is clamped; pitch passes through. A yaw of 45 becomes 30.
        animator.getTransform("neck").setLookAt(clamp(data.entityYaw, -30, 30), data.entityPitch);
        animator.getTransform("tail").setCustomRotation(0, -rotDeviation, 0);
        // The clip chosen above is blended in with Catmull-Rom interpolation, no easing and
        // parameter 0.15.
        animator.setAnimation(anim, AnimationBlending.create(InterpolationType.CATMULLROM, EasingType.NONE, 0.15f), 1f, 1);

        // Crumbs come only in the first 40 ticks of the eat action, and with rarity 5 about one
        // call in five spawns one, offset (0, 0, -0.5) in head space and scattered up to 0.3
        // sideways and 0.2 vertically.
        if (entity.actionController.is(entity.actionEat) && entity.actionController.getTicks() < 40) {
            renderFoodParticles(entity, this, data, new AVector3f(0, 0, -0.5f), new AVector3f(0.3f, 0.2f, 0.3f), 5, "head");
        }
    }

    @Override
    public void applyPassengerPose(EntityCeratosaurus entity, LivingEntity passenger, HumanoidPoseEvent event, float ageInTicks, float partialTick) {
        // Spreads the riding legs by a mirrored 20 degrees, so the rider straddles the wide back.
        event.leftLeg.m_252899_(new Vector3f(0, 0, -rad(20)));
        event.rightLeg.m_252899_(new Vector3f(0, 0, rad(20)));
    }

    @Override
    public ResourceLocation getTexture(EntityCeratosaurus entity) {
        // Texture choice is left to the same picker that chooses the model.
        return modelResources.chooseTexture(entity);
    }

    public static TDELivingRenderer<EntityCeratosaurus> createRenderer(EntityRendererProvider.Context context) {
        // Both age functions call the picker, so the renderer's m_6162_() branch leads to the same
        // lambda either way. Shadow radius 1.0, strength 1.
        return TDELivingRenderer.createRendererGendered(context, mob -> modelResources.chooseModel(mob), mob -> modelResources.chooseModel(mob), 1.0f, 1f);
    }
}
