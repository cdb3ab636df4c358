// Stand-in for the Better Advancements mod's betteradvancements.gui.BetterAdvancementTabType: tab sides and where a tab's icon sits.
package betteradvancements.gui;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.world.item.ItemStack;

public enum BetterAdvancementTabType {
    ABOVE(28, 32),
    BELOW(28, 32),
    LEFT(32, 28),
    RIGHT(32, 28);

    private final int width;
    private final int height;

    BetterAdvancementTabType(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /** The x of tab number index inside a window of the given size. */
    public int getX(int index, int windowWidth, int windowHeight) {
        return switch (this) {
            case ABOVE, BELOW -> (width + 4) * index;
            case LEFT -> -width + 4;
            case RIGHT -> windowWidth - 4;
        };
    }

    /** The y of tab number index inside a window of the given size. */
    public int getY(int index, int windowWidth, int windowHeight) {
        return switch (this) {
            case ABOVE -> -height + 4;
            case BELOW -> windowHeight - 4;
            case LEFT, RIGHT -> (height + 4) * index;
        };
    }

    /** Draws the tab's item icon: drawing does nothing. */
    public void drawIcon(GuiGraphics graphics, int left, int top, int index, int windowWidth, int windowHeight, ItemStack stack) {
    }
}
