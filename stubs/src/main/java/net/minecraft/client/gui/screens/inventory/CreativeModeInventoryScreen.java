// Stand-in for Minecraft 1.20.1's net.minecraft.client.gui.screens.inventory.CreativeModeInventoryScreen: the creative inventory (tabs drawn by nothing).
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public class CreativeModeInventoryScreen extends Screen {
    public CreativeModeInventoryScreen() {
        super(Component.m_237119_());
    }
}
