/*
 * Keeps a single global shake, as a remaining-time counter and a power in static fields. shake
 * starts or renews it, onTick counts it down each client tick, and updateScreenShake offsets the
 * camera by a random amount while time remains.
 */
package ru.dordalia.thedawnera.client.misc;

import net.minecraft.client.Minecraft;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.ViewportEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import ru.astemir.astemirlib.common.math.MathUtils;
import ru.dordalia.thedawnera.common.io.TDEClientConfig;

@Mod.EventBusSubscriber(modid = "dawnera", bus = Mod.EventBusSubscriber.Bus.FORGE, value = Dist.CLIENT)
public class ShakeController {

    private static float shakeTicks = 0;
    private static float shakePower = 0;

    public static void updateScreenShake(ViewportEvent.ComputeCameraAngles e) {
        if (!TDEClientConfig.SCREEN_SHAKE.get())
            return;
        if (shakeTicks > 0) {
            Player player = Minecraft.m_91087_().f_91074_;
            if (player.m_20202_() != null ? player.m_20202_().m_20096_() : player.m_20096_()) {
                RandomSource random = player.m_217043_();
                float shakeX = random.m_188501_();
                float shakeY = random.m_188501_();
                e.getCamera().m_90568_(shakeX * 0.1f * (shakePower / 5f), shakeY * 0.1f * (shakePower / 5f), 0);
            }
        }
    }

    @SubscribeEvent
    public static void onTick(TickEvent.ClientTickEvent e) {
        if(e.phase == TickEvent.Phase.START) {
            if(!Minecraft.m_91087_().m_91104_() && shakeTicks > 0){
                // Counts down by 5 per tick, so shake(20, p) lasts 4 ticks. Once time runs out, or
                // while m_91104_() is true, the power resets to 0.
                shakeTicks -= 5;
            }else{
                shakePower = 0;
            }
        }
    }

    /**
     * The time is replaced, not added to. A first shake takes its power as given, even above 3. A
     * shake while power is non-zero adds a quarter of the new power and clamps the sum to 0..3,
     * e.g. power 2 then a shake of power 4 gives 3.
     */
    public static void shake(float ticks, float power){
        ShakeController.shakeTicks = ticks;
        if (shakePower == 0)
            shakePower = power;
        else
            shakePower = MathUtils.clamp(shakePower + power/4f,0,3);
    }
}
