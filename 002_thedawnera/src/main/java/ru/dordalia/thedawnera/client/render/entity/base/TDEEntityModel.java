package ru.dordalia.thedawnera.client.render.entity.base;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.function.Predicate;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.core.particles.ItemParticleOption;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

import org.joml.Vector3f;

import ru.astemir.astemirlib.client.bedrock.animation.Animated;
import ru.astemir.astemirlib.client.bedrock.model.BedrockEntityModel;
import ru.astemir.astemirlib.client.bedrock.model.BedrockModelLayer;
import ru.astemir.astemirlib.client.bedrock.renderer.EntityRenderData;
import ru.astemir.astemirlib.client.event.HumanoidPoseEvent;
import ru.astemir.astemirlib.common.math.AVector3f;
import ru.astemir.astemirlib.common.math.MathUtils;
import ru.astemir.astemirlib.common.math.RandomUtils;
import ru.dordalia.thedawnera.common.entity.content.base.BaseAnimal;

/**
 * Base of every mob model of the mod: resource paths, rider hooks and the helpers the models share.
 */
public abstract class TDEEntityModel<T extends Entity & Animated> extends BedrockEntityModel<T> {

    public TDEEntityModel(ResourceLocation model, ResourceLocation animations) {
        super(model, animations);
    }

    /**
     * "dawnera:geo/entity/<id>/<file>".
     */
    public static ResourceLocation modelLocation(String id, String file) {
        return new ResourceLocation("dawnera", "geo/entity/" + id + "/" + file);
    }

    public static ResourceLocation animationsLocation(String id, String file) {
        return new ResourceLocation("dawnera", "animations/entity/" + id + "/" + file);
    }

    public static ResourceLocation textureLocation(String id, String file) {
        return new ResourceLocation("dawnera", "textures/entity/" + id + "/" + file);
    }

    /**
     * The saddle and the armor are drawn over the body as extra textures of the same geometry, while
     * the animal wears them.
     */
    protected void addSaddleAndArmorLayers(String id) {
        addWornLayer(textureLocation(id, "saddle.png"), BaseAnimal::isSaddled);
        addWornLayer(textureLocation(id, "armor.png"), BaseAnimal::isArmored);
    }

    private void addWornLayer(ResourceLocation texture, Predicate<BaseAnimal<?>> worn) {
        addLayer(new BedrockModelLayer<>(this) {
            @Override
            public void render(T entity, PoseStack poseStack, MultiBufferSource buffer, int packedLight, int packedOverlay) {
                if (entity instanceof BaseAnimal<?> animal && worn.test(animal)) {
                    renderModel(entity, poseStack, buffer, packedLight, packedOverlay);
                }
            }

            @Override
            public ResourceLocation getTexture(T entity) {
                return texture;
            }
        });
    }

    /**
     * Called before a passenger of this model's entity is rotated. The result cancels the
     * passenger's own rotation; by default it is kept.
     */
    public boolean applyPassengerRotation(T entity, LivingEntity passenger, PoseStack poseStack, float passengerRotation) {
        return false;
    }

    /**
     * Poses a humanoid passenger's limbs. By default the pose is left as it is.
     */
    public void applyPassengerPose(T entity, LivingEntity passenger, HumanoidPoseEvent event, float ageInTicks, float partialTick) {
    }

    /**
     * Called by TDELivingRenderer for each living passenger once this model has been drawn, so
     * the bones' last poses are current. By default the passenger stays where the game puts it.
     */
    public void renderPassenger(T entity, LivingEntity passenger) {
    }

    /**
     * True when the limb swing speed at the partial tick lies outside [min, max].
     */
    protected static boolean isMoving(LivingEntity entity, float min, float max, float partialTick) {
        float speed = entity.f_267362_.m_267711_(partialTick);
        return speed < min || speed > max;
    }

    protected static boolean isMoving(LivingEntity entity, float min, float max) {
        float speed = entity.f_267362_.m_267731_();
        return speed < min || speed > max;
    }

    protected static void renderFoodParticles(BaseAnimal<?> entity, BedrockEntityModel model, EntityRenderData renderData, String bone) {
        renderFoodParticles(entity, model, renderData, new AVector3f(0, 0, 0), new AVector3f(0.1f, 0.1f, 0.1f), 1, bone);
    }

    /**
     * Spawns a crumb of the last eaten food at the bone, moved by offset in the bone's space and
     * scattered by up to spread. One call in rarity spawns it; nothing spawns while paused.
     */
    protected static void renderFoodParticles(BaseAnimal<?> entity, BedrockEntityModel model, EntityRenderData renderData, AVector3f offset, AVector3f spread, int rarity, String bone) {
        ItemStack food = entity.getLastEatenFood();
        if (food == null || food.m_41619_() || Minecraft.m_91087_().m_91104_()) {
            return;
        }
        if (!RandomUtils.doWithChance(100f / Math.max(rarity, 1))) {
            return;
        }
        PoseStack poseStack = model.getBonePose(renderData, entity, bone);
        poseStack.m_252880_(offset.x, offset.y, offset.z);
        Vector3f pos = poseStack.m_85850_().m_252922_().getTranslation(new Vector3f());
        entity.m_9236_().m_7106_(new ItemParticleOption(ParticleTypes.f_123752_, food),
                pos.x + RandomUtils.randomFloat(-spread.x, spread.x),
                pos.y + RandomUtils.randomFloat(-spread.y, spread.y),
                pos.z + RandomUtils.randomFloat(-spread.z, spread.z),
                RandomUtils.randomFloat(-0.05f, 0.05f),
                RandomUtils.randomFloat(0.05f, 0.15f),
                RandomUtils.randomFloat(-0.05f, 0.05f));
    }

    protected static float clamp(float value, float min, float max) {
        return MathUtils.clamp(value, min, max);
    }

    protected static float rad(float degrees) {
        return MathUtils.rad(degrees);
    }

    protected static float sin(float value) {
        return MathUtils.sin(value);
    }
}
