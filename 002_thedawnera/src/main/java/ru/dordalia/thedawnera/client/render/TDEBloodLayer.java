/*
 * Attaches a blood overlay to entity renderers in two ways: as a layer on a standard living-entity
 * renderer, or as a layer on a Bedrock model. Both tint the same blood texture with the colour
 * BloodColor gives for the entity and draw the existing model again over it. Entities that are not
 * living draw nothing.
 */
package ru.dordalia.thedawnera.client.render;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;

import ru.astemir.astemirlib.client.bedrock.animation.Animated;
import ru.astemir.astemirlib.client.bedrock.model.BedrockEntityModel;
import ru.astemir.astemirlib.client.bedrock.model.BedrockModelLayer;
import ru.astemir.astemirlib.common.math.Color;
import ru.dordalia.thedawnera.common.particle.BloodColor;

public interface TDEBloodLayer {
    static void addToLivingRenderer(LivingEntityRenderer livingRenderer) {
        // The renderer is raw-typed, so the layer receives a plain Entity and has to check for
        // LivingEntity itself.
        livingRenderer.m_115326_(new RenderLayer(livingRenderer) {
            public void m_6494_(PoseStack stack, MultiBufferSource source, int light, Entity entity, float limbSwing, float limbSwingAmount, float partialTick, float ageInTicks, float netHeadYaw, float headPitch) {

                if (entity instanceof LivingEntity living){
                    Color color = BloodColor.get(living, 0.9f);
                    // A new location object is built on every render call; both paths point at
                    // dawnera:textures/misc/blood.png.
                    ResourceLocation texture = new ResourceLocation("dawnera", "textures/misc/blood.png");
                    VertexConsumer vertexconsumer = source.m_6299_(RenderType.m_234338_(texture));
                    // Redraws the renderer's own model into the blood consumer, using the light
                    // value and the colour's four components.
                    this.m_117386_().m_7695_(stack, vertexconsumer, light, LivingEntityRenderer.m_115338_(living, 0), color.r,color.g, color.b, color.a);
                }
            }
        });
    }

    static void addToBedrockModel(BedrockEntityModel bedrockEntityModel) {
        bedrockEntityModel.addLayer(new BedrockModelLayer(bedrockEntityModel) {
            // Passes on the overlay it is given, unlike the living path, which computes its own
            // value through LivingEntityRenderer.
            public void render(Animated object, PoseStack stack, MultiBufferSource source, int light, int overlay) {
                ResourceLocation texture = new ResourceLocation("dawnera", "textures/misc/blood.png");
                if (object instanceof LivingEntity living){
                    Color color = BloodColor.get(living, 0.9f);
                    VertexConsumer vertexconsumer = source.m_6299_(RenderType.m_110473_(texture));
                    // Renders the whole model tree again from its root into the blood consumer.
                    // This path uses a different render type from the living-renderer path.
                    getModel().getRoot().renderFinal(getModel(), object, stack, vertexconsumer, source, light, overlay, color);
                }
            }
        });
    }

}
