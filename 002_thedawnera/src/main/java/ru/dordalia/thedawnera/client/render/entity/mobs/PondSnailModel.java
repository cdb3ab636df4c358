/*
 * Renders the pond snail through one shared MobModelPicker that holds a default model and texture
 * plus variants chosen by the entity's custom name. Both the renderer's model lookup and
 * getTexture go through this picker, so the geometry and texture of a variant always come as a
 * pair. animate picks idle, walk, hide or open, then gradually moves the root "snail" bone toward
 * a rotation and offset that fit the surface the snail clings to. renderFinal halves the size of
 * babies before the normal draw.
 */
package ru.dordalia.thedawnera.client.render.entity.mobs;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;

import ru.astemir.astemirlib.client.bedrock.animation.Animation;
import ru.astemir.astemirlib.client.bedrock.animation.data.AnimationBlending;
import ru.astemir.astemirlib.client.bedrock.animation.data.Animator;
import ru.astemir.astemirlib.client.bedrock.animation.data.PartTransform;
import ru.astemir.astemirlib.client.bedrock.model.BedrockModel;
import ru.astemir.astemirlib.client.bedrock.renderer.EntityRenderData;
import ru.astemir.astemirlib.common.math.AVector3f;
import ru.astemir.astemirlib.common.math.Color;
import ru.astemir.astemirlib.common.math.EasingType;
import ru.astemir.astemirlib.common.math.InterpolationType;
import ru.dordalia.thedawnera.client.misc.ConfiguredMobModel;
import ru.dordalia.thedawnera.client.misc.MobModelPicker;
import ru.dordalia.thedawnera.client.render.entity.base.TDEEntityModel;
import ru.dordalia.thedawnera.client.render.entity.base.TDELivingRenderer;
import ru.dordalia.thedawnera.common.entity.content.surface.EntityPondSnail;

public class PondSnailModel extends TDEEntityModel<EntityPondSnail> {

    /**
     * Each variant is its own static PondSnailModel with its own geometry and texture, but all of
     * them share animation.json, so they need the same bone names.
     */
    private static final String ID = "snail";

    // Default model plus variants picked by the entity's custom name
    private static final MobModelPicker<EntityPondSnail> modelResources = new MobModelPicker<>(
            new ConfiguredMobModel<>(
                    new PondSnailModel(modelLocation(ID, "geo.json"), animationsLocation(ID, "animation.json")),
                    textureLocation(ID, "snail.png")
            )
    ).add(
            new ConfiguredMobModel<>(
                    new PondSnailModel(modelLocation(ID, "geo_croc.json"), animationsLocation(ID, "animation.json")),
                    textureLocation(ID, "snail_croc.png")
            ).customNameCondition("Mr.Pebblewick")
    ).add(
            new ConfiguredMobModel<>(
                    new PondSnailModel(modelLocation(ID, "geo_velmor.json"), animationsLocation(ID, "animation.json")),
                    textureLocation(ID, "snail_velmor.png")
            ).customNameCondition("Velmor")
    ).add(
            new ConfiguredMobModel<>(
                    new PondSnailModel(modelLocation(ID, "geo_quibble.json"), animationsLocation(ID, "animation.json")),
                    textureLocation(ID, "snail_quibble.png")
            ).customNameCondition("Quibble")
    ).add(
            new ConfiguredMobModel<>(
                    new PondSnailModel(modelLocation(ID, "geo_bocche.json"), animationsLocation(ID, "animation.json")),
                    textureLocation(ID, "snail_bocche.png")
            ).customNameCondition("Tundrel")
    ).add(
            new ConfiguredMobModel<>(
                    new PondSnailModel(modelLocation(ID, "geo_skull.json"), animationsLocation(ID, "animation.json")),
                    textureLocation(ID, "snail_skull.png")
            ).customNameCondition("Harrowby")
    );

    public PondSnailModel(ResourceLocation model, ResourceLocation animations) {
        super(model, animations);
    }

    @Override
    public void animate(Animator animator, EntityPondSnail entity, EntityRenderData renderData) {
        // Later checks overwrite earlier ones: walk replaces idle, and hide or open replaces both,
        // with hide winning over open. isMoving is given the narrow range -0.01 to 0.01.
        Animation animation = animator.getAnimation("animation.model.idle");

        if (isMoving(entity, -0.01F, 0.01F, renderData.partialTick)){
            animation = animator.getAnimation("animation.model.walk");
        }

        if (entity.actionController.is(entity.actionHide)){
            animation = animator.getAnimation("animation.model.hide");
        }
        else if (entity.actionController.is(entity.actionOpen)){
            animation = animator.getAnimation("animation.model.open");
        }

        Direction attachmentDir = entity.getAttachmentFacing();
        Direction prevAttachment = entity.getPreviousAttachmentDirection();
        PartTransform mainTransform = animator.getTransform("snail");
        // Both targets start at zero, so a snail that is not climbing eases back to the neutral
        // pose.
        AVector3f climbRot = new AVector3f(0, 0, 0);
        AVector3f climbPos = new AVector3f(0, 0, 0);

        // Orient the body to the surface the snail is attached to
        if (entity.isClimbing()){
            // The z rotation is 180 while m_20184_().f_82480_ is negative and 0 otherwise.
            climbRot.z = (entity.m_20184_().f_82480_ < 0 ? 180 : 0);

            // Any attachment other than DOWN tips the body -90 on x and moves it -3.5 on z.
            if (attachmentDir != Direction.DOWN) {
                climbRot.x = -90;
                climbPos.z = -3.5F;
            }

            // UP overrides the step above: the z offset goes back to 0, the body rises 8 on y,
            // turns -180 on x, and takes its y rotation from the previous attachment's m_122435_
            // value plus 90.
            if (attachmentDir == Direction.UP) {
                climbPos.z = 0;
                climbPos.y = 8;
                climbRot.x = -180;
                climbRot.y = prevAttachment.m_122435_() + 90;
            }
        }

        // Instead of snapping, position and rotation each move a fraction of partialTick / 100
        // toward the target on every call; at partialTick 0.5 that is 0.005 of the remaining gap,
        // so the turn spreads over many frames.
        mainTransform.setCustomPosition(mainTransform.getCustomPosition().interpolate(climbPos, InterpolationType.LINEAR, renderData.partialTick / 100.0F));
        mainTransform.setCustomRotation(
                        Mth.m_14189_(renderData.partialTick / 100.0F, mainTransform.getCustomRotation().x, climbRot.x),
                        Mth.m_14189_(renderData.partialTick / 100.0F, mainTransform.getCustomRotation().y, climbRot.y),
                        Mth.m_14189_(renderData.partialTick / 100.0F, mainTransform.getCustomRotation().z, climbRot.z)
                );

        animator.setAnimation(
                animation,
                AnimationBlending.create(InterpolationType.CATMULLROM, EasingType.NONE, 0.3),
                1.0f,
                1
        );
    }

    @Override
    public void renderFinal(BedrockModel model, EntityPondSnail object, PoseStack poseStack, MultiBufferSource bufferSource, int packedLight, int packedOverlay, Color color) {
        // The half scale is applied to the pose stack before super.renderFinal, so the whole
        // model, not one bone, shrinks for babies.
        if (object.m_6162_()){
            poseStack.m_85841_(.5f, .5f, .5f);
        }
        super.renderFinal(model, object, poseStack, bufferSource, packedLight, packedOverlay, color);
    }

    @Override
    public ResourceLocation getTexture(EntityPondSnail object) {
        // This uses the same picker as createRenderer, so a renamed snail gets the texture that
        // matches its variant geometry.
        return modelResources.chooseTexture(object);
    }

    public static TDELivingRenderer<EntityPondSnail> createRenderer(EntityRendererProvider.Context context){
        // The model is chosen again on every lookup, so renaming a snail switches its model.
        return TDELivingRenderer.createDefaultRenderer(context, mob -> modelResources.chooseModel(mob), 0.2f, 0.75f);
    }
}
