// Stand-in for Minecraft 1.20.1's net.minecraft.client.gui.navigation.CommonInputs: which keys activate a widget.
package net.minecraft.client.gui.navigation;

public class CommonInputs {
    /** selected: Enter, Space or keypad Enter */
    public static boolean m_278691_(int keyCode) {
        return keyCode == 257 || keyCode == 32 || keyCode == 335;
    }
}
