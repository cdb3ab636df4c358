/*
 * Chooses and drives the Sachicasaurus bedrock animation each frame, spawns roar and eating
 * particles from bone poses, poses and places riders on the body bone, and picks a texture by baby
 * state and gender. animate starts from a base clip (swim, land or walk), lets each later action
 * check override the clip chosen so far, and then hands the winning clip to the animator with a
 * 0.15 catmull-rom blend. After that it adds custom rotations to individual bones. createRenderer
 * builds an adult model and a baby model that differ only in the geo and animation files they
 * load.
 */
package ru.dordalia.thedawnera.client.render.entity.mobs;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.phys.Vec3;

import org.joml.Vector3f;

import ru.astemir.astemirlib.client.DeferredEntityRenderer;
import ru.astemir.astemirlib.client.RenderUtils;
import ru.astemir.astemirlib.client.bedrock.animation.Animation;
import ru.astemir.astemirlib.client.bedrock.animation.data.AnimationBlending;
import ru.astemir.astemirlib.client.bedrock.animation.data.Animator;
import ru.astemir.astemirlib.client.bedrock.model.BedrockEntityModel;
import ru.astemir.astemirlib.client.bedrock.renderer.EntityRenderData;
import ru.astemir.astemirlib.client.event.HumanoidPoseEvent;
import ru.astemir.astemirlib.common.math.AVector3f;
import ru.astemir.astemirlib.common.math.EasingType;
import ru.astemir.astemirlib.common.math.InterpolationType;
import ru.astemir.astemirlib.common.math.MathUtils;
import ru.astemir.astemirlib.common.math.RandomUtils;
import ru.astemir.astemirlib.common.world.WorldUtils;
import ru.dordalia.thedawnera.client.render.entity.base.TDEEntityModel;
import ru.dordalia.thedawnera.client.render.entity.base.TDELivingRenderer;
import ru.dordalia.thedawnera.common.entity.content.water.EntitySachicasaurus;
import ru.dordalia.thedawnera.common.io.TDEClientConfig;
import ru.dordalia.thedawnera.common.particle.TDEParticleTypes;

public class SachicasaurusModel extends TDEEntityModel<EntitySachicasaurus> {


    private static final String ID = "sachicasaurus";
    private static final ResourceLocation TEXTURE_MALE = textureLocation(ID, "male.png");
    private static final ResourceLocation TEXTURE_FEMALE = textureLocation(ID, "female.png");
    private static final ResourceLocation TEXTURE_BABY = textureLocation(ID, "baby.png");


    public SachicasaurusModel(ResourceLocation model, ResourceLocation animations) {
        super(model, animations);
    }

    @Override
    public void animate(Animator animator, EntitySachicasaurus entity, EntityRenderData entityRenderData) {

        // The base clip is swim. When m_20069_ is false it becomes land, or walk when isMoving
        // holds with the -0.05 and 0.05 bounds.
        Animation animation = animator.getAnimation("animation.model.swim");
        if (!entity.m_20069_()) {
            animation = animator.getAnimation("animation.model.land");
            if (isMoving(entity, -0.05f, 0.05f)) {
                animation = animator.getAnimation("animation.model.walk");
            }
        }
        // Each following check can overwrite the clip, so the order of checks sets priority: roar,
        // then attack1, attack2, open, charge and close. For example, a charged entity whose
        // current action is close still plays close.
        if (entity.actionController.is(entity.actionRoar)) {
            animation = animator.getAnimation("animation.model.roar");
        }
        if (entity.actionController.is(entity.actionAttack1)) {
            animation = animator.getAnimation("animation.model.attack1");
        }
        if (entity.actionController.is(entity.actionAttack2)) {
            animation = animator.getAnimation("animation.model.attack2");
        }
        // Only the open action changes playback speed, halving it. Every other clip plays at speed
        // 1.
        float speed = 1;

        if(entity.actionController.is(entity.actionOpen)){
            animation = animator.getAnimation("animation.model.open");
            speed = 0.5f;
        }
        if(entity.isCharged())
            animation = animator.getAnimation("animation.model.charge");
        if(entity.actionController.is(entity.actionClose))
            animation = animator.getAnimation("animation.model.close");

        animator.setAnimation(animation, AnimationBlending.create(InterpolationType.CATMULLROM, EasingType.NONE, 0.15f), speed, 1);
        // The head turns by the interpolated body deviation while the two tail bones swing the
        // opposite way, twice and three times as far. A deviation of 10 gives head 10, tail1 -20
        // and tail2 -30.
        float bodyRotDeviation = entity.bodyRotDeviation.get(entityRenderData.partialTick).floatValue();
        animator.getTransform("head").setCustomRotation(0, bodyRotDeviation, 0);
        animator.getTransform("tail1").setCustomRotation(0, -bodyRotDeviation * 2f, 0 );
        animator.getTransform("tail2").setCustomRotation(0, -bodyRotDeviation * 3f, 0 );
        // The root bone's pitch follows the entity pitch, clamped to the range -90 to 90.
        animator.getTransform("Sachicasaurus").setCustomRotation(clamp(entityRenderData.entityPitch,-90,90), 0, 0);
        renderRoarParticles(entity,entityRenderData);
        // Food particles appear only while either eat action's ticks are strictly between 30 and
        // 50, and only if a last eaten food exists. When m_6162_ holds, the model uses a smaller
        // offset and spread and a count of 5 instead of 3.
        if (entity.actionController.is(entity.actionEat1,entity.actionEat2)) {
            if (entity.actionController.getTicks() > 30 && entity.actionController.getTicks() < 50 && entity.getLastEatenFood() != null) {
                if (entity.m_6162_())
                    renderFoodParticles(entity, this, entityRenderData, new AVector3f(0, 0, -0.35f), new AVector3f(0.4f, 0.35f, 0.4f), 5, "head");
                else
                    renderFoodParticles(entity, this, entityRenderData, new AVector3f(0, 0, -1), new AVector3f(0.8f, 0.7f, 0.8f), 3, "head");
            }
        }
    }

    /**
     * Roar particles appear only when m_6162_ is false and the roar action's ticks are strictly
     * between 10 and 35. They are placed from an offset 3 units back along z on the body bone.
     */
    public void renderRoarParticles(EntitySachicasaurus entity, EntityRenderData entityRenderData){
        if (entity.actionController.is(entity.actionRoar) && !entity.m_6162_()) {
            if (entity.actionController.getTicks() > 10 && entity.actionController.getTicks() < 35){
                renderBubbleRoarParticles(entity,this,entityRenderData,"body", new AVector3f(0, 0.75f, -3),0.25f,0.25f, 5);
            }
        }
    }

    /**
     * Spawns count particles, one per loop pass.
     */
    public void renderBubbleRoarParticles(LivingEntity entity, BedrockEntityModel model, EntityRenderData entityRenderData, String bone, AVector3f offset, float minRadius, float radiusMultiplier, int count){
        // Nothing spawns while m_91104_ returns true or while the client config turns roar
        // particles off.
        if (Minecraft.m_91087_().m_91104_() || !TDEClientConfig.SHOW_ROAR_PARTICLES.get()) {
            return;
        }
        // The translation of this bone pose is read back below as the particle position. The bone
        // rotation becomes the base of each particle's velocity.
        PoseStack particlePoseStack = model.getBonePose(entityRenderData, entity, bone);
        AVector3f renderRot = model.getBoneRotation(entityRenderData, entity, bone);

        // The radius pulses with abs(sin(age/4)) between minRadius and minRadius +
        // radiusMultiplier. With 0.25 and 0.25 it ranges from 0.25 to 0.5.
        float radius = minRadius + MathUtils.abs(MathUtils.sin(entityRenderData.ageInTicks/4)) * radiusMultiplier;
        float cosWobble = MathUtils.cos(entityRenderData.ageInTicks) / 4;
        float sinWobble = MathUtils.sin(entityRenderData.ageInTicks) / 4;
        // The start point drops by 0.5 plus half the radius and moves back by the radius. At
        // radius 0.5 that is y offset - 0.75 and z offset - 0.5.
        particlePoseStack.m_85837_(offset.x, offset.y - 0.5 - (radius / 2f), offset.z - radius);
        // The pose stack is never reset inside the loop, so each pass starts from where the
        // previous one left it. With count 5 the z arguments are 0, -0.6, -1.2, -1.8 and -2.4.
        for(int i = 0;i < count;i++){
            // Every pass also adds the same (-cos, sin) step scaled by the radius on x and y, so
            // the points line up along a direction that turns as the age advances.
            particlePoseStack.m_252880_(-MathUtils.cos(entityRenderData.ageInTicks) * radius, MathUtils.sin(entityRenderData.ageInTicks) * radius, -i * 0.6f);
            AVector3f vec = AVector3f.from(particlePoseStack.m_85850_().m_252922_().getTranslation(new Vector3f()));
            Vec3 pos = new Vec3(vec.x + RandomUtils.randomFloat(-0.1f,0.1f), vec.y + RandomUtils.randomFloat(-0.1f,0.1f),vec.z + RandomUtils.randomFloat(-0.1f,0.1f));
            // The particle type depends on the fluid in the block at the jittered position:
            // f_123795_ where the fluid is f_76193_, otherwise the wind particle. The three
            // trailing arguments are the bone rotation plus a wobble of at most radius/8.
            entity.m_9236_().m_7106_(
                    (entity.m_9236_().m_6425_(WorldUtils.blockPos(pos)).m_192917_(Fluids.f_76193_) ? ParticleTypes.f_123795_ : TDEParticleTypes.WIND.get()),
                    pos.f_82479_,
                    pos.f_82480_,
                    pos.f_82481_,
                    renderRot.x + cosWobble * radius / 2f,
                    renderRot.y + sinWobble * radius / 2f,
                    renderRot.z + cosWobble * radius / 2f
            );
        }

    }

    @Override
    public void applyPassengerPose(EntitySachicasaurus entity, LivingEntity passenger, HumanoidPoseEvent event, float ageInTicks, float partialTick) {
            // The rider's head, body and arms get fixed rotations, in radians through rad. Only
            // the legs move: they swing in opposite phase by sin(age/2)/2, which is at most 0.5.
            event.head.m_252899_(new Vector3f(rad(-90), 0,0));
            event.hat.m_252899_(new Vector3f(rad(-90), 0,0));
            event.body.m_252899_(new Vector3f(rad(-30),0,0));
            event.leftArm.m_252899_(new Vector3f(-rad(150),rad(90),rad(40)));
            event.rightArm.m_252899_(new Vector3f(-rad(150),-rad(90),-rad(40)));
            event.leftLeg.m_252854_(new Vector3f(0,-4,-4));
            event.rightLeg.m_252854_(new Vector3f(0,-4,-4));
            event.leftLeg.m_252899_(new Vector3f(-sin(ageInTicks /2)/2, 0, -rad(20)));
            event.rightLeg.m_252899_(new Vector3f(sin(ageInTicks /2)/2, 0, rad(20)));
    }

    @Override
    public boolean applyPassengerRotation(EntitySachicasaurus entity, LivingEntity passenger, PoseStack poseStack, float passengerRotation) {
        // Rotates by -110 around Axis.f_252529_ before the base class applies its own passenger
        // rotation.
        poseStack.m_252781_(Axis.f_252529_.m_252977_(-110));
        return super.applyPassengerRotation(entity, passenger, poseStack, passengerRotation);
    }

    @Override
    public void renderPassenger(EntitySachicasaurus entity, LivingEntity passenger) {
        // Riders are placed relative to the last pose of the body bone. Each passenger further
        // along the m_20197_ list sits 1.3 further along z, so index 0 is at z 0.35 and index 1 at
        // 1.65. A passenger missing from the list gets index -1, which puts it at z -0.95.
        PoseStack poseStack = RenderUtils.fromPose(getPart("body").getLastPose());
        int passengerIndex = entity.m_20197_().indexOf(passenger);
        DeferredEntityRenderer.renderDeferred(passenger.m_20148_(), poseStack,
                new AVector3f(0, 1.55f, 0.35f + (passengerIndex * 1.3f)),0f);
    }


    @Override
    public ResourceLocation getTexture(EntitySachicasaurus entity) {
        // When m_6162_ holds, the baby texture is returned whatever the gender. A gender other
        // than MALE or FEMALE falls back to the male texture.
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

    public static TDELivingRenderer<EntitySachicasaurus> createRenderer(EntityRendererProvider.Context context){
        // Both suppliers passed below ignore the mob and always return these two shared instances.
        SachicasaurusModel model = new SachicasaurusModel(TDEEntityModel.modelLocation(ID, "geo.json"), TDEEntityModel.animationsLocation(ID, "animation.json"));
        SachicasaurusModel babyModel = new SachicasaurusModel(TDEEntityModel.modelLocation(ID, "geo_baby.json"), TDEEntityModel.animationsLocation(ID, "animation_baby.json"));
        return TDELivingRenderer.createRendererGendered(context, mob -> model, mob -> babyModel, 2, 1);
    }

}
