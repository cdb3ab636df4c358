/*
 * Chooses and plays one animation per frame for the tyrannosaurus, on adult and baby models that
 * are built once and shared by every instance. animate starts from idle and lets each later
 * matching check replace the pick, through motion, m_20069_, the combat and feeding actions, then
 * rest, sleep and their transitions. It sets the clamped neck look and the tail counter-rotation,
 * applies the clip with blending, and then emits food particles and roar particles.
 * applyPassengerPose spreads a rider's legs, and one static picker supplies both textures and
 * models.
 */
package ru.dordalia.thedawnera.client.render.entity.mobs;


import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;

import org.joml.Vector3f;

import ru.astemir.astemirlib.client.bedrock.animation.Animation;
import ru.astemir.astemirlib.client.bedrock.animation.data.AnimationBlending;
import ru.astemir.astemirlib.client.bedrock.animation.data.Animator;
import ru.astemir.astemirlib.client.bedrock.renderer.EntityRenderData;
import ru.astemir.astemirlib.client.event.HumanoidPoseEvent;
import ru.astemir.astemirlib.common.entity.EntityUtils;
import ru.astemir.astemirlib.common.math.AVector3f;
import ru.astemir.astemirlib.common.math.EasingType;
import ru.astemir.astemirlib.common.math.InterpolationType;
import ru.astemir.astemirlib.common.math.RandomUtils;
import ru.dordalia.thedawnera.client.misc.ConfiguredMobModel;
import ru.dordalia.thedawnera.client.misc.MobModelPicker;
import ru.dordalia.thedawnera.client.render.entity.base.TDEEntityModel;
import ru.dordalia.thedawnera.client.render.entity.base.TDELivingRenderer;
import ru.dordalia.thedawnera.common.entity.content.surface.EntityTyrannosaurus;
import ru.dordalia.thedawnera.common.io.TDEClientConfig;
import ru.dordalia.thedawnera.common.particle.TDEParticleTypes;

/**
 * Model for the rideable tyrannosaurus, with saddle and armor layers and wind streaks when it roars.
 */
public class TyrannosaurusModel extends TDEEntityModel<EntityTyrannosaurus> {

    /**
     * All resource locations here, including those for the saddle and armor layers, are built from
     * this id.
     */
    private static final String ID = "tyrannosaurus";
    /**
     * MODEL and BABY_MODEL must be declared before modelResources, since static fields initialise
     * in order and the picker would otherwise get nulls.
     */
    private static final TyrannosaurusModel MODEL = new TyrannosaurusModel(modelLocation(ID, "geo.json"), animationsLocation(ID, "animation.json"));
    private static final TyrannosaurusModel BABY_MODEL = new TyrannosaurusModel(modelLocation(ID, "geo_baby.json"), animationsLocation(ID, "animation_baby.json"));

    /**
     * One picker, used by getTexture and createRenderer, over both models and the textures
     * male.png, female.png and baby.png.
     */
    private static final MobModelPicker<EntityTyrannosaurus> modelResources = new MobModelPicker<>(
            new ConfiguredMobModel<>(MODEL, BABY_MODEL, textureLocation(ID, "male.png"), textureLocation(ID, "female.png"), textureLocation(ID, "baby.png"))
    );

    /**
     * Both shared instances are built through this constructor, so the adult and the baby model
     * each get the saddle and armor layers.
     */
    public TyrannosaurusModel(ResourceLocation model, ResourceLocation animations) {
        super(model, animations);
        addSaddleAndArmorLayers(ID);
    }

    @Override
    public void animate(Animator animator, EntityTyrannosaurus entity, EntityRenderData data) {
        // Later checks override earlier ones: up, wake_up, sleep, fall_asleep, rest, down,
        // attack_ground, ram, attack, roar, sniff, eat, swim, run, walk, idle.
        Animation anim = animator.getAnimation("animation.model.idle");
        // Walk is picked inside the ±0.1 test and run inside the wider ±0.5 test; when both pass,
        // run is kept because it comes second.
        if (isMoving(entity, -0.1f, 0.1f, data.partialTick)) {
            anim = animator.getAnimation("animation.model.walk");
        }
        if (isMoving(entity, -0.5f, 0.5f, data.partialTick)) {
            anim = animator.getAnimation("animation.model.run");
        }
        if (entity.m_20069_()) {
            anim = animator.getAnimation("animation.model.swim");
        }
        if (entity.actionController.is(entity.actionEat)) {
            anim = animator.getAnimation("animation.model.eat");
        }
        // Sniff replaces eat, and every combat action below replaces sniff.
        if (entity.actionController.is(entity.actionSniff)) {
            anim = animator.getAnimation("animation.model.sniff");
        }
        // A tyrannosaurus that roars while in water and running shows roar, since this check
        // follows swim and run.
        if (entity.actionController.is(entity.actionRoar)) {
            anim = animator.getAnimation("animation.model.roar");
        }
        if (entity.actionController.is(entity.actionAttack)) {
            anim = animator.getAnimation("animation.model.attack");
        }
        // Ram follows attack, so ram shows if the controller reports both.
        if (entity.actionController.is(entity.actionRam)) {
            anim = animator.getAnimation("animation.model.ram");
        }
        // attack_ground is the last combat check, so it outranks ram and attack but yields to down
        // and the rest and sleep chain.
        if (entity.actionController.is(entity.actionAttackGround)) {
            anim = animator.getAnimation("animation.model.attack_ground");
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
        // Pitch is clamped to ±30 too; a pitch of 45 becomes 30, a yaw of -10 stays -10.
        animator.getTransform("neck").setLookAt(clamp(data.entityYaw, -30, 30), clamp(data.entityPitch, -30, 30));
        // The tail takes the negated deviation at the current partial tick; a deviation of 5 gives
        // -5 on y.
        animator.getTransform("tail").setCustomRotation(0, -rotDeviation, 0);
        // The final pick is applied once, with Catmull-Rom blending and no easing.
        animator.setAnimation(anim, AnimationBlending.create(InterpolationType.CATMULLROM, EasingType.NONE, 0.15f), 1f, 1);

        // Food particles only in ticks 0 to 39 of eating, from the head bone, with offset -0.5 on
        // z, vector (0.3, 0.2, 0.3) and count 5.
        if (entity.actionController.is(entity.actionEat) && entity.actionController.getTicks() < 40) {
            renderFoodParticles(entity, this, data, new AVector3f(0, 0, -0.5f), new AVector3f(0.3f, 0.2f, 0.3f), 5, "head");
        }
        // Called on every animate pass; renderRoarParticles does its own action, age, tick and
        // option checks.
        renderRoarParticles(entity, data);
    }

    /**
     * While an adult roars (ticks 11 to 34 of the roar), wind streaks leave the head in the
     * direction the tyrannosaurus faces. Nothing is spawned while paused or with the option off.
     */
    private void renderRoarParticles(EntityTyrannosaurus entity, EntityRenderData data) {
        // Leaves at once unless the roar action is current and m_6162_ is false.
        if (!entity.actionController.is(entity.actionRoar) || entity.m_6162_()) {
            return;
        }
        // The tick count of the current action, which by the check above is the roar.
        int ticks = entity.actionController.getTicks();
        // Both bounds are exclusive: tick 10 and tick 35 spawn nothing, while ticks 11 to 34 pass
        // on to the spawn below.
        if (ticks <= 10 || ticks >= 35 || Minecraft.m_91087_().m_91104_() || !TDEClientConfig.SHOW_ROAR_PARTICLES.get()) {
            return;
        }
        // Only the translation part of the head bone's pose matrix is kept, copied into a new
        // vector, as the spawn origin.
        Vector3f pos = getBonePose(data, entity, "head").m_85850_().m_252922_().getTranslation(new Vector3f());
        // The facing direction becomes the particle velocity below.
        AVector3f dir = EntityUtils.getDirection(entity);
        // Each passing call adds one wind particle, jittered by up to 0.3 on each axis, with
        // velocity 0.8 times the facing direction; facing (0, 0, 1) gives (0, 0, 0.8).
        entity.m_9236_().m_7106_(TDEParticleTypes.WIND.get(),
                pos.x + RandomUtils.randomFloat(-0.3f, 0.3f),
                pos.y + RandomUtils.randomFloat(-0.3f, 0.3f),
                pos.z + RandomUtils.randomFloat(-0.3f, 0.3f),
                dir.x * 0.8f, dir.y * 0.8f, dir.z * 0.8f);
    }

    @Override
    public void applyPassengerPose(EntityTyrannosaurus entity, LivingEntity passenger, HumanoidPoseEvent event, float ageInTicks, float partialTick) {
        // Spreads the riding legs by a mirrored 30 degrees, so the rider straddles the wide back.
        event.leftLeg.m_252899_(new Vector3f(0, 0, -rad(30)));
        event.rightLeg.m_252899_(new Vector3f(0, 0, rad(30)));
    }

    @Override
    public ResourceLocation getTexture(EntityTyrannosaurus entity) {
        // The shared picker alone chooses the texture.
        return modelResources.chooseTexture(entity);
    }

    public static TDELivingRenderer<EntityTyrannosaurus> createRenderer(EntityRendererProvider.Context context) {
        // The same picker lambda serves both model arguments; 1.6f and 1f are passed as they
        // stand.
        return TDELivingRenderer.createRendererGendered(context, mob -> modelResources.chooseModel(mob), mob -> modelResources.chooseModel(mob), 1.6f, 1f);
    }
}
