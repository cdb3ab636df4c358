/*
 * Shakes the camera for a number of ticks, with a strength that builds up over repeated requests.
 * shake sets the shared static tick count and power; onTick lowers the count by 5 at the start of
 * each client tick and clears the power once the count runs out or m_91104_() is true.
 * updateScreenShake offsets the camera only while ticks remain, the config option is on, and the
 * player, or its vehicle if it has one, passes m_20096_().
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
import ru.dordalia.thedawnera.common.io.config.TDEClientConfig;

@Mod.EventBusSubscriber(value = Dist.CLIENT, modid = "dawnera", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class ShakeController {

    private static float shakeTicks = 0;
    private static float shakePower = 0;

    public static void updateScreenShake(ViewportEvent.ComputeCameraAngles event) {
        if (!TDEClientConfig.SCREEN_SHAKE.get())
            return;
        float shake = shakeTicks;
        if (shake <= 0)
            return;
        Player entity = Minecraft.m_91087_().f_91074_;
        if (entity.m_20202_() != null ? entity.m_20202_().m_20096_() : entity.m_20096_()) {
            RandomSource random = entity.m_217043_();
            float x = random.m_188501_();
            float y = random.m_188501_();
            // The offset on each axis is a random value times 0.1 times power/5; at the cap of 3
            // that factor is 0.06.
            event.getCamera().m_90568_(x * 0.1F * (shakePower / 5), y * 0.1F * (shakePower / 5), 0);
        }
    }

    @SubscribeEvent
    public static void onTick(TickEvent.ClientTickEvent e) {
        if (e.phase == TickEvent.Phase.START) {
            if (Minecraft.m_91087_().m_91104_() || shakeTicks <= 0) {
                shakePower = 0;
                return;
            }
            shakeTicks -= 5;
        }
    }

    /**
     * ticks replaces the count rather than adding to it. The first request sets the power to
     * amount without clamping; later ones add a quarter of amount and clamp to 0..3, so calling
     * shake(10, 2) twice gives power 2 and then 2.5.
     */
    public static void shake(float ticks, float amount) {
        shakeTicks = ticks;
        if (shakePower == 0) {
            shakePower = amount;
        }
        else {
            shakePower = MathUtils.clamp(shakePower + amount / 4, 0, 3);
        }
    }

}
