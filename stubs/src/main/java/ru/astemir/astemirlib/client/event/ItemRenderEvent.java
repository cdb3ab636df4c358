// Replaces astemirlib's ru.astemir.astemirlib.client.event.ItemRenderEvent (written from the mod's calls).
package ru.astemir.astemirlib.client.event;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.renderer.ItemInHandRenderer;
import net.minecraft.client.renderer.ItemModelShaper;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.eventbus.api.Cancelable;
import net.minecraftforge.eventbus.api.Event;

/** Item rendering events, posted on MinecraftForge.EVENT_BUS by the item renderers. */
public abstract class ItemRenderEvent extends Event {
    private final ItemStack itemStack;

    protected ItemRenderEvent(ItemStack itemStack) {
        this.itemStack = itemStack;
    }

    public ItemStack getItemStack() {
        return itemStack;
    }

    /** Before an item is drawn in a living entity's hand; cancel to skip the normal drawing. */
    @Cancelable
    public static class InPlayerHandRender extends ItemRenderEvent {
        private final LivingEntity livingEntity;
        private final ItemInHandRenderer itemInHandRenderer;
        private final EntityModel<?> model;
        private final HumanoidArm arm;
        private final PoseStack poseStack;
        private final MultiBufferSource bufferSource;
        private final int packedLight;

        public InPlayerHandRender(LivingEntity livingEntity, ItemStack itemStack, ItemInHandRenderer itemInHandRenderer, EntityModel<?> model,
                                  HumanoidArm arm, PoseStack poseStack, MultiBufferSource bufferSource, int packedLight) {
            super(itemStack);
            this.livingEntity = livingEntity;
            this.itemInHandRenderer = itemInHandRenderer;
            this.model = model;
            this.arm = arm;
            this.poseStack = poseStack;
            this.bufferSource = bufferSource;
            this.packedLight = packedLight;
        }

        public LivingEntity getLivingEntity() { return livingEntity; }
        public ItemInHandRenderer getItemInHandRenderer() { return itemInHandRenderer; }
        public EntityModel<?> getModel() { return model; }
        public HumanoidArm getArm() { return arm; }
        public PoseStack getPoseStack() { return poseStack; }
        public MultiBufferSource getBufferSource() { return bufferSource; }
        public int getPackedLight() { return packedLight; }
    }

    /** Chooses the model an item is drawn with in a display context; setModel replaces it. */
    public static class ModifyRenderModel extends ItemRenderEvent {
        private final ItemDisplayContext displayContext;
        private final ItemModelShaper itemModelShaper;
        private BakedModel model;

        public ModifyRenderModel(ItemStack itemStack, ItemDisplayContext displayContext, ItemModelShaper itemModelShaper, BakedModel model) {
            super(itemStack);
            this.displayContext = displayContext;
            this.itemModelShaper = itemModelShaper;
            this.model = model;
        }

        public ItemDisplayContext getDisplayContext() { return displayContext; }
        public ItemModelShaper getItemModelShaper() { return itemModelShaper; }
        public BakedModel getModel() { return model; }
        public void setModel(BakedModel model) { this.model = model; }
    }

    /** Chooses the item model looked up for a stack; setResultModel replaces it. */
    public static class ModifyItemModel extends ItemRenderEvent {
        private final ItemModelShaper itemModelShaper;
        private BakedModel resultModel;

        public ModifyItemModel(ItemStack itemStack, ItemModelShaper itemModelShaper, BakedModel resultModel) {
            super(itemStack);
            this.itemModelShaper = itemModelShaper;
            this.resultModel = resultModel;
        }

        public ItemModelShaper getItemModelShaper() { return itemModelShaper; }
        public BakedModel getResultModel() { return resultModel; }
        public void setResultModel(BakedModel resultModel) { this.resultModel = resultModel; }
    }
}
