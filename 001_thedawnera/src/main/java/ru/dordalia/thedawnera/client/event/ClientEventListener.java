package ru.dordalia.thedawnera.client.event;

import com.mojang.blaze3d.Blaze3D;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.ComputeFovModifierEvent;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.client.event.RenderGuiOverlayEvent;
import net.minecraftforge.client.event.ViewportEvent;
import net.minecraftforge.client.gui.overlay.VanillaGuiOverlay;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import org.joml.Matrix4f;
import org.lwjgl.glfw.GLFW;

import ru.astemir.astemirlib.client.RenderUtils;
import ru.astemir.astemirlib.client.bedrock.model.BedrockEntityModel;
import ru.astemir.astemirlib.client.bedrock.renderer.BedrockLivingRenderer;
import ru.astemir.astemirlib.client.event.CreativeTabRenderEvent;
import ru.astemir.astemirlib.client.event.DeferredRendererEvent;
import ru.astemir.astemirlib.client.event.HumanoidPoseEvent;
import ru.astemir.astemirlib.client.event.LivingRenderSetupEvent;
import ru.astemir.astemirlib.common.handler.LevelEventHandler;
import ru.astemir.astemirlib.common.math.AVector2f;
import ru.astemir.astemirlib.common.math.Color;
import ru.astemir.astemirlib.common.math.MathUtils;
import ru.astemir.astemirlib.common.math.Rect2f;
import ru.astemir.astemirlib.common.network.PacketArgument;
import ru.dordalia.thedawnera.client.gui.DinoGuiRenderer;
import ru.dordalia.thedawnera.client.gui.InspectingSpyGlassRenderer;
import ru.dordalia.thedawnera.client.misc.ShakeController;
import ru.dordalia.thedawnera.client.render.AdvancedRenderer;
import ru.dordalia.thedawnera.client.render.TDERenderUtils;
import ru.dordalia.thedawnera.client.render.entity.TDEEntityModel;
import ru.dordalia.thedawnera.common.TDELevelEvents;
import ru.dordalia.thedawnera.common.entity.entity.base.BaseAnimal;
import ru.dordalia.thedawnera.common.entity.entity.base.BaseRideableAnimal;
import ru.dordalia.thedawnera.common.entity.entity.base.BaseRideableWaterAnimal;
import ru.dordalia.thedawnera.common.entity.entity.base.BaseWaterAnimal;
import ru.dordalia.thedawnera.common.entity.entity.ground.EntityDeinonychus;
import ru.dordalia.thedawnera.common.entity.entity.water.EntityAegirocassis;
import ru.dordalia.thedawnera.common.entity.input.InputKey;
import ru.dordalia.thedawnera.common.entity.input.InputType;
import ru.dordalia.thedawnera.common.entity.input.KeyInputMob;
import ru.dordalia.thedawnera.common.io.config.TDEClientConfig;
import ru.dordalia.thedawnera.common.item.TDEItems;
import ru.dordalia.thedawnera.common.misc.TDECreativeTabs;

/**
 * Client-only listener on the Forge event bus. It drives the mount HUD, rider input, camera, poses
 * and the creative tab icon.
 */
@Mod.EventBusSubscriber(modid = "dawnera", bus = Mod.EventBusSubscriber.Bus.FORGE, value = Dist.CLIENT)
public class ClientEventListener {

    private static final ResourceLocation dawnEraIcon = new ResourceLocation("dawnera","textures/gui/misc/icon.png");

    /**
     * Counts down by one per client tick, never below 0, and is forced to 0 while the player's
     * m_21224_() is true. Any positive value shows the blood vignette.
     */
    public static int bleedingTicks;

    @SubscribeEvent
    public static void onPreRenderGui(RenderGuiOverlayEvent.Pre e) {
        Player player = Minecraft.m_91087_().f_91074_;
        if (player != null) {
            // Pushes the GUI pose stack when riding. onPostRenderGui pops it under the same
            // condition, so both checks must stay identical or the stack goes out of balance.
            if ((player.m_20202_() instanceof BaseRideableAnimal || player.m_20202_() instanceof BaseWaterAnimal) && e.getOverlay().id().equals(VanillaGuiOverlay.SUBTITLES.id())) {
                e.getGuiGraphics().m_280168_().m_85836_();
                e.getGuiGraphics().m_280168_().m_252880_(0, 20,0);
            }
            // Replaces the MOUNT_HEALTH overlay with the mod's own mount HUD.
            if (e.getOverlay().id().equals(VanillaGuiOverlay.MOUNT_HEALTH.id()) && player.m_20202_() instanceof BaseAnimal animal) {
                DinoGuiRenderer.renderGui(player,e.getGuiGraphics(),animal,e.getWindow().m_85445_(),e.getWindow().m_85446_());
                e.setCanceled(true);
            }
            // While the blood UI is enabled, SLEEP_FADE is always cancelled, even with no
            // bleeding. The vignette draws in its slot instead.
            if (e.getOverlay().id().equals(VanillaGuiOverlay.SLEEP_FADE.id()) && TDEClientConfig.SHOW_BLOOD_UI.get()) {
                if (bleedingTicks > 0) {
                    Minecraft minecraft = Minecraft.m_91087_();
                    float fadeTicks = bleedingTicks + minecraft.m_91297_();
                    AdvancedRenderer.Texture texture = AdvancedRenderer.texture(256,256,new ResourceLocation("dawnera","textures/gui/blood_vignete.png")).build();
                    AdvancedRenderer.Sprite sprite = AdvancedRenderer.sprite(texture,e.getWindow().m_85445_(),e.getWindow().m_85446_()).centered().build();
                    // The alpha is sin(fadeTicks/40), so it fades as the ticks run out. For
                    // example, 60 ticks gives sin(1.5) ≈ 1.0 and 20 ticks gives sin(0.5) ≈ 0.48.
                    AdvancedRenderer.drawSprite(new PoseStack(), sprite, e.getWindow().m_85445_() / 2f,e.getWindow().m_85446_() / 2f,1,1,0,0,Color.WHITE.alpha(MathUtils.sin(fadeTicks/40f)));
                }
                e.setCanceled(true);
            }
        }
    }

    @SubscribeEvent
    public static void onPostRenderGui(RenderGuiOverlayEvent.Post e) {
        Player player = Minecraft.m_91087_().f_91074_;
        if (player != null) {
            // Pops what onPreRenderGui pushed for the same overlay and condition.
            if ((player.m_20202_() instanceof BaseRideableAnimal || player.m_20202_() instanceof BaseWaterAnimal) && e.getOverlay().id().equals(VanillaGuiOverlay.SUBTITLES.id())) {
                e.getGuiGraphics().m_280168_().m_85849_();
            }
            if (e.getOverlay().id().equals(VanillaGuiOverlay.CROSSHAIR.id())) {
                DinoGuiRenderer.renderControls(player, e.getGuiGraphics(), e.getWindow().m_85445_(), e.getWindow().m_85446_());
            }
            if (e.getOverlay().id().equals(VanillaGuiOverlay.SPYGLASS.id())) {
                InspectingSpyGlassRenderer.renderInspectingSpyglass(e.getGuiGraphics(), e.getWindow().m_85445_(), e.getWindow().m_85446_());
            }
        }
    }

    @SubscribeEvent
    public static void onUpdate(TickEvent.ClientTickEvent e) {
        // Runs once per tick, at START only, so the countdown is not applied twice.
        if (e.phase == TickEvent.Phase.START) {
            Minecraft minecraft = Minecraft.m_91087_();
            if (bleedingTicks > 0) {
                bleedingTicks--;
            }
            if (minecraft.f_91074_ != null) {
                if (minecraft.f_91074_.m_21224_()) {
                    bleedingTicks = 0;
                }
            }
            if (minecraft != null) {
                ClientLevel level = minecraft.f_91073_;
                if (level != null) {
                    // Every loaded KeyInputMob updates its input map each tick, not only the one
                    // the player rides.
                    for (Entity entity : level.m_104735_()) {
                        if (entity instanceof KeyInputMob keyInputMob) {
                            keyInputMob.getInputMap().update(keyInputMob);
                        }
                    }
                }
            }
        }
    }

    @SubscribeEvent
    public static void onKeyInput(InputEvent.Key e) {
        Minecraft minecraft = Minecraft.m_91087_();
        if(minecraft == null) {
            return;
        }
        // Keys pressed while f_91080_ is set are left to it and never reach the mount.
        if(minecraft.f_91080_ != null)
        {
            return;
        }
        Player player = Minecraft.m_91087_().f_91074_;
        if (player != null) {
            input(player.m_20202_(), InputType.KEY, e.getKey(), e.getAction());
        }
    }

    @SubscribeEvent
    public static void onMouseInput(InputEvent.MouseButton e) {
        Minecraft minecraft = Minecraft.m_91087_();
        if(minecraft == null) {
            return;
        }
        if(minecraft.f_91080_ != null)
        {
            return;
        }
        Player player = Minecraft.m_91087_().f_91074_;
        if (player != null) {
            input(player.m_20202_(), InputType.MOUSE, e.getButton(), e.getAction());
        }
    }

    @SubscribeEvent
    public static void onSetupCameraAngle(ViewportEvent.ComputeCameraAngles e) {
        Entity vehicle = Minecraft.m_91087_().f_91074_.m_20202_();
        // The camera offset and roll apply only when m_92176_().m_90612_() is false and there is a
        // vehicle.
        if(!Minecraft.m_91087_().f_91066_.m_92176_().m_90612_() && vehicle != null) {
            float zoom = 0;
            if (vehicle instanceof BaseRideableAnimal<?> rideableDino) {
                zoom = (float) ((BaseRideableAnimal.Properties) rideableDino.getProperties()).getPassengerZoom().getDouble();
            }else if (vehicle instanceof BaseRideableWaterAnimal<?> rideableWaterDino) {
                zoom = (float) ((BaseRideableAnimal.Properties) rideableWaterDino.getProperties()).getPassengerZoom().getDouble();
            }
            // A zoom of 0, including any vehicle that is not a rideable animal, leaves the camera
            // unmoved.
            if(zoom != 0) {
                e.getCamera().m_90568_(-e.getCamera().m_90566_(zoom), 0.0, 0.0);
            }
            if (vehicle instanceof EntityAegirocassis entityAegirocassis) {
                e.setRoll(entityAegirocassis.playerOffset.get((float) e.getPartialTick()).floatValue());
            }
        }
        // Screen shake runs on every frame, mounted or not.
        ShakeController.updateScreenShake(e);
    }

    @SubscribeEvent
    public static void onPosePlayer(HumanoidPoseEvent e) {
        if (e.getEntity() instanceof Player player) {
            if (player.m_21211_().m_150930_(TDEItems.DIPLORANG.get())) {
                float ticksUsed = Minecraft.m_91087_().m_91296_() + player.m_21252_();
                // The twitch starts only after 5 ticks of use. Its amplitude is 1/100 rad, about
                // 0.57°.
                float twitching = ticksUsed >= 5 ? MathUtils.sin((ticksUsed)) / 100 : 0;
                // The main hand poses the right arm and the off hand poses the left, mirrored at
                // ±60°.
                int handSign = player.m_7655_() == InteractionHand.MAIN_HAND ? 1 : -1;
                if (handSign == 1) {
                    e.rightArm.f_104205_ = MathUtils.rad(-60f) + twitching;
                    e.rightArm.f_104203_ = MathUtils.rad(-200f);
                }else{
                    e.leftArm.f_104205_ = MathUtils.rad(60f) + twitching;
                    e.leftArm.f_104203_ = MathUtils.rad(-200f);
                }
            }
        }
        Entity vehicle = e.getEntity().m_20202_();
        if (vehicle == null) {
            return;
        }
        EntityRenderer renderer = Minecraft.m_91087_().m_91290_().m_114382_(vehicle);
        if (renderer instanceof BedrockLivingRenderer bedrockLivingRenderer) {
            BedrockEntityModel model = bedrockLivingRenderer.getModel(vehicle);
            if (model instanceof TDEEntityModel tdeEntityModel) {
                tdeEntityModel.applyPassengerPose(vehicle, e.getEntity(), e, e.getEntity().f_19797_ + Minecraft.m_91087_().m_91296_(), e.getPartialTick());
            }
        }
    }

    @SubscribeEvent
    public static void onDeferredRenderPrepare(DeferredRendererEvent.Prepare e) {
        Entity passenger = e.getOriginalRenderEvent().getEntity();
        Entity vehicle = passenger.m_20202_();
        // A passenger of a rideable BaseAnimal skips the deferred pass. EntityDeinonychus is
        // exempt.
        if (vehicle == null || passenger instanceof EntityDeinonychus) {
            return;
        }
        if (vehicle instanceof BaseAnimal<?> animal && animal.getProperties().isRideable()) {
            e.setCanceled(true);
        }
    }



    @SubscribeEvent
    public static void onRotateLivingEntity(LivingRenderSetupEvent.Rotation.Pre e) {
        Entity vehicle = e.getEntity().m_20202_();
        if (vehicle == null) {
            return;
        }
        if (e.getEntity() instanceof EntityDeinonychus deinonychus) {
            float width = vehicle.m_20205_() / 2f;
            // The offset is half the vehicle width. The deinonychus width is subtracted only when
            // at least 1 remains. For example, a vehicle of width 4 and a passenger of width 0.5
            // gives 2 − 0.5 = 1.5. A vehicle of width 2 keeps 1, since 1 − 0.5 < 1.
            if (width - deinonychus.m_20205_() >= 1f) {
                width = width - deinonychus.m_20205_();
            }
            float yRot = MathUtils.rad(deinonychus.hangOffsetYaw);
            float xRot = MathUtils.rad(deinonychus.hangOffsetPitch);
            // Places the hanging deinonychus on a circle of radius width, at its hang yaw around
            // the vehicle.
            e.getPoseStack().m_252880_(MathUtils.sin(yRot) * width,0,MathUtils.cos(yRot) * width);
            e.getPoseStack().m_252781_(Axis.f_252436_.m_252961_(yRot));
            RenderUtils.mulPoseCentered(e.getPoseStack(), Axis.f_252529_.m_252961_(-xRot), - width/2f,0, -width/2f);
            e.setCanceled(true);
        }
        EntityRenderer renderer = Minecraft.m_91087_().m_91290_().m_114382_(vehicle);
        if (renderer instanceof BedrockLivingRenderer bedrockLivingRenderer) {
            BedrockEntityModel model = bedrockLivingRenderer.getModel(vehicle);
            if (model instanceof TDEEntityModel tdeModel) {
                // This overwrites the cancel set above. With a TDE vehicle model, the model's
                // return value alone decides.
                e.setCanceled(tdeModel.applyPassengerRotation(vehicle, e.getEntity(), e.getPoseStack(), e.getBodyRotation()));
            }
        }
    }

    @SubscribeEvent
    public static void onKeyInput(InputEvent.InteractionKeyMappingTriggered e) {
        Player player = Minecraft.m_91087_().f_91074_;
        if (player == null) {
            return;
        }
        // Attack and use are swallowed without a hand swing while riding a KeyInputMob. Those
        // buttons reach the mount through onMouseInput instead.
        if (player.m_20202_() instanceof KeyInputMob) {
            if (e.isAttack()) {
                e.setSwingHand(false);
                e.setCanceled(true);
            }
            if (e.isUseItem()) {
                e.setSwingHand(false);
                e.setCanceled(true);
            }
        }
    }

    @SubscribeEvent
    public static void onFov(ComputeFovModifierEvent e) {
        Minecraft minecraft = Minecraft.m_91087_();
        // Zooms to 0.3 only while using the inspecting spyglass and m_92176_().m_90612_() is true.
        if (e.getPlayer().m_21211_().m_150930_(TDEItems.INSPECTING_SPYGLASS.get()) && minecraft.f_91066_.m_92176_().m_90612_()) {
            e.setNewFovModifier(0.3f);
        }
    }

    @SubscribeEvent
    public static void onRenderTab(CreativeTabRenderEvent e) {
        if (e.getTab() == TDECreativeTabs.THE_DAWN_ERA.get()) {
            float time = (float) Blaze3D.m_83640_();
            float animSpeed = 0.75f;
            // The scale pulses between 0.1225 and 0.1475. At the minimum, the 160×90 icon is about
            // 19.6×11 pixels.
            float scale = 0.1225f + MathUtils.abs(MathUtils.sin(time * 4 * animSpeed)) / 40;
            int iconWidth = 160;
            int iconHeight = 90;
            PoseStack poseStack = new PoseStack();
            poseStack.m_85836_();
            Matrix4f matrix4f = new Matrix4f();
            // JOML multiplies on the right, so vertices take these steps in reverse. They are
            // centred on the icon, rotated by up to ±0.1 rad, scaled, moved to the tab plus (7,
            // 5), then bobbed vertically by up to ±1 pixel.
            matrix4f = matrix4f.translate(0, -MathUtils.sin(time * 8 * animSpeed), 0);
            matrix4f = matrix4f.translate(e.getX() + 7, e.getY() + 5, 0);
            matrix4f = matrix4f.scale(scale, scale, scale);
            matrix4f = matrix4f.rotateZ(MathUtils.cos(time * 2 * animSpeed) / 10);
            // Integer division gives exactly (−80, −45), the icon centre.
            matrix4f = matrix4f.translate(-iconWidth / 2, -iconHeight / 2, 0);
            poseStack.m_252931_(matrix4f);
            TDERenderUtils.blit(poseStack, new Rect2f(8, 0, iconWidth, iconHeight), new Rect2f(0, 0, iconWidth, iconHeight), new AVector2f(256, 256), dawnEraIcon, Color.WHITE);
            poseStack.m_85849_();
        }
    }

    private static void input(Entity entity, InputType type, int key, int action) {
        if (entity instanceof KeyInputMob keyInputMob) {
            for (InputKey inputKey : keyInputMob.getInputMap().getKeys()) {
                if (inputKey.getInputType() == type && inputKey.getButtonId().getId() == key) {
                    // GLFW action 0 is release and 1 is press. Repeat (2) is ignored, so holding a
                    // key sends no further events.
                    switch (action) {
                        case 0 -> {
                            inputKey.setPressed(false);
                            // Each matching key's state change is sent to the server with the
                            // entity id, the key id and the pressed flag. Several keys bound to
                            // the same button each send their own event.
                            LevelEventHandler.playServerEvent(entity.m_9236_(), entity.m_20183_(), TDELevelEvents.EVENT_MOB_INPUT, PacketArgument.valInt(entity.m_19879_()), PacketArgument.valInt(inputKey.getId()), PacketArgument.valBool(false));
                        }
                        case 1 -> {
                            inputKey.setPressed(true);
                            LevelEventHandler.playServerEvent(entity.m_9236_(), entity.m_20183_(), TDELevelEvents.EVENT_MOB_INPUT, PacketArgument.valInt(entity.m_19879_()), PacketArgument.valInt(inputKey.getId()), PacketArgument.valBool(true));
                        }
                    }
                }
            }
        }
    }

    private static int toKey(int key) {
        return switch (key) {
            case 0 -> GLFW.GLFW_MOUSE_BUTTON_LEFT;
            case 1 -> GLFW.GLFW_MOUSE_BUTTON_RIGHT;
            case 2 -> GLFW.GLFW_MOUSE_BUTTON_MIDDLE;
            default -> -1;
        };
    }
}
