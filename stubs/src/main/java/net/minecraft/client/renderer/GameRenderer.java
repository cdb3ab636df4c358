// Stand-in for Minecraft 1.20.1's net.minecraft.client.renderer.GameRenderer: a frame sets up the camera (with Forge's camera-angle event), runs the entity and particle render code and the HUD/screen; nothing reaches a display.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.DefaultVertexFormat;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.Camera;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.renderer.entity.EntityRenderDispatcher;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.client.event.ComputeFovModifierEvent;
import net.minecraftforge.client.event.ViewportEvent;
import net.minecraftforge.common.MinecraftForge;

public class GameRenderer {
    private static final ShaderInstance positionColorShader = new ShaderInstance("position_color", DefaultVertexFormat.f_85815_);
    private static final ShaderInstance positionTexShader = new ShaderInstance("position_tex", DefaultVertexFormat.f_85817_);
    private final Minecraft minecraft;
    private final Camera mainCamera = new Camera();
    /** itemInHandRenderer */
    public final ItemInHandRenderer f_109055_;
    private float fovModifier = 1.0F;
    private float cameraRoll;

    public GameRenderer(Minecraft minecraft, EntityRenderDispatcher entityRenderDispatcher, ItemRenderer itemRenderer) {
        this.minecraft = minecraft;
        this.f_109055_ = new ItemInHandRenderer(minecraft, entityRenderDispatcher, itemRenderer);
    }

    /** getMainCamera */
    public Camera m_109153_() { return mainCamera; }

    /** getPositionColorShader */
    public static ShaderInstance m_172811_() { return positionColorShader; }

    /** getPositionTexShader */
    public static ShaderInstance m_172817_() { return positionTexShader; }

    /** tick: the FOV multiplier as Forge's ComputeFovModifierEvent leaves it */
    public void m_109148_() {
        if (minecraft.f_91074_ == null) return;
        ComputeFovModifierEvent event = new ComputeFovModifierEvent(minecraft.f_91074_, 1.0F);
        MinecraftForge.EVENT_BUS.post(event);
        // Takes the event's result as is, starting from 1.0, unlike Minecraft, which starts from
        // the player's own modifier, eases halfway toward the result and clamps it to 0.1 through
        // 1.5.
        fovModifier = event.getNewFovModifier();
    }

    /** The FOV multiplier of the last tick. */
    public float getFovModifier() { return fovModifier; }

    /** The camera roll of the last frame (Forge's ComputeCameraAngles). */
    public float getCameraRoll() { return cameraRoll; }

    /** render: one frame */
    public void m_109093_(float partialTick, long nanoTime, boolean renderLevel) {
        minecraft.f_90991_.frame(minecraft.ticksDone(), partialTick);
        if (renderLevel && minecraft.f_91073_ != null && minecraft.f_91074_ != null) {
            m_109089_(partialTick, nanoTime, new PoseStack());
        }
        GuiGraphics graphics = new GuiGraphics(minecraft, minecraft.m_91269_().m_110104_());
        var window = minecraft.m_91268_();
        int mouseX = (int) (minecraft.f_91067_.m_91589_() * window.m_85445_() / window.m_85441_());
        int mouseY = (int) (minecraft.f_91067_.m_91594_() * window.m_85446_() / window.m_85442_());
        if (renderLevel && minecraft.f_91074_ != null) minecraft.f_91065_.m_280421_(graphics, partialTick);
        if (minecraft.f_91080_ != null) minecraft.f_91080_.m_88315_(graphics, mouseX, mouseY, partialTick);
        graphics.m_280262_();
    }

    /** renderLevel: camera set-up and angles, then every entity's and particle's render code */
    public void m_109089_(float partialTick, long nanoTime, PoseStack poseStack) {
        minecraft.f_91067_.m_91523_();
        Entity cameraEntity = minecraft.f_91074_;
        var cameraType = minecraft.f_91066_.m_92176_();
        // Always follows the player, unlike Minecraft, which uses the current camera entity.
        mainCamera.m_90575_(minecraft.f_91073_, cameraEntity, !cameraType.m_90612_(), cameraType.m_90613_(), partialTick);
        ViewportEvent.ComputeCameraAngles angles = new ViewportEvent.ComputeCameraAngles(this, mainCamera, partialTick,
                mainCamera.m_90590_(), mainCamera.m_90589_(), 0);
        MinecraftForge.EVENT_BUS.post(angles);
        mainCamera.setAnglesInternal(angles.getYaw(), angles.getPitch());
        // The roll is only stored, not applied to the pose stack as Minecraft does.
        cameraRoll = angles.getRoll();
        Vec3 cam = mainCamera.m_90583_();
        EntityRenderDispatcher dispatcher = minecraft.m_91290_();
        MultiBufferSource.BufferSource buffers = minecraft.m_91269_().m_110104_();
        for (Entity entity : minecraft.f_91073_.m_104735_()) {
            if (entity == cameraEntity && !mainCamera.m_90594_()) continue;
            double x = Mth.m_14139_(partialTick, entity.f_19854_, entity.m_20185_()) - cam.f_82479_;
            double y = Mth.m_14139_(partialTick, entity.f_19855_, entity.m_20186_()) - cam.f_82480_;
            double z = Mth.m_14139_(partialTick, entity.f_19856_, entity.m_20189_()) - cam.f_82481_;
            // Full brightness and no culling for every entity, unlike Minecraft, which skips
            // unseen entities and reads their light from the level.
            dispatcher.m_114384_(entity, x, y, z, Mth.m_14179_(partialTick, entity.f_19859_, entity.m_146908_()), partialTick, poseStack, buffers, 15728880);
        }
        buffers.m_109911_();
        minecraft.f_91061_.render(mainCamera, partialTick);
    }
}
