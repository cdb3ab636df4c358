/*
 * Renders the psittacosaurus with three shared models (default, pink and baby) arranged in a
 * MobModelPicker. The default entry carries male, female and baby textures, and a second entry
 * chosen by one custom name swaps in the pink model and texture. animate picks one base animation
 * from movement, m_20069_ and a long run of action and state checks, adds look-at turns for neck
 * and body, and emits food particles early in the eat action. A layer draws the last eaten food at
 * the "item" bone while the eat action runs.
 */
package ru.dordalia.thedawnera.client.render.entity.mobs;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemDisplayContext;

import ru.astemir.astemirlib.client.RenderUtils;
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
import ru.dordalia.thedawnera.common.entity.content.surface.EntityPsittacosaurus;

public class PsittacosaurusModel extends TDEEntityModel<EntityPsittacosaurus> {

    private static final String ID = "psittacosaurus";
    /**
     * The models are built once at class load and shared by the picker entries; BABY_MODEL is in
     * both entries, so babies get the same geometry whatever their custom name.
     */
    private static final PsittacosaurusModel MODEL = new PsittacosaurusModel(modelLocation(ID, "geo.json"), animationsLocation(ID,"animation.json"));
    private static final PsittacosaurusModel PINK_MODEL = new PsittacosaurusModel(modelLocation(ID, "geo_pink.json"), animationsLocation(ID,"animation.json"));
    private static final PsittacosaurusModel BABY_MODEL = new PsittacosaurusModel(modelLocation(ID, "geo_baby.json"), animationsLocation(ID,"animation_baby.json"));

    private static final MobModelPicker<EntityPsittacosaurus> modelResources = new MobModelPicker<>(
            new ConfiguredMobModel<>(
                    MODEL,
                    BABY_MODEL,
                    textureLocation(ID, "male.png"),
                    textureLocation(ID, "female.png"),
                    textureLocation(ID, "baby.png")
            )
    ).add(
            new ConfiguredMobModel<>(
                    PINK_MODEL,
                    BABY_MODEL,
                    textureLocation(ID, "pink.png"),
                    textureLocation(ID, "pink.png"),
                    textureLocation(ID, "baby.png")
            ).customNameCondition("Marigold")
    );

    public PsittacosaurusModel(ResourceLocation model, ResourceLocation animations) {
        super(model, animations);
        // Draws the food being eaten at the "item" bone
        addLayer(new BedrockModelLayer<>(this){
            @Override
            public void render(EntityPsittacosaurus entity, PoseStack poseStack, MultiBufferSource bufferSource, int packedLight, int packedOverlay) {
                // Both checks are needed, because the eat action alone does not mean there is a
                // food stack to draw.
                if (entity.actionController.is(entity.actionEat) && entity.getLastEatenFood() != null){
                    PoseStack itemPoseStack = RenderUtils.fromPose(getModel().getPart("item").getLastPose());

                    // Babies get a smaller offset (z -0.10) than adults (x 0.05, z -0.35).
                    if (entity.m_6162_()){
                        itemPoseStack.m_252880_(0.00f, 0.00f, -0.10f);
                    }
                    else{
                        itemPoseStack.m_252880_(0.05f, 0.00f, -0.35f);
                    }

                    renderItem(entity, entity.getLastEatenFood(), ItemDisplayContext.GROUND, itemPoseStack, bufferSource, packedLight);
                }
            }
        });
    }

    @Override
    public void animate(Animator animator, EntityPsittacosaurus entity, EntityRenderData entityRenderData) {
        // Each later check overwrites the choice, so priority rises down the list: run (range
        // ±0.5) beats walk (±0.1), m_20069_ beats both, and up, checked last, beats all. Rest and
        // sleep are read from stateController, while every other check uses actionController.
        var idle_animation = animator.getAnimation("animation.model.idle");
        if (isMoving(entity, -0.1f, 0.1f, entityRenderData.partialTick))
            idle_animation = animator.getAnimation("animation.model.walk");
        if (isMoving(entity, -0.5f, 0.5f, entityRenderData.partialTick))
            idle_animation = animator.getAnimation("animation.model.run");
		if (entity.m_20069_()){
			idle_animation = animator.getAnimation("animation.model.swim");
		}
        if (entity.actionController.is(entity.actionEat)){
            idle_animation = animator.getAnimation("animation.model.eat");
		}
        if (entity.actionController.is(entity.actionScream)){
            idle_animation = animator.getAnimation("animation.model.scream");
		}
        if (entity.actionController.is(entity.actionAttack)){
            idle_animation = animator.getAnimation("animation.model.attack");
        }
        if (entity.actionController.is(entity.actionBush)) {
            idle_animation = animator.getAnimation("animation.model.bush");
        }
        if (entity.actionController.is(entity.actionDown)) {
            idle_animation = animator.getAnimation("animation.model.down");
        }
        if (entity.stateController.is(entity.actionRest)) {
            idle_animation = animator.getAnimation("animation.model.rest");
        }
        if (entity.actionController.is(entity.actionStartSleeping)){
             idle_animation = animator.getAnimation("animation.model.fall_asleep");
        }
        if (entity.stateController.is(entity.actionSleep)){
            idle_animation = animator.getAnimation("animation.model.sleep");
        }
        if (entity.actionController.is(entity.actionWakeUp)){
            idle_animation = animator.getAnimation("animation.model.wake_up");
        }
        if (entity.actionController.is(entity.actionUp)) {
            idle_animation = animator.getAnimation("animation.model.up");
        }
        // The neck follows yaw clamped to ±30 plus the full pitch, while the body turns at most
        // ±20 and ignores pitch; for a yaw of 45 the neck gets 30 and the body 20.
        animator.getTransform("neck1").setLookAt(clamp(entityRenderData.entityYaw, -30, 30), entityRenderData.entityPitch);
        animator.getTransform("body").setLookAt(clamp(entityRenderData.entityYaw, -20, 20), 0);
        // A Catmull-Rom blend of 0.15 with no easing smooths the switch between the many base
        // animations.
        animator.setAnimation(
                idle_animation,
                AnimationBlending.create(InterpolationType.CATMULLROM, EasingType.NONE, 0.15f),
                1.0f,
                1
        );
        // Particles appear only in the first 40 ticks of eating, with the offset, spread vectors
        // and count 7 passed through to renderFoodParticles at the head bone.
        if (entity.actionController.is(entity.actionEat) && entity.actionController.getTicks() < 40) {
            renderFoodParticles(entity, this, entityRenderData, new AVector3f(0, 0, 0.25f), new AVector3f(0.2f, 0.2f, 0.2f), 7,"head");
        }
    }

    @Override
    public ResourceLocation getTexture(EntityPsittacosaurus entity) {
       // The picker resolves the custom name as well as age and gender; the pink entry lists
       // pink.png twice and baby.png third, the slots the default entry fills with male, female
       // and baby textures.
       return modelResources.chooseTexture(entity);
    }

    public static TDELivingRenderer<EntityPsittacosaurus> createRenderer(EntityRendererProvider.Context context){
        // Both model slots call the same chooseModel, so the choice between the adult and the baby
        // model rests with the picker entry.
        return TDELivingRenderer.createRendererGendered(context, mob -> modelResources.chooseModel(mob), mob -> modelResources.chooseModel(mob), 0.4f, 1.0f);
    }
}
