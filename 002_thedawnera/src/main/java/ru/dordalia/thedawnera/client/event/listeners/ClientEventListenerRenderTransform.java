/*
 * Client render hooks that let mod animals control how their riders are drawn. Riders of a
 * rideable BaseAnimal have the deferred render preparation cancelled, except a deinonychus, which
 * instead gets its own rotation that hangs it on the side of its vehicle. For other riders, the
 * vehicle's renderer is looked up; if its model is a TDEEntityModel, that model sets the rider's
 * rotation and humanoid pose. Players using the diplorang also get a raised arm before the vehicle
 * pose is applied.
 */
package ru.dordalia.thedawnera.client.event.listeners;

import com.mojang.math.Axis;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import ru.astemir.astemirlib.client.RenderUtils;
import ru.astemir.astemirlib.client.bedrock.model.BedrockEntityModel;
import ru.astemir.astemirlib.client.bedrock.renderer.BedrockLivingRenderer;
import ru.astemir.astemirlib.client.event.DeferredRendererEvent;
import ru.astemir.astemirlib.client.event.HumanoidPoseEvent;
import ru.astemir.astemirlib.client.event.LivingRenderSetupEvent;
import ru.astemir.astemirlib.common.math.MathUtils;
import ru.dordalia.thedawnera.client.render.entity.base.TDEEntityModel;
import ru.dordalia.thedawnera.common.entity.content.base.BaseAnimal;
import ru.dordalia.thedawnera.common.entity.content.surface.EntityDeinonychus;
import ru.dordalia.thedawnera.common.item.TDEItems;

@Mod.EventBusSubscriber(modid = "dawnera",bus = Mod.EventBusSubscriber.Bus.FORGE,value = Dist.CLIENT)
public class ClientEventListenerRenderTransform {

    @SubscribeEvent
    public static void onDeferredRenderPrepare(DeferredRendererEvent.Prepare e){
        Entity passenger = e.getOriginalRenderEvent().getEntity();
        Entity vehicle = passenger.m_20202_();
        if (vehicle!=null){
            // A deinonychus rider is never cancelled here; its placement is handled in the
            // rotation hook below.
            if (!(passenger instanceof EntityDeinonychus)) {
                if (vehicle instanceof BaseAnimal<?> baseAnimal && baseAnimal.getProperties().isRideable()) {
                    e.setCanceled(true);
                }
            }
        }
    }

    @SubscribeEvent
    public static void onRotateLivingEntity(LivingRenderSetupEvent.Rotation.Pre e){
        Entity vehicle = e.getEntity().m_20202_();
        if (vehicle==null) return;
        // A deinonychus hangs on the side of its vehicle, offset by its hang yaw and pitch
        if (e.getEntity() instanceof EntityDeinonychus deinonychus){
            // The offset radius is half the vehicle width, reduced by the deinonychus width only
            // if at least 1 remains. With a 3-wide vehicle and a 0.5-wide deinonychus, 1.5 - 0.5 =
            // 1.0 is kept. With a 2-wide vehicle, 1 - 0.5 = 0.5 is below 1, so the radius stays 1.
            float width = vehicle.m_20205_()/ 2;
            if (width - deinonychus.m_20205_() >= 1f){
                width-=deinonychus.m_20205_();
            }
            float yRot =  MathUtils.rad(deinonychus.hangOffsetYaw);
            float xRot =  MathUtils.rad(deinonychus.hangOffsetPitch);
            // Places it on a circle around the vehicle by hang yaw (a yaw of 90° puts it at x =
            // width), turns it to match, and tilts it by the hang pitch around a shifted pivot.
            // The cancel then skips the default rotation.
            e.getPoseStack().m_252880_(MathUtils.sin(yRot)*width,0,MathUtils.cos(yRot)*width);
            e.getPoseStack().m_252781_(Axis.f_252436_.m_252961_(yRot));
            RenderUtils.mulPoseCentered(e.getPoseStack(),Axis.f_252529_.m_252961_(-xRot), -width / 2f, 0, -width / 2f);
            e.setCanceled(true);
            return;
        }
        // For a vehicle with a TDEEntityModel, applyPassengerRotation's result decides the cancel.
        EntityRenderer renderer = Minecraft.m_91087_().m_91290_().m_114382_(vehicle);
        if (renderer instanceof BedrockLivingRenderer bedrockLivingRenderer){
            BedrockEntityModel model = bedrockLivingRenderer.getModel(vehicle);
            if (model instanceof TDEEntityModel tdeModel){
                // The model's return value sets whether the default rotation is cancelled. If the
                // renderer or model is of another type, the default rotation runs.
                e.setCanceled(tdeModel.applyPassengerRotation(vehicle,e.getEntity(),e.getPoseStack(),e.getBodyRotation()));
            }
        }
    }


    @SubscribeEvent
    public static void onPosePlayer(HumanoidPoseEvent e){
        if (e.getEntity() instanceof Player player){
            if (player.m_21211_().m_150930_(TDEItems.DIPLORANG.get())){
                // Use time is counted in ticks plus the frame fraction. From 5 ticks on, the arm
                // twitches by sin(ticks) / 100 rad, which is at most 0.01.
                float ticksUsed = Minecraft.m_91087_().m_91296_() + player.m_21252_();
                float twitching = ticksUsed >= 5f ? MathUtils.sin(ticksUsed)/100f : 0f;
                // This is 1 when the hand in use is on the right side: the main hand for a
                // right-handed player, or the off hand for a left-handed one. For example, the
                // main hand with a left main arm gives -1, which poses the left arm.
                int handSign = (player.m_7655_() == InteractionHand.MAIN_HAND) == (player.m_5737_() == HumanoidArm.RIGHT) ? 1 : -1;
                // The right arm is posed when it holds the item; otherwise the left arm takes the
                // mirrored angle.
                if (handSign == 1){
                    e.rightArm.f_104205_ = MathUtils.rad(-60f)+twitching;
                    e.rightArm.f_104203_ = MathUtils.rad(-200f);
                }else{
                    e.leftArm.f_104205_ = MathUtils.rad(60f)+twitching;
                    e.leftArm.f_104203_ = MathUtils.rad(-200f);
                }
            }
        }
        // Runs for every humanoid, after any diplorang pose, so a vehicle model's passenger pose
        // can overwrite those arm angles. It gets the entity's age in ticks plus the frame
        // fraction.
        Entity vehicle = e.getEntity().m_20202_();
        if (vehicle==null) return;
        EntityRenderer renderer = Minecraft.m_91087_().m_91290_().m_114382_(vehicle);
        if (renderer instanceof BedrockLivingRenderer bedrockLivingRenderer){
            BedrockEntityModel model = bedrockLivingRenderer.getModel(vehicle);
            if (model instanceof TDEEntityModel tdeEntityModel){
                tdeEntityModel.applyPassengerPose(vehicle,e.getEntity(),e,e.getEntity().f_19797_+Minecraft.m_91087_().m_91296_(),e.getPartialTick());
            }
        }
    }
}
