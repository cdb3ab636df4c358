/*
 * Holds two TrueType fonts, loaded when this interface is first used; either one is null if its
 * resource fails to load.
 */
package ru.dordalia.thedawnera.client.render;

import net.minecraft.resources.ResourceLocation;

public interface TDEFonts {
    AdvancedRenderer.ConfiguredFont PIXELATED_FONT = AdvancedRenderer.ConfiguredFont.createFromTTF(new ResourceLocation("dawnera", "fonts/pixelated.ttf"), 5f, 8f, 0, 0);
    AdvancedRenderer.ConfiguredFont MINECRAFT_FONT = AdvancedRenderer.ConfiguredFont.createFromTTF(new ResourceLocation("dawnera", "fonts/minecraft.ttf"), 5f, 8f, 0, 0);
}
