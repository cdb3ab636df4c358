/*
 * Animates and textures the aegirocassis mob from one shared model instance, with textures keyed
 * by MobVariation. animate picks a land or swim clip and bends the head and two tail bones by the
 * entity's smoothed deviation values. It also turns the root bone by clamped pitch and raw yaw. A
 * rider is turned 55 about one axis through both the pose stack and the humanoid head and hat
 * pose. renderPassenger then draws the rider deferred, from the head part's last pose plus a fixed
 * offset. createRenderer takes its model from the same modelResources table that getTexture uses.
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
import ru.astemir.astemirlib.common.math.AVector3f;
import ru.astemir.astemirlib.common.math.EasingType;
import ru.astemir.astemirlib.common.math.InterpolationType;
import ru.astemir.astemirlib.common.math.MathUtils;
import ru.dordalia.thedawnera.client.misc.MobModelResources;
import ru.dordalia.thedawnera.client.misc.ModelResource;
import ru.dordalia.thedawnera.client.render.entity.TDEEntityModel;
import ru.dordalia.thedawnera.client.render.entity.TDELivingRenderer;
import ru.dordalia.thedawnera.common.entity.data.MobVariation;
import ru.dordalia.thedawnera.common.entity.entity.water.EntityAegirocassis;

public class AegirocassisModel extends TDEEntityModel<EntityAegirocassis> {
    private static final String ID = "aegirocassis";
    /**
     * Built once when the class loads and reused by every entry in modelResources and by every
     * renderer createRenderer makes.
     */
    private static final AegirocassisModel MODEL  = new AegirocassisModel(modelLocation(ID,"geo.json"), animationsLocation(ID,"animation.json"));
    /**
     * The entry given to the constructor carries no mobVariationCondition and uses red.png. Each
     * add call binds one MobVariation, RED, GREEN or SPOTTED, to its texture. All entries point at
     * the same MODEL, so variants differ only by texture.
     */
    private static final MobModelResources<EntityAegirocassis> modelResources = new MobModelResources<EntityAegirocassis>(
            new ModelResource<>(MODEL,MODEL, textureLocation(ID,"red.png"), textureLocation(ID,"red.png"))
    ).add(new ModelResource<EntityAegirocassis>(MODEL,MODEL, textureLocation(ID,"red.png"), textureLocation(ID,"red.png"))
                    .mobVariationCondition(MobVariation.RED)
    ).add(new ModelResource<EntityAegirocassis>(MODEL,MODEL, textureLocation(ID,"green.png"), textureLocation(ID,"green.png"))
            .mobVariationCondition(MobVariation.GREEN)
    ).add(new ModelResource<EntityAegirocassis>(MODEL,MODEL, textureLocation(ID,"spotted.png"), textureLocation(ID,"spotted.png"))
            .mobVariationCondition(MobVariation.SPOTTED)
    );

    public AegirocassisModel(ResourceLocation model, ResourceLocation animations) {
        super(model, animations);
    }


    @Override
    public void animate(Animator animator, EntityAegirocassis entity, EntityRenderData renderData) {
        Animation animation = animator.getAnimation("animation.model.land");
        // Both deviations are read through get(partialTick), so the bends below stay smooth
        // between ticks.
        float bodyRotDeviation = entity.bodyRotDeviation.get(renderData.partialTick).floatValue();
        float xRotDeviation = entity.xRotDeviation.get(renderData.partialTick).floatValue();
        // The swim clip replaces land only when m_20069_() is true; otherwise the land clip chosen
        // above stays.
        if (entity.m_20069_()){
            animation = animator.getAnimation("animation.model.swim");
        }
        // Bends grow along the chain and are negated. For example, bodyRotDeviation 10 gives head
        // -10, tail1 -20 and tail2 -30, so the tail curves further than the head.
        animator.getTransform("head").setCustomRotation(-xRotDeviation,-bodyRotDeviation,0);
        animator.getTransform("tail1").setCustomRotation(-xRotDeviation*2,-bodyRotDeviation*2,0);
        animator.getTransform("tail2").setCustomRotation(-xRotDeviation*3,-bodyRotDeviation*3,0);
        // Pitch is clamped to [-90, 90], so 120 becomes 90, while yaw is passed through unclamped.
        animator.getTransform("Aegirocassis").setCustomRotation(clamp(renderData.entityPitch,-90,90),renderData.entityYaw,0);
        // Switching between land and swim blends over 0.3 with Catmull-Rom interpolation and no
        // easing.
        animator.setAnimation(animation,AnimationBlending.create(InterpolationType.CATMULLROM,EasingType.NONE,0.3),1f,1);

    }

    @Override
    public boolean applyPassengerRotation(EntityAegirocassis owner, LivingEntity passenger, PoseStack poseStack, float passengerRotation) {
        // Rotates the rider 55 about Axis.f_252436_. The true return value signals that this model
        // has handled the rider's rotation.
        poseStack.m_252781_(Axis.f_252436_.m_252977_(55));
        return true;
    }

    @Override
    public void applyPassengerPose(EntityAegirocassis owner, LivingEntity passenger, HumanoidPoseEvent poseEvent, float ageInTicks, float partialTick) {
        // MathUtils.rad converts the same 55 used on the pose stack, so head and hat turn with the
        // rider's body.
        poseEvent.head.m_252899_(new Vector3f(0,MathUtils.rad(55),0));
        poseEvent.hat.m_252899_(new Vector3f(0,MathUtils.rad(55),0));
    }

    @Override
    public void renderPassenger(EntityAegirocassis owner, LivingEntity passenger) {
        // The head part's last pose is used, so the rider follows the head, which turns with the
        // clamped pitch and the deviation bend.
        PoseStack poseStack = RenderUtils.fromPose(getPart("head").getLastPose());
        // The rider is keyed by passenger.m_20148_() and drawn at offset (0, 0.67, -0.9) in the
        // head's space.
        DeferredEntityRenderer.renderDeferred(passenger.m_20148_(),poseStack,new AVector3f(0,0.67f,-0.9f),0);
    }

    @Override
    public ResourceLocation getTexture(EntityAegirocassis object) {
        // The texture comes from the MobVariation entries in modelResources.
        return modelResources.chooseTexture(object);
    }

    public static TDELivingRenderer<EntityAegirocassis> createRenderer(EntityRendererProvider.Context context){
        // Each entity's model is chosen through modelResources.chooseModel; every entry holds the
        // same MODEL.
        return TDELivingRenderer.createDefaultRenderer(context,(aegirocassis -> modelResources.chooseModel(aegirocassis)),0.4f,0.75f);
    }

}
