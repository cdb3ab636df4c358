/*
 * Selects the sturgeon animation each frame from m_20069_ and the current action, reshapes the
 * belly by the interpolated pregnancy scale, bends the tail by body deviation, and picks a texture
 * by baby state and gender. All custom bone transforms are set before setAnimation is called with
 * a 0.1 catmull-rom blend at speed 1.
 */
package ru.dordalia.thedawnera.client.render.entity.mobs;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;

import ru.astemir.astemirlib.client.bedrock.animation.Animation;
import ru.astemir.astemirlib.client.bedrock.animation.data.AnimationBlending;
import ru.astemir.astemirlib.client.bedrock.animation.data.Animator;
import ru.astemir.astemirlib.client.bedrock.renderer.EntityRenderData;
import ru.astemir.astemirlib.common.math.EasingType;
import ru.astemir.astemirlib.common.math.InterpolationType;
import ru.dordalia.thedawnera.client.render.entity.base.TDEEntityModel;
import ru.dordalia.thedawnera.client.render.entity.base.TDELivingRenderer;
import ru.dordalia.thedawnera.common.entity.content.water.EntitySturgeon;

public class SturgeonModel extends TDEEntityModel<EntitySturgeon> {

    private static final String ID = "sturgeon";
    private static final ResourceLocation TEXTURE_MALE = textureLocation(ID, "male.png");
    private static final ResourceLocation TEXTURE_FEMALE = textureLocation(ID, "female.png");
    private static final ResourceLocation TEXTURE_BABY = textureLocation(ID, "baby.png");

    public SturgeonModel(ResourceLocation model, ResourceLocation animations) {
        super(model, animations);
    }

    @Override
    public void animate(Animator animator, EntitySturgeon entity, EntityRenderData renderData) {
        Animation animation = animator.getAnimation("animation.model.swim");
        if (!entity.m_20069_()) {
            animation = animator.getAnimation("animation.model.land");
        }
        // Attack and eat share the attack clip, which overrides both swim and land.
        if (entity.actionController.is(entity.actionAttack,entity.actionEat)) {
            animation = animator.getAnimation("animation.model.attack");
        }

        float bodyRotDeviation = entity.bodyRotDeviation.get(renderData.partialTick).floatValue();
        float bellyScale = entity.clientPregnancyScale.get(renderData.partialTick).floatValue();
        animator.getTransform("sturgeon").setCustomRotation(clamp(renderData.entityPitch,-90,90), 0, 0);
        // Dig overrides every other clip, but only when m_6162_ is false.
        if(!entity.m_6162_()) {
            if (entity.actionController.is(entity.actionDig))
                animation = animator.getAnimation("animation.model.dig");
        }
        // The belly scales on y by bellyScale, and its position shifts by (1 - scale) * 12 at the
        // same time. At scale 1 there is no shift; at 1.5 it moves by -6.
        animator.getTransform("belly").setCustomPosition(0, (1 - bellyScale) * 12, 0);
        animator.getTransform("belly").setCustomScale(1, bellyScale, 1);
        // The tail bones swing against the body deviation, at twice and three times its value.
        animator.getTransform("tail1").setCustomRotation(0, -bodyRotDeviation * 2f, 0 );
        animator.getTransform("tail2").setCustomRotation(0, -bodyRotDeviation * 3f, 0 );
        animator.setAnimation(animation, AnimationBlending.create(InterpolationType.CATMULLROM, EasingType.NONE, 0.1), 1.0, 1);

        // Food particles spawn at the head on every frame of the eat action, with no tick window.
        if (entity.actionController.is(entity.actionEat)) {
            renderFoodParticles(entity, this, renderData, "head");
        }
    }

    @Override
    public ResourceLocation getTexture(EntitySturgeon entity) {
        // When m_6162_ holds, the baby texture wins. Any gender other than MALE or FEMALE falls
        // back to the male texture.
        if (entity.m_6162_()) {
            return TEXTURE_BABY;
        }
        switch (entity.getGender()) {
            case MALE:
                return TEXTURE_MALE;
            case FEMALE:
                return TEXTURE_FEMALE;
        }
        return TEXTURE_MALE;
    }

    public static TDELivingRenderer<EntitySturgeon> createRenderer(EntityRendererProvider.Context context){
        // The adult and baby instances are shared by every sturgeon through the mob-ignoring
        // suppliers below.
        SturgeonModel model = new SturgeonModel(TDEEntityModel.modelLocation(ID, "geo.json"), TDEEntityModel.animationsLocation(ID, "animation.json"));
        SturgeonModel babyModel = new SturgeonModel(TDEEntityModel.modelLocation(ID, "geo_baby.json"), TDEEntityModel.animationsLocation(ID, "animation_baby.json"));
        return TDELivingRenderer.createRendererGendered(context, mob -> model, mob -> babyModel, 0.3f, 1);
    }
}
