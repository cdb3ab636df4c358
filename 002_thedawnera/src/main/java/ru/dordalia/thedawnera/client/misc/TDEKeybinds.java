/*
 * Defines the menu key and opens DinoInteractScreen.Main for a BaseAnimal once the key has been
 * held long enough. onTick runs at the end of each client tick and counts held ticks in openTicks.
 * The nested Register class registers the key on the mod bus.
 */
package ru.dordalia.thedawnera.client.misc;

import com.mojang.blaze3d.platform.InputConstants;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import ru.dordalia.thedawnera.client.gui.screen.DinoInteractScreen;
import ru.dordalia.thedawnera.common.entity.content.base.BaseAnimal;

@Mod.EventBusSubscriber(modid = "dawnera", bus = Mod.EventBusSubscriber.Bus.FORGE, value = Dist.CLIENT)
public class TDEKeybinds {

    public static final KeyMapping keyOpenMenu = new KeyMapping("key.dawnera.open_menu", InputConstants.Type.KEYSYM, 82, "key.categories.dawnera");

    private static int openTicks;

    @SubscribeEvent
    public static void onTick(TickEvent.ClientTickEvent e) {
        // Acts only when f_91076_ is a BaseAnimal, the player exists and m_21830_(player) is true;
        // otherwise openTicks keeps whatever value it had.
        if (e.phase == TickEvent.Phase.END) {
            Entity entity = Minecraft.m_91087_().f_91076_;
            if (entity instanceof BaseAnimal<?> baseAnimal) {
                Player player = Minecraft.m_91087_().f_91074_;
                if (player == null){
                    return;
                }
                if (baseAnimal.m_21830_(player)){
                    // The count is checked before the key, so the screen opens on the tick after
                    // the count reaches 5, whether or not the key is still held then. Releasing
                    // the key before that resets the count to 0.
                    if (openTicks >= 5){
                        Minecraft.m_91087_().m_91152_(new DinoInteractScreen.Main(baseAnimal));
                        openTicks = 0;
                    }
                    else if (keyOpenMenu.m_90857_()){
                        openTicks++;
                    }
                    else{
                        openTicks = 0;
                    }
                }
            }
        }
    }

    @Mod.EventBusSubscriber(modid = "dawnera", bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
    public static class Register {

        @SubscribeEvent
        public static void registerKeys(RegisterKeyMappingsEvent e) {
            e.register(keyOpenMenu);
        }
    }
}
