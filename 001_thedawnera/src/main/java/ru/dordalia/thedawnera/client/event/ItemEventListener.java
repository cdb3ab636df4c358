/*
 * Client-only Forge handlers that give the inspecting spyglass and diplorang separate in-hand and
 * flat models, pick a feather model by variation id, and draw the inspecting spyglass at the head.
 * The MOD-bus handler registers extra model locations, and the FORGE-bus handlers later fetch
 * those same locations from ModelManager on each astemirlib ItemRenderEvent. onModifyItemModel
 * sets the in-hand models as the result model. onModifyItemRender puts the plain models in place
 * for GUI, ground and fixed contexts. onRenderInHand cancels the normal hand render and calls
 * renderInspectingSpyglass instead.
 */
package ru.dordalia.thedawnera.client.event;

import com.mojang.blaze3d.platform.Lighting;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.HeadedModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.renderer.ItemInHandRenderer;
import net.minecraft.client.renderer.ItemModelShaper;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.layers.CustomHeadLayer;
import net.minecraft.client.resources.model.ModelManager;
import net.minecraft.client.resources.model.ModelResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.ModelEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import ru.astemir.astemirlib.client.event.ItemRenderEvent;
import ru.dordalia.thedawnera.common.item.TDEItems;
import ru.dordalia.thedawnera.common.utils.TDEItemUtils;

public class ItemEventListener {

    /**
     * Each location is in the dawnera namespace with the inventory variant, and the handlers below
     * look each one up by this same constant, so renaming a constant changes the registration and
     * the lookup together.
     */
    private static final ModelResourceLocation INSPECTING_SPYGLASS_IN_HAND_MODEL = new ModelResourceLocation("dawnera", "inspecting_spyglass_in_hand", "inventory");
    private static final ModelResourceLocation INSPECTING_SPYGLASS_MODEL = new ModelResourceLocation("dawnera", "inspecting_spyglass", "inventory");
    private static final ModelResourceLocation DIPLORANG_IN_HAND_MODEL = new ModelResourceLocation("dawnera", "diplorang_in_hand", "inventory");
    private static final ModelResourceLocation DIPLORANG_MODEL = new ModelResourceLocation("dawnera", "diplorang", "inventory");
    private static final ModelResourceLocation STRUTHIOMIMUS_FEATHER = new ModelResourceLocation("dawnera", "struthiomimus_feather", "inventory");
    private static final ModelResourceLocation DODO_FEATHER = new ModelResourceLocation("dawnera", "dodo_feather", "inventory");

    @Mod.EventBusSubscriber(modid = "dawnera", bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
    public static class ModEvents {

        @SubscribeEvent
        public static void onBake(ModelEvent.RegisterAdditional e) {
            e.register(DIPLORANG_IN_HAND_MODEL);
            e.register(INSPECTING_SPYGLASS_IN_HAND_MODEL);
            e.register(STRUTHIOMIMUS_FEATHER);
            e.register(DODO_FEATHER);
        }
    }

    @Mod.EventBusSubscriber(modid = "dawnera", bus = Mod.EventBusSubscriber.Bus.FORGE, value = Dist.CLIENT)
    public static class ForgeEvents {

        @SubscribeEvent
        public static <T extends EntityModel & HeadedModel> void onRenderInHand(ItemRenderEvent.InPlayerHandRender e) {
            ItemStack itemStack = e.getItemStack();
            LivingEntity livingEntity = e.getLivingEntity();
            if (itemStack.m_150930_(TDEItems.INSPECTING_SPYGLASS.get()) && livingEntity.m_21211_() == itemStack && livingEntity.f_20913_ == 0) {
                renderInspectingSpyglass(e.getItemInHandRenderer(), ((HeadedModel)e.getModel()).m_5585_(), livingEntity,
                        itemStack, e.getArm(), e.getPoseStack(), e.getBufferSource(), e.getPackedLight());
                e.setCanceled(true);
            }
        }

        @SubscribeEvent
        public static void onModifyItemRender(ItemRenderEvent.ModifyRenderModel e) {
            ItemDisplayContext displayContext = e.getDisplayContext();
            ItemStack itemStack = e.getItemStack();
            ItemModelShaper modelShaper = e.getItemModelShaper();
            ModelManager modelManager = modelShaper.m_109393_();
            if (itemStack.m_150930_(Items.f_42402_)) {
                if (TDEItemUtils.isItemVariationId(itemStack, "dawnera:struthiomimus")) {
                    e.setModel(modelManager.m_119422_(STRUTHIOMIMUS_FEATHER));
                } else if (TDEItemUtils.isItemVariationId(itemStack, "dawnera:dodo")) {
                    e.setModel(modelManager.m_119422_(DODO_FEATHER));
                }
            }
            if (displayContext == ItemDisplayContext.GUI || displayContext == ItemDisplayContext.GROUND || displayContext == ItemDisplayContext.FIXED) {
                if (itemStack.m_150930_(TDEItems.INSPECTING_SPYGLASS.get())) {
                    if (displayContext == ItemDisplayContext.GUI) {
                        // Only the GUI context calls Lighting.m_84930_ before the model is set;
                        // the diplorang branch repeats the same step.
                        Lighting.m_84930_();
                    }
                    e.setModel(modelManager.m_119422_(INSPECTING_SPYGLASS_MODEL));
                } else if (itemStack.m_150930_(TDEItems.DIPLORANG.get())) {
                    if (displayContext == ItemDisplayContext.GUI) {
                        Lighting.m_84930_();
                    }
                    e.setModel(modelManager.m_119422_(DIPLORANG_MODEL));
                }
            }
        }

        @SubscribeEvent
        public static void onModifyItemModel(ItemRenderEvent.ModifyItemModel e) {
            ItemModelShaper modelShaper = e.getItemModelShaper();
            ModelManager modelManager = modelShaper.m_109393_();
            ItemStack itemStack = e.getItemStack();
            if (itemStack.m_150930_(TDEItems.INSPECTING_SPYGLASS.get())) {
                e.setResultModel(modelManager.m_119422_(INSPECTING_SPYGLASS_IN_HAND_MODEL));
            } else if (itemStack.m_150930_(TDEItems.DIPLORANG.get())) {
                e.setResultModel(modelManager.m_119422_(DIPLORANG_IN_HAND_MODEL));
            }
        }
    }

    /**
     * Push and pop bracket all transforms, so the caller's pose stack comes back unchanged. The
     * head's savedXRot value is clamped to −π/6…π/2 (−30°…90°) only while the head transform is
     * applied, then restored so the head itself keeps its real value. For example, a value of 2.0
     * is used as about 1.571 for the item.
     */
    private static void renderInspectingSpyglass(ItemInHandRenderer renderer, ModelPart modelPart, LivingEntity livingEntity, ItemStack itemStack, HumanoidArm humanoidArm, PoseStack poseStack, MultiBufferSource bufferSource, int packedLight) {
        poseStack.m_85836_();
        float savedXRot = modelPart.f_104203_;
        modelPart.f_104203_ = Mth.m_14036_(modelPart.f_104203_, -((float)Math.PI / 6F), 1.5707964F);
        modelPart.m_104299_(poseStack);
        modelPart.f_104203_ = savedXRot;
        CustomHeadLayer.m_174483_(poseStack, false);
        boolean isLeft = humanoidArm == HumanoidArm.LEFT;
        // Shifts by 2.5/16 = 0.15625, negative for the left arm and positive for the right, and by
        // −0.0625 on the second axis. The item is then drawn in the HEAD display context.
        poseStack.m_252880_((isLeft ? -2.5F : 2.5F) / 16.0F, -0.0625F, 0.0F);
        renderer.m_269530_(livingEntity, itemStack, ItemDisplayContext.HEAD, false, poseStack, bufferSource, packedLight);
        poseStack.m_85849_();
    }
}
