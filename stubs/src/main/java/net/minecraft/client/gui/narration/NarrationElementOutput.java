// Stand-in for Minecraft 1.20.1's net.minecraft.client.gui.narration.NarrationElementOutput: where a widget puts its narration.
package net.minecraft.client.gui.narration;

public interface NarrationElementOutput {
}
