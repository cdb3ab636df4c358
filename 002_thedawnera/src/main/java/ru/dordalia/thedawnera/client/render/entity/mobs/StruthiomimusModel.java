/*
 * Chooses and plays one animation per frame for the struthiomimus, from adult and baby models that
 * are built once and shared by every instance. animate starts from idle and lets each later
 * matching check replace the pick: motion and m_20069_ first, then the action controller, with
 * rest and sleep read from the state controller. The neck then follows the clamped view yaw, the
 * pick is applied with blending, and food particles appear early in eating. Textures and models
 * are both chosen by the one static picker.
 */
package ru.dordalia.thedawnera.client.render.entity.mobs;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;

import ru.astemir.astemirlib.client.bedrock.animation.Animation;
import ru.astemir.astemirlib.client.bedrock.animation.data.AnimationBlending;
import ru.astemir.astemirlib.client.bedrock.animation.data.Animator;
import ru.astemir.astemirlib.client.bedrock.renderer.EntityRenderData;
import ru.astemir.astemirlib.common.math.AVector3f;
import ru.astemir.astemirlib.common.math.EasingType;
import ru.astemir.astemirlib.common.math.InterpolationType;
import ru.dordalia.thedawnera.client.misc.ConfiguredMobModel;
import ru.dordalia.thedawnera.client.misc.MobModelPicker;
import ru.dordalia.thedawnera.client.render.entity.base.TDEEntityModel;
import ru.dordalia.thedawnera.client.render.entity.base.TDELivingRenderer;
import ru.dordalia.thedawnera.common.entity.content.surface.EntityStruthiomimus;

public class StruthiomimusModel extends TDEEntityModel<EntityStruthiomimus> {

    /**
     * The id from which every resource location in this class is built.
     */
    private static final String ID = "struthiomimus";
    /**
     * These two instances are created when the class loads and must stay declared above
     * modelResources; static initialisation runs top to bottom, so the picker would otherwise
     * receive nulls.
     */
    private static final StruthiomimusModel MODEL = new StruthiomimusModel(modelLocation(ID, "geo.json"), animationsLocation(ID, "animation.json"));
    private static final StruthiomimusModel BABY_MODEL = new StruthiomimusModel(modelLocation(ID, "geo_baby.json"), animationsLocation(ID, "animation_baby.json"));

    /**
     * Shared by getTexture and createRenderer; it holds both models and three textures, male.png,
     * female.png and baby.png.
     */
    private static final MobModelPicker<EntityStruthiomimus> modelResources = new MobModelPicker<>(
            new ConfiguredMobModel<>(MODEL, BABY_MODEL, textureLocation(ID, "male.png"), textureLocation(ID, "female.png"), textureLocation(ID, "baby.png"))
    );

    public StruthiomimusModel(ResourceLocation model, ResourceLocation animations) {
        super(model, animations);
    }

    @Override
    public void animate(Animator animator, EntityStruthiomimus entity, EntityRenderData data) {
        // Later checks override earlier ones: up, wake_up, sleep, fall_asleep, rest, down, attack,
        // scream, eat, swim, run, walk, idle.
        Animation anim = animator.getAnimation("animation.model.idle");
        // The ±0.1 bounds select walk and the wider ±0.5 bounds select run; run comes second, so
        // when both pass, run is kept.
        if (isMoving(entity, -0.1f, 0.1f, data.partialTick)) {
            anim = animator.getAnimation("animation.model.walk");
        }
        if (isMoving(entity, -0.5f, 0.5f, data.partialTick)) {
            anim = animator.getAnimation("animation.model.run");
        }
        // If m_20069_ holds, swim replaces any walk or run picked above.
        if (entity.m_20069_()) {
            anim = animator.getAnimation("animation.model.swim");
        }
        if (entity.actionController.is(entity.actionEat)) {
            anim = animator.getAnimation("animation.model.eat");
        }
        if (entity.actionController.is(entity.actionScream)) {
            anim = animator.getAnimation("animation.model.scream");
        }
        // Attack sits after eat and scream, so a struthiomimus whose action is attack while in
        // water shows attack, not swim.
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
        // Yaw is clamped to ±40 and pitch is left unclamped; a yaw of -70 gives -40.
        animator.getTransform("neck").setLookAt(clamp(data.entityYaw, -40, 40), data.entityPitch);
        // The chosen clip is applied once at the end, with Catmull-Rom blending and no easing.
        animator.setAnimation(anim, AnimationBlending.create(InterpolationType.CATMULLROM, EasingType.NONE, 0.15f), 1f, 1);

        // Eating shows food particles only before tick 40 of the action; the offset is -0.25 on z,
        // the vector 0.2 on each axis, the count 7, on the head bone.
        if (entity.actionController.is(entity.actionEat) && entity.actionController.getTicks() < 40) {
            renderFoodParticles(entity, this, data, new AVector3f(0, 0, -0.25f), new AVector3f(0.2f, 0.2f, 0.2f), 7, "head");
        }
    }

    @Override
    public ResourceLocation getTexture(EntityStruthiomimus entity) {
        // The picker alone decides the texture.
        return modelResources.chooseTexture(entity);
    }

    public static TDELivingRenderer<EntityStruthiomimus> createRenderer(EntityRendererProvider.Context context) {
        // The same picker lambda is given for both model arguments, with 0.5f and 1f as the
        // remaining values.
        return TDELivingRenderer.createRendererGendered(context, mob -> modelResources.chooseModel(mob), mob -> modelResources.chooseModel(mob), 0.5f, 1f);
    }
}
