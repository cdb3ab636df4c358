// Stand-in for Minecraft 1.20.1's net.minecraft.client.KeyboardHandler: key presses to the open screen or to the key mappings.
package net.minecraft.client;

import com.mojang.blaze3d.platform.InputConstants;

import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.common.MinecraftForge;

public class KeyboardHandler {
    private final Minecraft minecraft;

    public KeyboardHandler(Minecraft minecraft) {
        this.minecraft = minecraft;
    }

    /** keyPress: action 1 press, 0 release, 2 repeat */
    public void m_90893_(long window, int key, int scanCode, int action, int modifiers) {
        var screen = minecraft.f_91080_;
        if (screen != null) {
            if (action != 0) screen.m_7933_(key, scanCode, modifiers);
            else screen.m_7920_(key, scanCode, modifiers);
        } else {
            InputConstants.Key k = InputConstants.Type.KEYSYM.m_84895_(key);
            KeyMapping.m_90837_(k, action != 0);
            if (action == 1) KeyMapping.m_90835_(k);
        }
        MinecraftForge.EVENT_BUS.post(new InputEvent.Key(key, scanCode, action, modifiers));
    }
}
