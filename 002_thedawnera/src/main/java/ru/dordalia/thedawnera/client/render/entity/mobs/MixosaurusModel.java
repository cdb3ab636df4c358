/*
 * Renders the mixosaurus by choosing one base animation per frame from m_20069_ and the action
 * controller, then layering custom bone rotations, position and scale on top. An extra model layer
 * draws the main-hand stack using the jaw part's last computed pose, so the item follows wherever
 * the animation left the jaw. getTexture picks the baby texture first and otherwise goes by
 * gender. createRenderer builds one adult and one baby model and hands both to the gendered
 * renderer factory.
 */
package ru.dordalia.thedawnera.client.render.entity.mobs;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;

import ru.astemir.astemirlib.client.RenderUtils;
import ru.astemir.astemirlib.client.bedrock.animation.data.AnimationBlending;
import ru.astemir.astemirlib.client.bedrock.animation.data.Animator;
import ru.astemir.astemirlib.client.bedrock.model.BedrockModelLayer;
import ru.astemir.astemirlib.client.bedrock.renderer.EntityRenderData;
import ru.astemir.astemirlib.common.math.EasingType;
import ru.astemir.astemirlib.common.math.InterpolationType;
import ru.dordalia.thedawnera.client.render.entity.base.TDEEntityModel;
import ru.dordalia.thedawnera.client.render.entity.base.TDELivingRenderer;
import ru.dordalia.thedawnera.common.entity.content.water.EntityMixosaurus;

public class MixosaurusModel extends TDEEntityModel<EntityMixosaurus> {

    private static final String ID = "mixosaurus";

    private static final ResourceLocation TEXTURE_MALE = textureLocation(ID, "male.png");
    private static final ResourceLocation TEXTURE_FEMALE = textureLocation(ID, "female.png");
    private static final ResourceLocation TEXTURE_BABY = textureLocation(ID, "baby.png");

    public MixosaurusModel(ResourceLocation model, ResourceLocation animations) {
        super(model, animations);
        // Draws the main-hand item held in the jaw
        addLayer(new BedrockModelLayer<>(this) {
            @Override
            public void render(EntityMixosaurus object, PoseStack poseStack, MultiBufferSource bufferSource, int packedLight, int packedOverlay) {
                // Nothing is drawn when the main-hand stack is null or is the shared
                // ItemStack.f_41583_ instance.
                var itemData = object.m_21120_(InteractionHand.MAIN_HAND);
                if (itemData != null && itemData != ItemStack.f_41583_){
                    // The pose stack is built from the jaw bone's last pose, then shifted by x
                    // -0.05 and z -0.45 and turned 45 and then 90 degrees about two axes to sit
                    // the item in the mouth.
                    PoseStack itemPosestack = RenderUtils.fromPose(getModel().getPart("jaw").getLastPose());
                    itemPosestack.m_252880_(-0.05f, 0.00f, -0.45f);
                    itemPosestack.m_252781_(Axis.f_252436_.m_252977_(45));
                    itemPosestack.m_252781_(Axis.f_252529_.m_252977_(90));
                    renderItem(object, itemData, ItemDisplayContext.GROUND, itemPosestack, bufferSource, packedLight);
                }
            }
        });
    }

    @Override
    public void animate(Animator animator, EntityMixosaurus entity, EntityRenderData renderData) {
        // Later checks overwrite earlier ones: swim is the default, land is used when m_20069_ is
        // false and no jump action runs, and attack wins whenever the attack or eat action runs.
        var idle_animation = animator.getAnimation("animation.model.swim");
		if (!entity.m_20069_() && !entity.actionController.is(entity.actionJump)){
			idle_animation = animator.getAnimation("animation.model.land");
		}
		if (entity.actionController.is(entity.actionAttack, entity.actionEat)){
            idle_animation = animator.getAnimation("animation.model.attack");
		}

        // All three values are read at partialTick so they change smoothly between ticks.
        float bodyRotDeviation = entity.bodyRotDeviation.get(renderData.partialTick).floatValue();
        float xRotDeviation = entity.xRotDeviation.get(renderData.partialTick).floatValue();
        float bellyScale = entity.clientPregnancyScale.get(renderData.partialTick).floatValue();

        animator.getTransform("body").setCustomRotation(renderData.entityPitch, 0, 0);
        // Scale the belly with pregnancy, shifting it so it grows downward
        animator.getTransform("belly").setCustomPosition(0, (1 - bellyScale) * 12, 0);
        // Worked example: with bellyScale 1.2 the belly moves by (1 - 1.2) * 12 = -2.4 on y and is
        // stretched to 1.2 in height, and at 1.0 both adjustments vanish.
        animator.getTransform("belly").setCustomScale(1, bellyScale, 1);
        // Head and tail each take twice the body deviation with opposite signs, so the two ends
        // bend away from each other.
        animator.getTransform("head").setCustomRotation(-xRotDeviation, bodyRotDeviation * 2, 0);
        animator.getTransform("tail").setCustomRotation(0, -bodyRotDeviation * 2, 0);

        // A Catmull-Rom blend of 0.1 with no easing smooths the switch between swim, land and
        // attack instead of snapping.
        animator.setAnimation(
                idle_animation,
                AnimationBlending.create(InterpolationType.CATMULLROM, EasingType.NONE, 0.1),
                1.0f,
                1
        );

        // Particles come from the head bone on every frame that the eat action runs.
        if (entity.actionController.is(entity.actionEat)) {
            renderFoodParticles(entity, this, renderData, "head");
        }
    }

    @Override
    public ResourceLocation getTexture(EntityMixosaurus object) {
        // A baby always gets the baby texture whatever its gender, and any gender other than MALE
        // or FEMALE falls back to the male texture.
        if (object.m_6162_()) {
            return TEXTURE_BABY;
        } else switch (object.getGender()) {
            case MALE: return TEXTURE_MALE;
            case FEMALE: return TEXTURE_FEMALE;
            default: return TEXTURE_MALE;
        }
    }

    /**
     * Both models are created once per renderer and captured by the lambdas, so every mixosaurus
     * shares them; the baby model has its own geometry and animation files.
     */
    public static TDELivingRenderer<EntityMixosaurus> createRenderer(EntityRendererProvider.Context context){
        var model = new MixosaurusModel(modelLocation(ID, "geo.json"), animationsLocation(ID,"animation.json"));
        var babyModel = new MixosaurusModel(modelLocation(ID, "geo_baby.json"), animationsLocation(ID,"animation_baby.json"));
        return TDELivingRenderer.createRendererGendered(context, mob -> model, mob -> babyModel, 0.3f, 1.0f);
    }
}
