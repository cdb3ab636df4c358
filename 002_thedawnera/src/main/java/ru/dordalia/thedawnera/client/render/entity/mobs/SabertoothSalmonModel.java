/*
 * Renders the sabertooth salmon: animate chooses swim, land or attack, tilts the root "salmon"
 * bone by the clamped pitch, scales the belly with pregnancy and spreads the body-rotation
 * deviation over the head and two tail bones. Eating emits food particles from the head.
 * getTexture checks for a baby before gender, and createRenderer shares one adult and one baby
 * model across all salmon.
 */
package ru.dordalia.thedawnera.client.render.entity.mobs;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;

import ru.astemir.astemirlib.client.bedrock.animation.data.AnimationBlending;
import ru.astemir.astemirlib.client.bedrock.animation.data.Animator;
import ru.astemir.astemirlib.client.bedrock.renderer.EntityRenderData;
import ru.astemir.astemirlib.common.math.EasingType;
import ru.astemir.astemirlib.common.math.InterpolationType;
import ru.dordalia.thedawnera.client.render.entity.base.TDEEntityModel;
import ru.dordalia.thedawnera.client.render.entity.base.TDELivingRenderer;
import ru.dordalia.thedawnera.common.entity.content.water.EntitySabertoothSalmon;

public class SabertoothSalmonModel extends TDEEntityModel<EntitySabertoothSalmon> {

    private static final String ID = "sabertooth_salmon";

    private static final ResourceLocation TEXTURE_MALE = textureLocation(ID, "male.png");
    private static final ResourceLocation TEXTURE_FEMALE = textureLocation(ID, "female.png");
    private static final ResourceLocation TEXTURE_BABY = textureLocation(ID, "baby.png");

    public SabertoothSalmonModel(ResourceLocation model, ResourceLocation animations) {
        super(model, animations);
    }

    @Override
    public void animate(Animator animator, EntitySabertoothSalmon entity, EntityRenderData renderData) {
        // Swim is the default, land is used when m_20069_ is false and no jump runs, and attack or
        // eat overrides both.
        var idle_animation = animator.getAnimation("animation.model.swim");
		if (!entity.m_20069_() && !entity.actionController.is(entity.actionJump)){
			idle_animation = animator.getAnimation("animation.model.land");
		}
		if (entity.actionController.is(entity.actionAttack, entity.actionEat)){
            idle_animation = animator.getAnimation("animation.model.attack");
		}

        float bodyRotDeviation = entity.bodyRotDeviation.get(renderData.partialTick).floatValue();
        float bellyScale = entity.clientPregnancyScale.get(renderData.partialTick).floatValue();

        // Pitch is clamped to ±90, so a pitch of 120 is drawn as 90.
        animator.getTransform("salmon").setCustomRotation(clamp(renderData.entityPitch, -90, 90), 0, 0);
        // Scale the belly with pregnancy, shifting it so it grows downward
        animator.getTransform("belly").setCustomPosition(0, (1 - bellyScale) * 12, 0);
        // With bellyScale 1.2 the belly shifts by (1 - 1.2) * 12 = -2.4 on y and grows to 1.2 in
        // height, and at 1.0 nothing changes.
        animator.getTransform("belly").setCustomScale(1, bellyScale, 1);
        // The bend grows toward the tail: with a deviation of 10 the head gets 10, tail1 -20 and
        // tail2 -30.
        animator.getTransform("head").setCustomRotation(0, bodyRotDeviation, 0);
        animator.getTransform("tail1").setCustomRotation(0, -bodyRotDeviation * 2, 0);
        animator.getTransform("tail2").setCustomRotation(0, -bodyRotDeviation * 3, 0);

        animator.setAnimation(
                idle_animation,
                AnimationBlending.create(InterpolationType.CATMULLROM, EasingType.NONE, 0.1),
                1.0f,
                1
        );

        if (entity.actionController.is(entity.actionEat)) {
            renderFoodParticles(entity, this, renderData, "head");
        }
    }

    @Override
    public ResourceLocation getTexture(EntitySabertoothSalmon object) {
        // Babies always take the baby texture, and an unexpected gender falls back to male.
        if (object.m_6162_()) {
            return TEXTURE_BABY;
        } else switch (object.getGender()) {
            case MALE: return TEXTURE_MALE;
            case FEMALE: return TEXTURE_FEMALE;
            default: return TEXTURE_MALE;
        }
    }

    /**
     * The two models are created once per renderer and captured by the lambdas, so every salmon
     * shares them.
     */
    public static TDELivingRenderer<EntitySabertoothSalmon> createRenderer(EntityRendererProvider.Context context){
        var model = new SabertoothSalmonModel(modelLocation(ID, "geo.json"), animationsLocation(ID,"animation.json"));
        var babyModel = new SabertoothSalmonModel(modelLocation(ID, "geo_baby.json"), animationsLocation(ID,"animation_baby.json"));
        return TDELivingRenderer.createRendererGendered(context, mob -> model, mob -> babyModel, 0.3f, 1.0f);
    }
}
