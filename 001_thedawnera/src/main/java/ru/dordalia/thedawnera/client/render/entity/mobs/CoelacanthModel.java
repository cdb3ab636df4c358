/*
 * Animates and textures the coelacanth. animate chooses a swim, land or attack clip, pitches the
 * root coelacanth bone within a clamped range and curves the head and tail by the body-rotation
 * deviation. It also scales the belly by the interpolated pregnancy value and spawns food
 * particles from the head while eating. getTexture picks the baby texture first and otherwise goes
 * by gender. createRenderer makes an adult and a baby model and hands both to
 * createRendererGendered.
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
import ru.dordalia.thedawnera.common.entity.entity.water.EntityCoelacanth;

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
        // Swim is the starting choice, land replaces it when m_20069_() is false, and attack
        // replaces either while actionAttack or actionEat is active.
        Animation animation = animator.getAnimation("animation.model.swim");
        if (!entity.m_20069_()) {
            animation = animator.getAnimation("animation.model.land");
        }
        if (entity.actionController.is(entity.actionAttack,entity.actionEat)) {
            animation = animator.getAnimation("animation.model.attack");
        }
        float bodyRotDeviation = entity.bodyRotDeviation.get(renderData.partialTick).floatValue();
        // Read through get(partialTick) for smooth change between ticks; 1 means the belly is
        // drawn at full size.
        float bellyScale = entity.clientPregnancyScale.get(renderData.partialTick).floatValue();
        // Pitch beyond ±90 is clamped, so 100 is drawn as 90.
        animator.getTransform("coelacanth").setCustomRotation(clamp(renderData.entityPitch,-90,90),0,0);
        // The vertical offset moves with the scale: bellyScale 0.75 gives offset 3 and a y scale
        // of 0.75, and 1 gives no change.
        animator.getTransform("belly").setCustomPosition(0,(1-bellyScale)*12,0);
        animator.getTransform("belly").setCustomScale(1,bellyScale,1);
        // The head turns with the deviation and the tail segments against it at 2x and 3x, so a
        // deviation of 4 gives 4, -8 and -12.
        animator.getTransform("head").setCustomRotation(0,bodyRotDeviation,0);
        animator.getTransform("tail1").setCustomRotation(0,-bodyRotDeviation*2,0);
        animator.getTransform("tail2").setCustomRotation(0,-bodyRotDeviation*3,0);

        // A 0.1 Catmull-Rom blend with no easing smooths switches between clips.
        animator.setAnimation(animation, AnimationBlending.create(InterpolationType.CATMULLROM, EasingType.NONE,0.1),1, 1);
        // Only eating spawns particles at the head bone; attacking plays the same clip without
        // them.
        if (entity.actionController.is(entity.actionEat)){
            renderFoodParticles(entity,this,renderData,"head");
        }
    }

    @Override
    public ResourceLocation getTexture(EntityCoelacanth object) {
        // Checked before gender, so a baby of either gender shows the baby texture.
        if (object.m_6162_()){
            return TEXTURE_BABY;
        }
        switch (object.getGender()){
            case MALE : return TEXTURE_MALE;
            case FEMALE : return TEXTURE_FEMALE;
        }
        // Any gender value the switch does not match falls back to the male texture.
        return TEXTURE_MALE;
    }

    public static TDELivingRenderer<EntityCoelacanth> createRenderer(EntityRendererProvider.Context context){
        // New adult and baby instances are built on each call, and the baby reads geo_baby and
        // animation_baby files.
        final CoelacanthModel COELACANTH_MODEL = new CoelacanthModel(modelLocation(ID,"geo.json"), animationsLocation(ID,"animation.json"));
        final CoelacanthModel COELACANTH_MODEL_BABY = new CoelacanthModel(modelLocation(ID,"geo_baby.json"),animationsLocation(ID,"animation_baby.json"));
        // Each lambda returns its own fixed model whatever mob is passed, and
        // createRendererGendered chooses between them.
        return TDELivingRenderer.createRendererGendered(
                context, mob -> COELACANTH_MODEL, mob -> COELACANTH_MODEL_BABY,
                 0.3f,1
        );
    }
}
