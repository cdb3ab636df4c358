package ru.dordalia.thedawnera.client.event;

import net.minecraft.advancements.Advancement;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraftforge.eventbus.api.Event;

/**
 * Posted on the Forge bus while the advancement screen draws, so listeners can draw over it.
 */
public abstract class AdvancementRenderEvent extends Event {

    private final GuiGraphics guiGraphics;

    protected AdvancementRenderEvent(GuiGraphics guiGraphics) {
        this.guiGraphics = guiGraphics;
    }

    public GuiGraphics getGuiGraphics() {
        return guiGraphics;
    }

    /**
     * Posted after a page tab has drawn its icon, with the icon's screen position.
     */
    public static class PageIcon extends AdvancementRenderEvent {

        private final Advancement advancement;
        private final int x;
        private final int y;

        public PageIcon(GuiGraphics guiGraphics, Advancement advancement, int x, int y) {
            super(guiGraphics);
            this.advancement = advancement;
            this.x = x;
            this.y = y;
        }

        public Advancement getAdvancement() {
            return advancement;
        }

        public int getX() {
            return x;
        }

        public int getY() {
            return y;
        }
    }
}
