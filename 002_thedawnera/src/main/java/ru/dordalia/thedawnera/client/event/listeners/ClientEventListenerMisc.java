/*
 * Client-side Forge listeners that change the HUD, camera and field of view around ridden mod
 * animals, bleeding and the inspecting spyglass, and that draw the animated mod logo on the
 * creative tab and the advancement page. The GUI overlay handlers work as a bracketed pair: the
 * Pre handler pushes a pose for the subtitles overlay, and the Post handler pops it under the same
 * riding test. The static bleedingTicks counter is shared state: the client tick lowers it, and
 * the Pre handler turns it into a fading blood vignette. The tick handler also drives the input
 * map of every KeyInputMob in the client level.
 */
package ru.dordalia.thedawnera.client.event.listeners;

import com.mojang.blaze3d.Blaze3D;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.ComputeFovModifierEvent;
import net.minecraftforge.client.event.RenderGuiOverlayEvent;
import net.minecraftforge.client.event.ViewportEvent;
import net.minecraftforge.client.gui.overlay.VanillaGuiOverlay;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import org.joml.Matrix4f;

import ru.astemir.astemirlib.client.event.CreativeTabRenderEvent;
import ru.astemir.astemirlib.common.math.AVector2f;
import ru.astemir.astemirlib.common.math.Color;
import ru.astemir.astemirlib.common.math.MathUtils;
import ru.astemir.astemirlib.common.math.Rect2f;
import ru.dordalia.thedawnera.client.event.AdvancementRenderEvent;
import ru.dordalia.thedawnera.client.gui.DinoGuiRenderer;
import ru.dordalia.thedawnera.client.gui.InspectingSpyGlassRenderer;
import ru.dordalia.thedawnera.client.misc.ShakeController;
import ru.dordalia.thedawnera.client.render.AdvancedRenderer;
import ru.dordalia.thedawnera.client.render.TDERenderUtils;
import ru.dordalia.thedawnera.common.advancement.TDEAdvancements;
import ru.dordalia.thedawnera.common.entity.behaviour.input.KeyInputMob;
import ru.dordalia.thedawnera.common.entity.content.base.BaseAnimal;
import ru.dordalia.thedawnera.common.entity.content.base.BaseRideableAnimal;
import ru.dordalia.thedawnera.common.entity.content.base.BaseRideableWaterAnimal;
import ru.dordalia.thedawnera.common.entity.content.base.BaseWaterAnimal;
import ru.dordalia.thedawnera.common.entity.content.water.EntityAegirocassis;
import ru.dordalia.thedawnera.common.io.TDEClientConfig;
import ru.dordalia.thedawnera.common.item.TDEItems;
import ru.dordalia.thedawnera.common.misc.TDECreativeTabs;

/**
 * Registered on the Forge event bus and only on the physical client, so these static handlers run
 * only in client code.
 */
@Mod.EventBusSubscriber(modid = "dawnera",bus = Mod.EventBusSubscriber.Bus.FORGE,value = Dist.CLIENT)
public class ClientEventListenerMisc {

    /**
     * Drawn in the creative tab header and on the advancement page tab by renderLogo, sampled from
     * a 256x256 texture.
     */
    private static final ResourceLocation dawnEraIcon = new ResourceLocation("dawnera","textures/gui/misc/icon.png");

    /**
     * Remaining ticks of the blood vignette, and nothing in this class raises it. Each client tick
     * start takes one off until it reaches zero. It is forced to zero when the local player is
     * dead or dying, so the vignette stops at once on death.
     */
    public static int bleedingTicks;

    @SubscribeEvent
    public static void onPreRenderGui(RenderGuiOverlayEvent.Pre e) {
        Player player = Minecraft.m_91087_().f_91074_;
        // With no local player, for example before a world is joined, every overlay change is
        // skipped.
        if (player != null) {
            // Shift subtitles down while riding so they don't overlap the mount GUI
            if ((player.m_20202_() instanceof BaseRideableAnimal || player.m_20202_() instanceof BaseWaterAnimal)
                    && e.getOverlay().id().equals(VanillaGuiOverlay.SUBTITLES.id())) {
                // The pushed pose must be popped in the Post handler, which repeats this exact
                // vehicle and overlay test. The push and the 20-unit downward shift bracket only
                // the subtitles overlay.
                e.getGuiGraphics().m_280168_().m_85836_();
                e.getGuiGraphics().m_280168_().m_252880_(0, 20, 0);
            }
            // Cancelling after the custom mount panel is drawn suppresses the vanilla mount-health
            // display. DinoGuiRenderer gets the scaled window width and height for its layout.
            if (e.getOverlay().id().equals(VanillaGuiOverlay.MOUNT_HEALTH.id()) && player.m_20202_() instanceof BaseAnimal<?> animal) {
                DinoGuiRenderer.renderGui(player,e.getGuiGraphics(),animal, e.getWindow().m_85445_(),e.getWindow().m_85446_());
                e.setCanceled(true);
            }
            // The sleep fade overlay is replaced by the bleeding vignette
            if (e.getOverlay().id().equals(VanillaGuiOverlay.SLEEP_FADE.id()) && TDEClientConfig.SHOW_BLOOD_UI.get()) {
                // The cancel at the end runs even when bleedingTicks is zero, so while the blood
                // UI option is on the vanilla sleep fade is never drawn.
                if (bleedingTicks > 0) {
                    Minecraft minecraft = Minecraft.m_91087_();
                    // Alpha follows sin(time / 40) over the remaining ticks. With 20 ticks left
                    // and a fraction of 0.5, 20.5 / 40 = 0.5125 gives an alpha near 0.49, and the
                    // alpha falls toward 0 as the counter reaches zero.
                    float time = bleedingTicks + minecraft.m_91297_();
                    AdvancedRenderer.Texture texture = AdvancedRenderer.texture(256, 256, new ResourceLocation("dawnera", "textures/gui/blood_vignete.png")).build();
                    // The sprite is the size of the window, centred, and drawn at the window
                    // centre on a fresh pose stack with unit scale and no rotation, so the
                    // vignette covers the whole screen.
                    AdvancedRenderer.Sprite sprite = AdvancedRenderer.sprite(texture, e.getWindow().m_85445_(), e.getWindow().m_85446_()).centered().build();
                    AdvancedRenderer.drawSprite(new PoseStack(), sprite, e.getWindow().m_85445_() / 2f, e.getWindow().m_85446_() / 2f, 1, 1, 0, 0, Color.WHITE.alpha(MathUtils.sin(time / 40f)));
                }
                e.setCanceled(true);
            }
        }
    }

    @SubscribeEvent
    public static void onPostRenderGui(RenderGuiOverlayEvent.Post e){
        Player player = Minecraft.m_91087_().f_91074_;
        if (player!=null) {
            // Pops the pose pushed in the Pre handler for subtitles. This test must stay identical
            // to the one there to keep the pose stack balanced.
            if ((player.m_20202_() instanceof BaseRideableAnimal || player.m_20202_() instanceof BaseWaterAnimal)
                    && e.getOverlay().id().equals(VanillaGuiOverlay.SUBTITLES.id())) {
                e.getGuiGraphics().m_280168_().m_85849_();
            }
            // Ride control hints are drawn after the crosshair overlay for any local player,
            // whatever vehicle the player is on.
            if (e.getOverlay().id().equals(VanillaGuiOverlay.CROSSHAIR.id())) {
                DinoGuiRenderer.renderControls(player , e.getGuiGraphics(), e.getWindow().m_85445_(),e.getWindow().m_85446_());
            }
            // The inspecting spyglass view is layered on top of the vanilla spyglass overlay,
            // since this Post event is not cancelled.
            if (e.getOverlay().id().equals(VanillaGuiOverlay.SPYGLASS.id())) {
               InspectingSpyGlassRenderer.renderInspectingSpyglass(e.getGuiGraphics(),e.getWindow().m_85445_(),e.getWindow().m_85446_());
            }
        }
    }

    @SubscribeEvent
    public static void onUpdate(TickEvent.ClientTickEvent e){
        // Only the START phase acts, so the counter drops by exactly one per client tick.
        if (e.phase == TickEvent.Phase.START) {
            Minecraft minecraft = Minecraft.m_91087_();
            if (bleedingTicks > 0) {
                bleedingTicks -= 1;
            }
            // The death check comes after the decrement, so it takes precedence: a dead player's
            // counter ends that tick at zero.
            if (minecraft.f_91074_ != null && minecraft.f_91074_.m_21224_()) {
                bleedingTicks = 0;
            }
            if (minecraft != null) {
                ClientLevel level = minecraft.f_91073_;
                if (level != null) {
                    // Each entity that the client level iterates and that implements KeyInputMob
                    // gets its input map updated once per tick, with the mob itself passed in.
                    for (Entity entity : level.m_104735_()) {
                        if (entity instanceof KeyInputMob inputMob) {
                            inputMob.getInputMap().update(inputMob);
                        }
                    }
                }
            }
        }
    }

    @SubscribeEvent
    public static void onSetupCameraAngle(ViewportEvent.ComputeCameraAngles e){
        Player player = Minecraft.m_91087_().f_91074_;
        Entity vehicle = player.m_20202_();
        if (vehicle!=null){
            // Passenger zoom applies only outside first-person view. A water mount's properties
            // are cast to the rideable land animal's Properties type to read the same zoom
            // setting.
            if (!Minecraft.m_91087_().f_91066_.m_92176_().m_90612_()) {
                float zoom = 0;
                if (vehicle instanceof BaseRideableAnimal<?> rideableDino) {
                    zoom = (float) rideableDino.getProperties().getPassengerZoom().getDouble();
                } else if (vehicle instanceof BaseRideableWaterAnimal<?> baseWaterDino) {
                    zoom = (float) ((BaseRideableAnimal.Properties) baseWaterDino.getProperties()).getPassengerZoom().getDouble();
                }
                // A zoom of 0, which any other vehicle keeps, leaves the camera where vanilla
                // placed it. Otherwise the camera moves backwards along its forward axis by the
                // distance that m_90566_ returns for that zoom.
                if (zoom != 0) {
                    e.getCamera().m_90568_(-e.getCamera().m_90566_(zoom), 0, 0);
                }
            }
            // Aegirocassis riders get extra camera roll, added to the roll already computed: the
            // mount's playerOffset value, sampled at the frame's partial tick.
            if (vehicle instanceof EntityAegirocassis entityAegirocassis){
                e.setRoll(e.getRoll()+entityAegirocassis.playerOffset.get(((float)e.getPartialTick())).floatValue());
            }
        }
        // Screen shake is applied on every camera setup, with or without a vehicle.
        ShakeController.updateScreenShake(e);
    }

    @SubscribeEvent
    public static void onFov(ComputeFovModifierEvent e){
        Minecraft minecraft = Minecraft.m_91087_();
        // While the inspecting spyglass is in use in first person, the FOV modifier is fixed at
        // 0.3, a strong zoom. In third person the default modifier stays.
        if (e.getPlayer().m_21211_().m_150930_(TDEItems.INSPECTING_SPYGLASS.get())) {
            if (minecraft.f_91066_.m_92176_().m_90612_()) {
                e.setNewFovModifier(0.3f);
            }
        }
    }

    @SubscribeEvent
    public static void onRenderTab(CreativeTabRenderEvent e){
        if (e.getTab() == TDECreativeTabs.THE_DAWN_ERA.get()){
            // The +7/+5 offset is the point the logo is centred on, relative to the tab's given
            // position.
            renderLogo(e.getX() + 7, e.getY() + 5);
        }
    }

    // The root advancement has no item icon, so its Better Advancements page tab shows the logo.
    @SubscribeEvent
    public static void onRenderAdvancementPage(AdvancementRenderEvent.PageIcon e){
        if (e.getAdvancement().m_138327_().equals(TDEAdvancements.THE_DAWN_ERA)){
            renderLogo(e.getX(), e.getY());
        }
    }

    private static void renderLogo(float x, float y){
        float time = (float) Blaze3D.m_83640_();
        float animSpeed = 0.75f;
        // Blaze3D time is in seconds, so with animSpeed 0.75 the scale pulses with |sin(3t)|
        // between 0.1225 and 0.1475. At the peak the 160-wide icon spans about 23.6 units. The bob
        // uses sin(6t) and the tilt uses cos(1.5t) / 10.
        float scale = 0.175f*0.7f + MathUtils.abs(MathUtils.sin(time*4*animSpeed))/40f;
        int iconWidth = 160;
        int iconHeight = 90;
        PoseStack poseStack = new PoseStack();
        poseStack.m_85836_();
        // JOML applies the last call to vertices first. The icon is centred on its 160x90
        // size, tilted by up to ±0.1 rad, scaled, and placed at (x, y). It then
        // bobs up and down by one unit.
        Matrix4f matrix4f = new Matrix4f().translate(0,-MathUtils.sin(time*8*animSpeed),0)
                .translate(x,y,0)
                .scale(scale,scale,scale)
                .rotateZ(MathUtils.cos(time*2*animSpeed)/10f)
                .translate(-iconWidth/2,-iconHeight/2,0);
        poseStack.m_252931_(matrix4f);
        // The first 160x90 rectangle is offset 8 units in x and the second sits at the origin.
        // Together with the 256x256 texture size and the pose matrix above, these place the logo.
        TDERenderUtils.blit(poseStack,new Rect2f(8,0,iconWidth,iconHeight),new Rect2f(0,0,iconWidth,iconHeight),new AVector2f(256,256),dawnEraIcon, Color.WHITE);
        poseStack.m_85849_();
    }


}
