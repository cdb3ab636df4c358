// Stand-in for the Better Advancements mod's betteradvancements.gui.BetterAdvancementTab: one advancement page tab.
package betteradvancements.gui;

import net.minecraft.advancements.Advancement;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.world.item.ItemStack;

/**
 * Passes the tab's index and icon to its type's drawIcon, which draws nothing here.
 */
public class BetterAdvancementTab {
    private final int index;
    private final BetterAdvancementTabType type;
    private final Advancement advancement;
    private final ItemStack icon;

    public BetterAdvancementTab(BetterAdvancementTabType type, int index, Advancement advancement, ItemStack icon) {
        this.type = type;
        this.index = index;
        this.advancement = advancement;
        this.icon = icon;
    }

    // mixin target: drawIcon
    public void drawIcon(GuiGraphics graphics, int left, int top, int windowWidth, int windowHeight) {
        type.drawIcon(graphics, left, top, index, windowWidth, windowHeight, icon);
    }
}
