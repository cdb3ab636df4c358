/*
 * Registers a key mapping and opens the interaction screen for an animal while that key is held.
 * The nested Register class adds the mapping on the mod bus, and onTick runs on the Forge bus at
 * the end of each client tick.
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
import ru.dordalia.thedawnera.common.entity.entity.base.BaseAnimal;

@Mod.EventBusSubscriber(value = Dist.CLIENT, modid = "dawnera", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class TDEKeybinds {

    public static final KeyMapping keyOpenMenu = new KeyMapping("key.dawnera.open_menu", InputConstants.Type.KEYSYM, 82,"key.categories.dawnera");
    /**
     * Counts consecutive end-of-tick checks with the key down; the value stays unchanged on ticks
     * where the entity or player checks fail.
     */
    private static int openTicks;

    @Mod.EventBusSubscriber(value = Dist.CLIENT, modid = "dawnera", bus = Mod.EventBusSubscriber.Bus.MOD)
    public static class Register {
        @SubscribeEvent
        public static void registerKeys(RegisterKeyMappingsEvent e) {
            e.register(keyOpenMenu);
        }
    }

    @SubscribeEvent
    public static void onTick(TickEvent.ClientTickEvent event) {
        if (event.phase == TickEvent.Phase.END) {
            Entity entity = Minecraft.m_91087_().f_91076_;
            if (entity instanceof BaseAnimal<?>) {
                Player player = Minecraft.m_91087_().f_91074_;
                if (player == null) {
                    return;
                }
                // Holding the key counts from 1 to 5 over five ticks, and the check on the next
                // tick opens DinoInteractScreen.Main for the entity from f_91076_ and resets the
                // count; any tick with the key up resets it to 0.
                if (((BaseAnimal<?>) entity).m_21830_(player)) {
                    if (openTicks >= 5) {
                        Minecraft.m_91087_().m_91152_(new DinoInteractScreen.Main((BaseAnimal<?>) entity));
                        openTicks = 0;
                    }
                    else if(keyOpenMenu.m_90857_()) {
                        openTicks++;
                    }
                    else
                    {
                        openTicks = 0;
                    }
                }
            }
        }
    }

}
