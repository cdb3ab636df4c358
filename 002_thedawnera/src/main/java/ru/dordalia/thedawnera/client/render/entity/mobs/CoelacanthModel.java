/*
 * Animates and textures the coelacanth, with separate adult and baby models. animate picks one
 * clip by priority and then sets the body pitch and the belly, head and tail transforms each
 * frame, so a pregnant fish shows a larger belly. getTexture chooses the baby, male or female
 * texture. createRenderer builds an adult and a baby model and hands both to a gendered renderer.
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
import ru.dordalia.thedawnera.common.entity.content.water.EntityCoelacanth;

public class CoelacanthModel extends TDEEntityModel<EntityCoelacanth> {
    private static final String ID = "coelacanth";
    private static final ResourceLocation TEXTURE_MALE = textureLocation(ID,"male.png");
    private static final ResourceLocation TEXTURE_FEMALE = textureLocation(ID,"female.png");
    private static final ResourceLocation TEXTURE_BABY = textureLocation(ID,"baby.png");

    public CoelacanthModel(ResourceLocation model, ResourceLocation animations) {
        super(model, animations);
    }

    @Override
    public void animate(Animator animator, EntityCoelacanth entity, EntityRenderData renderData) {
        // Swim is the default; land replaces it when m_20069_() is false, and attack replaces
        // either while actionAttack or actionEat runs.
        Animation swim = animator.getAnimation("animation.model.swim");
        if (!entity.m_20069_()) {
            swim = animator.getAnimation("animation.model.land");
        }

        if (entity.actionController.is(entity.actionAttack, entity.actionEat)) {
            swim = animator.getAnimation("animation.model.attack");
        }
        // Both values are sampled at partialTick so the tail bend and belly size change smoothly
        // between ticks.
        float bodyRotDeviation = entity.bodyRotDeviation.get(renderData.partialTick).floatValue();
        float bellyScale = entity.clientPregnancyScale.get(renderData.partialTick).floatValue();
        // Pitch is applied to the coelacanth part and limited to -90..90; a pitch of 100 is drawn
        // as 90.
        animator.getTransform("coelacanth").setCustomRotation(clamp(renderData.entityPitch, -90, 90), 0, 0);
        // The belly moves by (1 - bellyScale) * 12 and scales by bellyScale on y; at 1.25 it moves
        // by -3 and grows by a quarter, and at 1 both leave it unchanged.
        animator.getTransform("belly").setCustomPosition(0,(1 - bellyScale) * 12,0);
        animator.getTransform("belly").setCustomScale(1, bellyScale, 1);
        // The head follows the deviation and the tails counter it at 2 and 3 times; a deviation of
        // -4 gives head -4, tail1 8, tail2 12.
        animator.getTransform("head").setCustomRotation(0,bodyRotDeviation,0);
        animator.getTransform("tail1").setCustomRotation(0,-bodyRotDeviation * 2, 0);
        animator.getTransform("tail2").setCustomRotation(0,-bodyRotDeviation * 3, 0);
        animator.setAnimation(swim, AnimationBlending.create(InterpolationType.CATMULLROM, EasingType.NONE, 0.1), 1.0, 1);

        // Particles come from the head part only during actionEat; actionAttack plays the same
        // clip without them.
        if (entity.actionController.is(entity.actionEat)) {
            renderFoodParticles(entity, this, renderData, "head");
        }
    }

    @Override
    public ResourceLocation getTexture(EntityCoelacanth object) {
        // A baby always uses the baby texture regardless of gender; an unmatched gender falls back
        // to the male texture.
        if (object.m_6162_()) {
            return TEXTURE_BABY;
        }
        else {
            switch (object.getGender()) {
                case MALE -> {
                    return TEXTURE_MALE;
                }
                case FEMALE -> {
                    return TEXTURE_FEMALE;
                }
                default -> {
                    return TEXTURE_MALE;
                }
            }
        }
    }

    public static TDELivingRenderer<EntityCoelacanth> createRenderer(EntityRendererProvider.Context context) {
        // Each call creates a new adult and baby pair, and every coelacanth drawn by that renderer
        // shares it.
        CoelacanthModel coelacanthModel = new CoelacanthModel(modelLocation(ID,"geo.json"), animationsLocation(ID,"animation.json"));
        CoelacanthModel babyCoelacanthModel = new CoelacanthModel(modelLocation(ID,"geo_baby.json"), animationsLocation(ID,"animation_baby.json"));
        return TDELivingRenderer.createRendererGendered(context, coelacanth -> coelacanthModel,
                coelacanth -> babyCoelacanthModel, 0.3f,1f);
    }
}
