/*
 * A container screen for a BaseAnimal's inventory that draws the horse container texture and an
 * animated view of the animal. m_88315_ stores the mouse position before super draws the
 * background, so m_7286_ can turn the animal towards the cursor. The static helpers turn a mouse
 * offset into angles, set the animal's rotation for one draw, render it through
 * AstemirRenderDispatcher, and then restore the original rotations.
 */
package ru.dordalia.thedawnera.client.gui.screen;

import com.mojang.blaze3d.platform.Lighting;
import com.mojang.blaze3d.systems.RenderSystem;

import javax.annotation.Nullable;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.renderer.entity.EntityRenderDispatcher;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Inventory;

import org.joml.Matrix4f;
import org.joml.Quaternionf;

import ru.astemir.astemirlib.client.bedrock.renderer.AstemirRenderDispatcher;
import ru.dordalia.thedawnera.common.entity.content.base.BaseAnimal;
import ru.dordalia.thedawnera.common.menu.DinoInventoryMenu;

public class DinoInventoryScreen extends AbstractContainerScreen<DinoInventoryMenu> {
    private static final ResourceLocation INVENTORY_LOCATION = new ResourceLocation("textures/gui/container/horse.png");
    private final BaseAnimal baseAnimal;
    /**
     * Stored by m_88315_ as floats for m_7286_, which reads these fields instead of its own mouse
     * parameters.
     */
    private float xMouse;
    private float yMouse;

    public DinoInventoryScreen(DinoInventoryMenu menu, Inventory inventory, BaseAnimal baseAnimal) {
        super(menu, inventory, baseAnimal.m_5446_());
        this.baseAnimal = baseAnimal;
    }

    @Override
    protected void m_7286_(GuiGraphics graphics, float partialTick, int mouseX, int mouseY) {
        // Centres the panel, e.g. (427 - 176) / 2 = 125 with integer division.
        int left = (this.f_96543_ - this.f_97726_) / 2;
        int top = (this.f_96544_ - this.f_97727_) / 2;
        graphics.m_280218_(INVENTORY_LOCATION, left, top, 0, 0, this.f_97726_, this.f_97727_);
        if (baseAnimal.getProperties().isRequiresSaddle() && baseAnimal.isSaddleable()) {
            // Both slot frames come from the texture region just below the panel (v = f_97727_ +
            // 54). The saddle frame sits 18 pixels above the armor frame and shows only when the
            // animal requires a saddle and can take one.
            graphics.m_280218_(INVENTORY_LOCATION, left + 7, top + 35 - 18, 18, this.f_97727_ + 54, 18, 18);
        }

        // The armor frame is hidden when m_6162_ is true for the animal.
        if (baseAnimal.getProperties().isCanWearArmor() && !baseAnimal.m_6162_()) {
            graphics.m_280218_(INVENTORY_LOCATION, left + 7, top + 35, 0, this.f_97727_ + 54, 18, 18);
        }

        // The vertical offset measures from top + 25, so the animal looks up or down around that
        // height.
        renderEntityInInventoryFollowsMouse(graphics, left + 51, top + 60, 17, (left + 51) - xMouse, (top + 75 - 50) - yMouse, baseAnimal);
    }

    @Override
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        // The background is drawn first and the mouse fields are set before super, because super
        // triggers m_7286_, which reads them.
        m_280273_(graphics);
        this.xMouse = mouseX;
        this.yMouse = mouseY;
        super.m_88315_(graphics, mouseX, mouseY, partialTick);
        m_280072_(graphics, mouseX, mouseY);
    }

    public static void renderEntityInInventoryFollowsMouse(GuiGraphics graphics, int x, int y, int scale, float mouseOffsetX, float mouseOffsetY, LivingEntity entity) {
        // atan limits any offset to under ±π/2; an offset of 40 gives atan(1) ≈ 0.785.
        float angleX = (float)Math.atan(mouseOffsetX / 40.0F);
        float angleY = (float)Math.atan(mouseOffsetY / 40.0F);
        renderEntityInInventoryFollowsAngle(graphics, x, y, scale, angleX, angleY, entity);
    }

    public static void renderEntityInInventoryFollowsAngle(GuiGraphics graphics, int x, int y, int scale, float angleX, float angleY, LivingEntity entity) {
        // The model is turned 180° about Z, then tilted about X by angleY × 20 degrees (about
        // 15.7° for 0.785).
        Quaternionf pose = (new Quaternionf()).rotateZ((float)Math.PI);
        Quaternionf cameraOrientation = (new Quaternionf()).rotateX(angleY * 20.0F * ((float)Math.PI / 180F));
        pose.mul(cameraOrientation);
        float bodyRot = entity.f_20883_;
        float yRot = entity.m_146908_();
        float xRot = entity.m_146909_();
        float headRotO = entity.f_20886_;
        float headRot = entity.f_20885_;
        // With angleX 0.785, the body yaw becomes about 195.7 and the yaw about 211.4. The head
        // fields copy the yaw so the head faces the same way as the model.
        entity.f_20883_ = 180.0F + angleX * 20.0F;
        entity.m_146922_(180.0F + angleX * 40.0F);
        entity.m_146926_(-angleY * 20.0F);
        entity.f_20885_ = entity.m_146908_();
        entity.f_20886_ = entity.m_146908_();
        renderEntityInInventory(graphics, x, y, scale, pose, cameraOrientation, entity);
        // Restores the five saved values so that drawing the animal does not change its real
        // rotation.
        entity.f_20883_ = bodyRot;
        entity.m_146922_(yRot);
        entity.m_146926_(xRot);
        entity.f_20886_ = headRotO;
        entity.f_20885_ = headRot;
    }

    /**
     * The scale is applied with z negated, and the model is drawn at depth 50 around (x, y).
     * Entity shadows are switched off with m_114468_(false) during the draw and switched back on
     * afterwards.
     */
    public static void renderEntityInInventory(GuiGraphics graphics, int x, int y, int scale, Quaternionf pose, @Nullable Quaternionf cameraOrientation, LivingEntity entity) {
        graphics.m_280168_().m_85836_();
        graphics.m_280168_().m_85837_(x, y, 50.0D);
        graphics.m_280168_().m_252931_((new Matrix4f()).scaling(scale, scale, -scale));
        graphics.m_280168_().m_252781_(pose);
        Lighting.m_166384_();
        EntityRenderDispatcher entityrenderdispatcher = Minecraft.m_91087_().m_91290_();
        if (cameraOrientation != null) {
            // conjugate changes the caller's quaternion in place.
            // renderEntityInInventoryFollowsAngle has already multiplied it into pose, so pose is
            // not affected.
            cameraOrientation.conjugate();
            entityrenderdispatcher.m_252923_(cameraOrientation);
        }

        entityrenderdispatcher.m_114468_(false);
        RenderSystem.runAsFancy(() -> {
            AstemirRenderDispatcher.getInstance()._renderUnsafe(entity, 0.0D, 0.0D, 0.0D, 0.0F, 1.0F, graphics.m_280168_(), graphics.m_280091_(), 15728880);
        });
        // Flushes the buffered geometry before the shadow setting, pose stack and lighting are
        // restored.
        graphics.m_280262_();
        entityrenderdispatcher.m_114468_(true);
        graphics.m_280168_().m_85849_();
        Lighting.m_84931_();
    }
}
