// Stand-in for Minecraft 1.20.1's net.minecraft.client.gui.screens.advancements.AdvancementTabType: the four tab sides (public here).
package net.minecraft.client.gui.screens.advancements;

public enum AdvancementTabType {
    ABOVE, BELOW, LEFT, RIGHT
}
