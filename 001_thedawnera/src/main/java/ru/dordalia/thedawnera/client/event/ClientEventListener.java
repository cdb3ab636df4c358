/*
 * Forwards the local player's key presses and mouse clicks to the entity that the player's
 * m_20202_() returns, but only when that entity is a KeyInputMob. Entries in that mob's input map
 * whose type and button id match the event get their pressed flag set. Each matching press or
 * release is then sent through LevelEventHandler.playServerEvent as EVENT_MOB_INPUT. The pressed
 * flags are state shared across events: a release is forwarded only after a press that passed
 * through. While the entity is a KeyInputMob, attack and use-item triggers are cancelled.
 */
package ru.dordalia.thedawnera.client.event;

import net.minecraft.client.Minecraft;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import org.lwjgl.glfw.GLFW;

import ru.astemir.astemirlib.common.handler.LevelEventHandler;
import ru.astemir.astemirlib.common.network.PacketArgument;
import ru.dordalia.thedawnera.common.TDELevelEvents;
import ru.dordalia.thedawnera.common.entity.behaviour.input.InputKey;
import ru.dordalia.thedawnera.common.entity.behaviour.input.InputType;
import ru.dordalia.thedawnera.common.entity.behaviour.input.KeyInputMob;

/**
 * Client-only listener on the Forge event bus. It forwards rider key and mouse input to the mount.
 */
@Mod.EventBusSubscriber(modid = "dawnera", bus = Mod.EventBusSubscriber.Bus.FORGE, value = Dist.CLIENT)
public class ClientEventListener {

    @SubscribeEvent
    public static void onKeyInput(InputEvent.Key e) {
        Minecraft minecraft = Minecraft.m_91087_();
        if(minecraft == null) {
            return;
        }
        // Keys pressed while f_91080_ is set are left to it and never reach the mount; releases still do.
        if(minecraft.f_91080_ != null && e.getAction() != GLFW.GLFW_RELEASE)
        {
            return;
        }
        Player player = Minecraft.m_91087_().f_91074_;
        if (player != null) {
            // The GLFW key code is compared with each input key's button id, and only entries of
            // type KEY are considered.
            input(player.m_20202_(), InputType.KEY, e.getKey(), e.getAction());
        }
    }

    @SubscribeEvent
    public static void onMouseInput(InputEvent.MouseButton e) {
        Minecraft minecraft = Minecraft.m_91087_();
        if(minecraft == null) {
            return;
        }
        // Clicks while f_91080_ is set are left to it; releases still reach the mount.
        if(minecraft.f_91080_ != null && e.getAction() != GLFW.GLFW_RELEASE)
        {
            return;
        }
        Player player = Minecraft.m_91087_().f_91074_;
        if (player != null) {
            // Mouse events use the GLFW button number as the id, so entries of type MOUSE must
            // store those numbers.
            input(player.m_20202_(), InputType.MOUSE, e.getButton(), e.getAction());
        }
    }

    @SubscribeEvent
    public static void onKeyInput(InputEvent.InteractionKeyMappingTriggered e) {
        Player player = Minecraft.m_91087_().f_91074_;
        if (player == null) {
            return;
        }
        // Cancelling with setSwingHand(false) stops both the vanilla action and the arm swing
        // while this entity receives input.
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

    private static void input(Entity entity, InputType type, int key, int action) {
        if (entity instanceof KeyInputMob keyInputMob) {
            for (InputKey inputKey : keyInputMob.getInputMap().getKeys()) {
                // A release passes only when isDown() is true. If a press is dropped while
                // f_91080_ is set, the later release is not forwarded either, so the server never
                // gets an unmatched release.
                if (inputKey.getInputType() == type && inputKey.getButtonId().getId() == key && (action != GLFW.GLFW_RELEASE || inputKey.isDown())) {
                    // GLFW action 0 is release and 1 is press. Repeat (2) is ignored, so holding a
                    // key sends no further events. Only a key that is down is released.
                    switch (action) {
                        case GLFW.GLFW_RELEASE -> {
                            inputKey.setPressed(false);
                            // The event carries the entity id from m_19879_(), the input key's own
                            // id and the new pressed state. It is sent at the entity's position,
                            // m_20183_().
                            LevelEventHandler.playServerEvent(entity.m_9236_(), entity.m_20183_(), TDELevelEvents.EVENT_MOB_INPUT, PacketArgument.valInt(entity.m_19879_()), PacketArgument.valInt(inputKey.getId()), PacketArgument.valBool(false));
                        }
                        case GLFW.GLFW_PRESS -> {
                            inputKey.setPressed(true);
                            LevelEventHandler.playServerEvent(entity.m_9236_(), entity.m_20183_(), TDELevelEvents.EVENT_MOB_INPUT, PacketArgument.valInt(entity.m_19879_()), PacketArgument.valInt(inputKey.getId()), PacketArgument.valBool(true));
                        }
                    }
                }
            }
        }
    }

    /**
     * Codes 0, 1 and 2 map to the GLFW left, right and middle mouse button constants. Any other
     * value gives -1.
     */
    private static int toKey(int key) {
        return switch (key) {
            case 0 -> GLFW.GLFW_MOUSE_BUTTON_LEFT;
            case 1 -> GLFW.GLFW_MOUSE_BUTTON_RIGHT;
            case 2 -> GLFW.GLFW_MOUSE_BUTTON_MIDDLE;
            default -> -1;
        };
    }
}
