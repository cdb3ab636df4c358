/*
 * Renders the aegirocassis with adult and baby geometry, animations and textures picked per
 * entity. MODEL, BABY_MODEL and modelResources are static, so every entity and every renderer
 * shares them. modelResources pairs a MobVariation with a texture and the two models, and both
 * getTexture and createRenderer defer to it. Each frame animate plays a land or swim clip and
 * bends the head and tail by the entity's rotation deviations, while an extra layer draws eggs
 * over pregnant entities. A passenger is drawn through DeferredEntityRenderer from the head part's
 * last pose, with its head and hat turned by 55 degrees.
 */
package ru.dordalia.thedawnera.client.render.entity.mobs;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;

import org.joml.Vector3f;

import ru.astemir.astemirlib.client.DeferredEntityRenderer;
import ru.astemir.astemirlib.client.RenderUtils;
import ru.astemir.astemirlib.client.bedrock.animation.Animation;
import ru.astemir.astemirlib.client.bedrock.animation.data.AnimationBlending;
import ru.astemir.astemirlib.client.bedrock.animation.data.Animator;
import ru.astemir.astemirlib.client.bedrock.model.BedrockModelLayer;
import ru.astemir.astemirlib.client.bedrock.renderer.EntityRenderData;
import ru.astemir.astemirlib.client.event.HumanoidPoseEvent;
import ru.astemir.astemirlib.common.math.AVector3f;
import ru.astemir.astemirlib.common.math.EasingType;
import ru.astemir.astemirlib.common.math.InterpolationType;
import ru.astemir.astemirlib.common.math.MathUtils;
import ru.dordalia.thedawnera.client.misc.ConfiguredMobModel;
import ru.dordalia.thedawnera.client.misc.MobModelPicker;
import ru.dordalia.thedawnera.client.render.entity.base.TDEEntityModel;
import ru.dordalia.thedawnera.client.render.entity.base.TDELivingRenderer;
import ru.dordalia.thedawnera.common.entity.behaviour.data.MobVariation;
import ru.dordalia.thedawnera.common.entity.content.water.EntityAegirocassis;

public class AegirocassisModel extends TDEEntityModel<EntityAegirocassis> {
    private static final String ID = "aegirocassis";
    /**
     * Adult and baby models are built once when the class loads and reused by all configured
     * entries below.
     */
    private static final AegirocassisModel MODEL = new AegirocassisModel(modelLocation(ID,"geo.json"), animationsLocation(ID,"animation.json"));
    private static final AegirocassisModel BABY_MODEL = new AegirocassisModel(modelLocation(ID,"geo_baby.json"), animationsLocation(ID,"animation_baby.json"));
    /**
     * The entry given to the constructor has no variation condition and uses the red texture; each
     * added entry carries a condition for RED, GREEN or SPOTTED, and all of them share baby.png as
     * the baby texture.
     */
    private static final MobModelPicker<EntityAegirocassis> modelResources = new MobModelPicker<>(
            new ConfiguredMobModel<>(MODEL, BABY_MODEL, textureLocation(ID, "red.png"), textureLocation(ID, "baby.png")))
            .add(new ConfiguredMobModel<>(MODEL,BABY_MODEL, textureLocation(ID, "red.png"), textureLocation(ID, "baby.png"))
                    .mobVariationCondition(MobVariation.RED))
            .add(new ConfiguredMobModel<>(MODEL, BABY_MODEL, textureLocation(ID, "green.png"), textureLocation(ID, "baby.png"))
                    .mobVariationCondition(MobVariation.GREEN))
            .add(new ConfiguredMobModel<>(MODEL, BABY_MODEL, textureLocation(ID, "spotted.png"), textureLocation(ID, "baby.png"))
                    .mobVariationCondition(MobVariation.SPOTTED));

    public AegirocassisModel(ResourceLocation model, ResourceLocation animations) {
        super(model, animations);
        addLayer(new BedrockModelLayer<>(this) {
            // Eggs texture for the overlay layer; it does not depend on variation.
            private ResourceLocation eggLocation = textureLocation(ID,"eggs.png");

            @Override
            public void render(EntityAegirocassis entity, PoseStack poseStack, MultiBufferSource buffer, int packedLight, int packedOverlay) {
                // The layer draws only when m_6162_() is false and isPregnant() is true; otherwise
                // nothing is added.
                if (!entity.m_6162_() && entity.isPregnant()) {
                    renderModel(entity, poseStack, buffer, packedLight, packedOverlay);
                }
            }

            @Override
            public RenderType getRenderType(EntityAegirocassis entity, ResourceLocation texture) {
                // The layer uses its own RenderType factory for the eggs texture instead of the
                // model's getRenderType.
                return RenderType.m_110473_(texture);
            }

            @Override
            public ResourceLocation getTexture(EntityAegirocassis entity) {
                return eggLocation;
            }
        });
    }

    @Override
    public void animate(Animator animator, EntityAegirocassis entity, EntityRenderData renderData) {
        // The land clip is the default and is replaced by the swim clip whenever m_20069_() is
        // true.
        Animation land = animator.getAnimation("animation.model.land");
        // bodyRotDeviation, xRotDeviation and playerOffset are all sampled at partialTick, so the
        // bends stay smooth between ticks.
        float bodyRotDeviation = entity.bodyRotDeviation.get(renderData.partialTick).floatValue();
        float xRotDeviation = entity.xRotDeviation.get(renderData.partialTick).floatValue();
        float zRot = entity.playerOffset.get(renderData.partialTick).floatValue();
        if (entity.m_20069_()) {
            land = animator.getAnimation("animation.model.swim");
        }

        // Head, tail1 and tail2 receive the negated deviations scaled by 1, 2 and 3, so the bend
        // grows toward the tail; a bodyRotDeviation of 10 gives -10, -20 and -30 on the second
        // axis.
        animator.getTransform("head").setCustomRotation(-xRotDeviation, -bodyRotDeviation, 0);
        animator.getTransform("tail1").setCustomRotation(-xRotDeviation * 2,-bodyRotDeviation * 2, 0);
        animator.getTransform("tail2").setCustomRotation(-xRotDeviation * 3,-bodyRotDeviation * 3, 0);
        // Root pitch is limited to -90..90, so a pitch of 120 is drawn as 90; yaw comes straight
        // from renderData and the third axis gets playerOffset * 1.5, so an offset of 20 becomes
        // 30.
        animator.getTransform("Aegirocassis").setCustomRotation(clamp(renderData.entityPitch, -90, 90), renderData.entityYaw, zRot * 1.5f);
        // The chosen clip is blended in with CATMULLROM interpolation over 0.3.
        animator.setAnimation(land, AnimationBlending.create(InterpolationType.CATMULLROM, EasingType.NONE,0.3),1.0,1);
    }

    @Override
    public boolean applyPassengerRotation(EntityAegirocassis entity, LivingEntity passenger, PoseStack poseStack, float passengerRotation) {
        // Applies a fixed 55-degree turn, ignores passengerRotation, and returns true.
        poseStack.m_252781_(Axis.f_252436_.m_252977_(55f));
        return true;
    }

    @Override
    public void applyPassengerPose(EntityAegirocassis entity, LivingEntity passenger, HumanoidPoseEvent event, float ageInTicks, float partialTick) {
        // Head and hat get the same 55 degrees, converted to radians, in the second component, so
        // the hat stays aligned with the head.
        event.head.m_252899_(new Vector3f(0, MathUtils.rad(55), 0));
        event.hat.m_252899_(new Vector3f(0, MathUtils.rad(55), 0));
    }

    @Override
    public void renderPassenger(EntityAegirocassis entity, LivingEntity passenger) {
        // The passenger's pose starts from whatever pose getLastPose holds for the head part, so
        // it follows the head transforms set in animate; AVector3f (0, 0.4, -0.9) is the offset
        // handed to the deferred render.
        PoseStack poseStack = RenderUtils.fromPose(getPart("head").getLastPose());
        DeferredEntityRenderer.renderDeferred(passenger.m_20148_(),poseStack,new AVector3f(0,0.4f,-0.9f),0);
    }

    @Override
    public RenderType getRenderType(EntityAegirocassis object, ResourceLocation texture) {
        // When m_6162_() is true a different RenderType factory is used for the texture; otherwise
        // the parent's render type applies.
        if (object.m_6162_()) {
            return RenderType.m_110470_(texture);
        }
        return super.getRenderType(object, texture);
    }

    @Override
    public ResourceLocation getTexture(EntityAegirocassis object) {
        return modelResources.chooseTexture(object);
    }

    public static TDELivingRenderer<EntityAegirocassis> createRenderer(EntityRendererProvider.Context context) {
        // The model function asks modelResources for each entity, so the adult or baby model and
        // its variation are chosen per frame; 0.4f and 0.75f are passed through unchanged.
        return TDELivingRenderer.createDefaultRenderer(context, aegirocassis -> modelResources.chooseModel(aegirocassis),0.4f,0.75f);
    }
}
