/*
 * Animates and textures the alligator gar, with separate adult and baby models. animate picks one
 * clip by priority and then sets the pike, head, belly and tail transforms each frame, so the
 * belly swells with clientPregnancyScale. getTexture picks the baby, male or female texture.
 * createRenderer builds one adult and one baby model per call and passes both to a gendered
 * renderer.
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
import ru.dordalia.thedawnera.common.entity.content.water.EntityAlligatorGar;

public class AlligatorGarModel extends TDEEntityModel<EntityAlligatorGar> {
    private static final String ID = "alligator_gar";
    private static final ResourceLocation TEXTURE_MALE = textureLocation(ID,"male.png");
    private static final ResourceLocation TEXTURE_FEMALE = textureLocation(ID,"female.png");
    private static final ResourceLocation TEXTURE_BABY = textureLocation(ID,"baby.png");

    public AlligatorGarModel(ResourceLocation model, ResourceLocation animations) {
        super(model, animations);
    }

    @Override
    public void animate(Animator animator, EntityAlligatorGar entity, EntityRenderData renderData) {

        // Clip priority: swim by default, land when m_20069_() is false, and attack overrides both
        // while actionAttack or actionEat is running, so eating on land also plays attack.
        Animation swim = animator.getAnimation("animation.model.swim");

        if (!entity.m_20069_()) {
            swim = animator.getAnimation("animation.model.land");
        }

        if (entity.actionController.is(entity.actionAttack, entity.actionEat)) {
            swim = animator.getAnimation("animation.model.attack");
        }
        float bodyRotDeviation = entity.bodyRotDeviation.get(renderData.partialTick).floatValue();
        float bellyScale = entity.clientPregnancyScale.get(renderData.partialTick).floatValue();
        // Pitch on the pike part is limited to -90..90, so a pitch of -130 is drawn as -90.
        animator.getTransform("pike").setCustomRotation(clamp(renderData.entityPitch, -90, 90), 0, 0);
        // The head turns with the deviation while the tails turn against it at twice and three
        // times it; a deviation of 5 gives head 5, tail1 -10, tail2 -15.
        animator.getTransform("head").setCustomRotation(0,bodyRotDeviation,0);
        // The belly shift is (1 - bellyScale) * 12: a scale of 1 leaves it at 0, and 1.5 moves it
        // by -6 while the next line stretches it 1.5 on y only.
        animator.getTransform("belly").setCustomPosition(0,(1 - bellyScale) * 12,0);
        animator.getTransform("belly").setCustomScale(1, bellyScale, 1);
        animator.getTransform("tail1").setCustomRotation(0,-bodyRotDeviation * 2, 0);
        animator.getTransform("tail2").setCustomRotation(0,-bodyRotDeviation * 3, 0);
        // Blending the clip with CATMULLROM over 0.1 smooths the switch between swim, land and
        // attack.
        animator.setAnimation(swim, AnimationBlending.create(InterpolationType.CATMULLROM, EasingType.NONE, 0.1), 1.0, 1);

        // Food particles spawn at the head part only for actionEat, not for actionAttack, even
        // though both share the attack clip.
        if (entity.actionController.is(entity.actionEat)) {
            renderFoodParticles(entity, this, renderData, "head");
        }
    }

    @Override
    public ResourceLocation getTexture(EntityAlligatorGar object) {
        // m_6162_() is checked before gender, so a baby always gets the baby texture; any gender
        // other than MALE or FEMALE falls back to the male texture.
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

    public static TDELivingRenderer<EntityAlligatorGar> createRenderer(EntityRendererProvider.Context context) {
        // Each createRenderer call builds its own adult and baby instances, and the lambdas return
        // the same pair for every entity that renderer draws.
        AlligatorGarModel alligatorGarModel = new AlligatorGarModel(modelLocation(ID,"geo.json"), animationsLocation(ID,"animation.json"));
        AlligatorGarModel babyAlligatorGarModel = new AlligatorGarModel(modelLocation(ID,"geo_baby.json"), animationsLocation(ID,"animation_baby.json"));
        return TDELivingRenderer.createRendererGendered(context, alligatorGar -> alligatorGarModel,
                alligatorGar -> babyAlligatorGarModel, 0.3f,1f);
    }

}
