/*
 * Renders the dunkleosteus, a fish that swims in water, uses a land clip out of it, and layers
 * attack clips over whichever of those is active. It stretches the belly with the pregnancy scale
 * and bends the root and tail by pitch and rotation deviations. A rider is drawn at the body bone
 * and given a fixed posture with kicking legs through the passenger hooks. Textures are chosen
 * directly from m_6162_ and gender, and createRenderer builds its own adult and baby model pair on
 * each call.
 */
package ru.dordalia.thedawnera.client.render.entity.mobs;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;

import org.joml.Vector3f;

import ru.astemir.astemirlib.client.DeferredEntityRenderer;
import ru.astemir.astemirlib.client.RenderUtils;
import ru.astemir.astemirlib.client.bedrock.animation.Animation;
import ru.astemir.astemirlib.client.bedrock.animation.data.AnimationBlending;
import ru.astemir.astemirlib.client.bedrock.animation.data.Animator;
import ru.astemir.astemirlib.client.bedrock.renderer.EntityRenderData;
import ru.astemir.astemirlib.client.event.HumanoidPoseEvent;
import ru.astemir.astemirlib.common.action.ActionState;
import ru.astemir.astemirlib.common.math.AVector3f;
import ru.astemir.astemirlib.common.math.EasingType;
import ru.astemir.astemirlib.common.math.InterpolationType;
import ru.dordalia.thedawnera.client.render.entity.base.TDEEntityModel;
import ru.dordalia.thedawnera.client.render.entity.base.TDELivingRenderer;
import ru.dordalia.thedawnera.common.entity.content.water.EntityDunkleosteus;

public class DunkleosteusModel extends TDEEntityModel<EntityDunkleosteus> {

    private static final String ID = "dunkleosteus";
    private static final ResourceLocation TEXTURE_MALE = textureLocation(ID, "male.png");
    private static final ResourceLocation TEXTURE_FEMALE = textureLocation(ID, "female.png");
    private static final ResourceLocation TEXTURE_BABY = textureLocation(ID, "baby.png");

    public DunkleosteusModel(ResourceLocation model, ResourceLocation animations) {
        super(model, animations);
    }

    @Override
    public void animate(Animator animator, EntityDunkleosteus entity, EntityRenderData data) {
        Animation anim = animator.getAnimation("animation.model.swim");

        if (!entity.m_20069_()) {
            anim = animator.getAnimation("animation.model.land");
        }

        // Attacks and eating are merged onto the base clip rather than replacing it, so the swim
        // or land motion keeps playing underneath; bite and eat share attack1, and attack2 is used
        // only if neither of them is active.
        if (entity.actionController.is(new ActionState[]{entity.actionAttackBite, entity.actionEat})) {
            anim = anim.merge(animator.getAnimation("animation.model.attack1"));
        }
        else if (entity.actionController.is(entity.actionAttackHead)) {
            anim = anim.merge(animator.getAnimation("animation.model.attack2"));
        }

        float rotDeviation = entity.bodyRotDeviation.get(data.partialTick).floatValue();
        float pitchDeviation = entity.xRotDeviation.get(data.partialTick).floatValue();
        float pregnancyScale = entity.clientPregnancyScale.get(data.partialTick).floatValue();

        // Pitch deviation is added to the entity pitch before clamping, so a pitch of 80 with
        // deviation 20 is limited to 90.
        animator.getTransform("dunkleosteus").setCustomRotation(clamp(data.entityPitch + pitchDeviation, -90, 90) , 0, 0);
        // The belly is scaled vertically and shifted by (1 - scale) * 12: a scale of 1 leaves it
        // in place, while 1.5 shifts it by -6 and stretches it 1.5 times.
        animator.getTransform("belly").setCustomPosition(0, (1 - pregnancyScale) * 12, 0);
        animator.getTransform("belly").setCustomScale(1, pregnancyScale, 1);
        // tail1 turns twice as far as tail as a function of rotation deviation, giving the tail a
        // progressive sweep, while both share the same pitch deviation.
        animator.getTransform("tail").setCustomRotation(pitchDeviation, -rotDeviation, 0);
        animator.getTransform("tail1").setCustomRotation(pitchDeviation, -rotDeviation * 2, 0);

        animator.setAnimation(anim, AnimationBlending.create(InterpolationType.CATMULLROM, EasingType.NONE, 0.15f), 1f, 1);

        if (entity.actionController.is(entity.actionEat)){
            this.renderFoodParticles(entity, this, data, "head");
        }
    }

    @Override
    public void renderPassenger(EntityDunkleosteus entity, LivingEntity passenger) {
        // The seat follows the body bone's last recorded pose, so the rider moves with the
        // animated body only once the model has been posed for this frame.
        PoseStack seatPose = RenderUtils.fromPose(this.getPart("body").getLastPose());
        DeferredEntityRenderer.renderDeferred(passenger.m_20148_(), seatPose, new AVector3f(0, 1.4f, 0.5f), 0f);
    }

    @Override
    public boolean applyPassengerRotation(EntityDunkleosteus entity, LivingEntity passenger, PoseStack poseStack, float passengerRotation) {
        // The rider is tilted by -110 degrees on this axis before the base rotation is applied.
        poseStack.m_252781_(Axis.f_252529_.m_252977_(-110f));
        return super.applyPassengerRotation(entity, passenger, poseStack, passengerRotation);
    }

    @Override
    public void applyPassengerPose(EntityDunkleosteus parent, LivingEntity animatable, HumanoidPoseEvent poseEvent, float ageInTicks, float partialTick) {
        // rad converts degrees to radians; head and hat get the same rotation so the hat layer
        // stays on the head.
        poseEvent.head.m_252899_(new Vector3f(rad(-90), 0, 0));
        poseEvent.hat.m_252899_(new Vector3f(rad(-90), 0, 0));
        poseEvent.body.m_252899_(new Vector3f(rad(-30), 0, 0));
        poseEvent.leftArm.m_252899_(new Vector3f(-rad(150), rad(90), rad(40)));
        poseEvent.rightArm.m_252899_(new Vector3f(-rad(150), -rad(90), -rad(40)));

        poseEvent.leftLeg.m_252854_(new Vector3f(0, -4f, -4f));
        poseEvent.rightLeg.m_252854_(new Vector3f(0, -4f, -4f));

        // The legs swing in opposite phase with an amplitude of half a radian, driven by
        // ageInTicks so they keep kicking while the rider stays on.
        poseEvent.leftLeg.m_252899_(new Vector3f(-sin(ageInTicks / 2f) / 2f, 0, -rad(20f)));
        poseEvent.rightLeg.m_252899_(new Vector3f(sin(ageInTicks / 2f) / 2f, 0, rad(20f)));
    }

    @Override
    public ResourceLocation getTexture(EntityDunkleosteus animatable) {
        // m_6162_ is checked first, so a baby never gets a gendered texture; any gender other than
        // MALE or FEMALE falls back to the male texture.
        if (animatable.m_6162_()) return TEXTURE_BABY;
        switch (animatable.getGender()) {
            case MALE -> {
                return TEXTURE_MALE;
            }
            case FEMALE -> {
                return TEXTURE_FEMALE;
            }
        }
        return TEXTURE_MALE;
    }

    public static TDELivingRenderer<EntityDunkleosteus> createRenderer(EntityRendererProvider.Context context){
        // Unlike the static shared models of the other mobs, each call creates a fresh pair, and
        // the lambdas ignore the entity and always return that pair.
        DunkleosteusModel model = new DunkleosteusModel(modelLocation(ID, "geo.json"), animationsLocation(ID, "animation.json"));
        DunkleosteusModel babyModel = new DunkleosteusModel(modelLocation(ID, "geo_baby.json"), animationsLocation(ID, "animation_baby.json"));
        return TDELivingRenderer.createRendererGendered(context, entity -> model, entity -> babyModel, 0.6f, 1f);
    }
}
