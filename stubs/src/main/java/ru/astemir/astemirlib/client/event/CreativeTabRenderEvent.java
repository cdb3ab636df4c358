// Replaces astemirlib's ru.astemir.astemirlib.client.event.CreativeTabRenderEvent (written from the mod's calls).
package ru.astemir.astemirlib.client.event;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraftforge.eventbus.api.Event;

/** Posted on MinecraftForge.EVENT_BUS when a creative tab's button is drawn at (x, y). */
public class CreativeTabRenderEvent extends Event {
    private final GuiGraphics guiGraphics;
    private final CreativeModeTab tab;
    private final int x;
    private final int y;

    public CreativeTabRenderEvent(GuiGraphics guiGraphics, CreativeModeTab tab, int x, int y) {
        this.guiGraphics = guiGraphics;
        this.tab = tab;
        this.x = x;
        this.y = y;
    }

    public GuiGraphics getGuiGraphics() {
        return guiGraphics;
    }

    public CreativeModeTab getTab() {
        return tab;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }
}
