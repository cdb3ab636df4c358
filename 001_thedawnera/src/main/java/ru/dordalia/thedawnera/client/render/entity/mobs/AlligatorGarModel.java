/*
 * Animates and textures the alligator gar. animate picks a swim, land or attack clip, tilts the
 * pike bone by clamped pitch and swings the head and tail bones by the body-rotation deviation. It
 * also shrinks or grows the belly by the pregnancy scale and emits food particles at the head
 * while eating. getTexture checks baby state before gender. createRenderer builds separate adult
 * and baby models and passes both to createRendererGendered.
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
import ru.dordalia.thedawnera.client.render.entity.TDEEntityModel;
import ru.dordalia.thedawnera.client.render.entity.TDELivingRenderer;
import ru.dordalia.thedawnera.common.entity.entity.water.EntityAlligatorGar;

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
        // Clip precedence runs swim first, then land when m_20069_() is false, then attack
        // whenever the attack or eat action is active, so attack overrides both.
        Animation animation = animator.getAnimation("animation.model.swim");
        if (!entity.m_20069_()) {
            animation = animator.getAnimation("animation.model.land");
        }
        if (entity.actionController.is(entity.actionAttack,entity.actionEat)) {
            animation = animator.getAnimation("animation.model.attack");
        }
        float bodyRotDeviation = entity.bodyRotDeviation.get(renderData.partialTick).floatValue();
        float bellyScale = entity.clientPregnancyScale.get(renderData.partialTick).floatValue();
        // Pitch is clamped to [-90, 90] on the root pike bone, for example -130 becomes -90.
        animator.getTransform("pike").setCustomRotation(clamp(renderData.entityPitch,-90,90),0,0);
        // The head turns with the deviation while the tails turn against it at 2x and 3x. For
        // example, a deviation of 5 gives head 5, tail1 -10 and tail2 -15.
        animator.getTransform("head").setCustomRotation(0,bodyRotDeviation,0);
        // Shift and scale work as a pair: bellyScale 1 gives offset 0 and scale 1, while 0.5 gives
        // offset 6 and a y scale of 0.5.
        animator.getTransform("belly").setCustomPosition(0,(1-bellyScale)*12,0);
        animator.getTransform("belly").setCustomScale(1,bellyScale,1);
        animator.getTransform("tail1").setCustomRotation(0,-bodyRotDeviation*2,0);
        animator.getTransform("tail2").setCustomRotation(0,-bodyRotDeviation*3,0);
        // Clip changes blend over 0.1 with Catmull-Rom interpolation and no easing.
        animator.setAnimation(animation, AnimationBlending.create(InterpolationType.CATMULLROM, EasingType.NONE,0.1),1, 1);
        // Particles appear for the eat action only, not for attack, even though both play the
        // attack clip.
        if (entity.actionController.is(entity.actionEat)){
            renderFoodParticles(entity,this,renderData,"head");
        }
    }

    @Override
    public ResourceLocation getTexture(EntityAlligatorGar object) {
        // Babies return the baby texture before gender is read.
        if (object.m_6162_()){
            return TEXTURE_BABY;
        }
        switch (object.getGender()){
            case MALE : return TEXTURE_MALE;
            case FEMALE : return TEXTURE_FEMALE;
        }
        // Reached for any gender other than MALE or FEMALE, which then gets the male texture.
        return TEXTURE_MALE;
    }

    public static TDELivingRenderer<EntityAlligatorGar> createRenderer(EntityRendererProvider.Context context){
        // Each createRenderer call makes fresh adult and baby instances, and the baby one loads
        // its own geometry and animation files.
        final AlligatorGarModel ALLIGATOR_GAR_MODEL = new AlligatorGarModel(modelLocation(ID,"geo.json"), animationsLocation(ID,"animation.json"));
        final AlligatorGarModel ALLIGATOR_GAR_MODEL_BABY = new AlligatorGarModel(modelLocation(ID,"geo_baby.json"),animationsLocation(ID,"animation_baby.json"));

        // Both lambdas ignore the mob and always return their fixed model, so adult versus baby
        // selection is left to createRendererGendered.
        return TDELivingRenderer.createRendererGendered(
                context, mob -> ALLIGATOR_GAR_MODEL, mob -> ALLIGATOR_GAR_MODEL_BABY,
                0.3f,1
        );
    }
}
